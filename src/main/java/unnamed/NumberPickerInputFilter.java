/*
 * Input filter for the number picker's text field. When the picker has displayed values, it
 * accepts only edits that leave the text a prefix of one of them; otherwise the picker's numeric
 * filter decides.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

public final class NumberPickerInputFilter
    implements InputFilter
{

    private NumberPickerInputFilter(NumberPicker numberpicker)
    {
        picker = numberpicker;
    }

    /**
     * The byte argument is unused; it only gives this public constructor a different signature
     * from the private one.
     */
    public NumberPickerInputFilter(NumberPicker numberpicker, byte b)
    {
        this(numberpicker);
    }

    @Override
    public final CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        // With displayed values, only accept text that starts one of them
        if (NumberPicker.getDisplayedValues(picker) != null)
        {
            String s = String.valueOf(charsequence.subSequence(i, j));
            // Builds the text as it would read after the edit: the kept text before k, the
            // inserted slice, then the text after l, all in lowercase. E.g. typing "f" into an
            // empty field with values {"Jan","Feb"} gives "f", which "feb" starts with, so "f" is
            // accepted.
            String s1 = String.valueOf((new StringBuilder(String.valueOf(""))).append(spanned.subSequence(0, k)).append(s).append(spanned.subSequence(l, spanned.length())).toString()).toLowerCase();
            String as[] = NumberPicker.getDisplayedValues(picker);
            int i1 = as.length;
            int j1 = 0;
            while (j1 < i1) 
            {
                if (as[j1].toLowerCase().startsWith(s1))
                {
                    return s;
                }
                j1++;
            }
            // No displayed value matches, so the edit is dropped by returning an empty
            // replacement.
            return "";
        } else
        {
            return NumberPicker.getNumberInputFilter(picker).filter(charsequence, i, j, spanned, k, l);
        }
    }

    final NumberPicker picker;
}
