/*
 * Repeating step for the number picker: while its increment or decrement flag is set, each run
 * moves mCurrent by one and reposts itself after the picker's speed delay.
 */
package unnamed;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

public final class NumberPickerChangeRunnable
    implements Runnable
{
    public NumberPickerChangeRunnable(NumberPicker numberpicker1)
    {
        picker = numberpicker1;
    }

    @Override
    public final void run()
    {
        // Increment wins if both flags are set, e.g. mCurrent 5 gives changeCurrent(6). With
        // neither flag set nothing is reposted, so the repeat stops.
        if (NumberPicker.isIncrementing(picker))
        {
            NumberPicker numberpicker = picker;
            int i = picker.mCurrent + 1;
            numberpicker.changeCurrent(i);
            NumberPicker.getHandler(picker).postDelayed(this, NumberPicker.getSpeed(picker));
            return;
        }
        if (NumberPicker.isDecrementing(picker))
        {
            NumberPicker numberpicker1 = picker;
            int j = picker.mCurrent - 1;
            numberpicker1.changeCurrent(j);
            NumberPicker.getHandler(picker).postDelayed(this, NumberPicker.getSpeed(picker));
        }
    }

    final NumberPicker picker;
}
