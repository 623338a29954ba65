/*
 * Key listener for the number picker's field. It accepts only the picker's digit characters and
 * rejects edits whose resulting text getSelectedPos places past mEnd.
 */
package unnamed;

import android.text.Spanned;
import android.text.method.NumberKeyListener;

import br.com.lorvidor.lorvidor.picker.NumberPicker;

public final class NumberPickerKeyListener extends NumberKeyListener
{

    @Override
    public final int getInputType()
    {
        // 2 is InputType.TYPE_CLASS_NUMBER, so a numeric keyboard is requested.
        return 2;
    }

    @Override
    protected final char[] getAcceptedChars()
    {
        return NumberPicker.getDigitCharacters();
    }

    @Override
    public final CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        CharSequence charsequence1 = super.filter(charsequence, i, j, spanned, k, l);
        // The parent filter returns null when it keeps the input unchanged, so the raw inserted
        // slice is used instead.
        if (charsequence1 == null)
        {
            charsequence1 = charsequence.subSequence(i, j);
        }
        String s = (new StringBuilder(String.valueOf(""))).append(spanned.subSequence(0, k)).append(charsequence1).append(spanned.subSequence(l, spanned.length())).toString();
        // An empty result, such as after deleting everything, passes without the range check.
        if ("".equals(s))
        {
            return s;
        }
        // Reject input that would go past the picker's maximum
        if (NumberPicker.getSelectedPos(picker, s) > picker.mEnd)
        {
            return "";
        }
        return charsequence1;
    }

    private NumberPickerKeyListener(NumberPicker numberpicker)
    {
        super();
        picker = numberpicker;
    }

    /**
     * The byte argument is unused apart from selecting this public constructor.
     */
    public NumberPickerKeyListener(NumberPicker numberpicker, byte b)
    {
        this(numberpicker);
    }

    final NumberPicker picker;
}
