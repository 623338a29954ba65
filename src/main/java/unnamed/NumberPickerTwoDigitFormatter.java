/*
 * Formats picker values with at least two digits, e.g. 7 gives "07", 12 gives "12" and 123 gives
 * "123".
 */
package unnamed;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

import java.util.Formatter;

public final class NumberPickerTwoDigitFormatter
    implements NumberPicker.Formatter
{
    public NumberPickerTwoDigitFormatter()
    {
        builder = new StringBuilder();
        formatter = new Formatter(builder);
        args = new Object[1];
    }

    @Override
    public final String toString(int i)
    {
        args[0] = Integer.valueOf(i);
        // The builder, formatter and args array are reused on every call; clearing the builder
        // first makes formatter.toString return only this value.
        builder.delete(0, builder.length());
        formatter.format("%02d", args);
        return formatter.toString();
    }

    final Object args[];
    final StringBuilder builder;
    final Formatter formatter;
}
