/*
 * Dialog click handler that re-enables a fixed array of Button objects held directly, instead of
 * looking them up by id.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

public final class ButtonsEnableListener
    implements DialogInterface.OnClickListener
{
    public ButtonsEnableListener(Button abutton[])
    {
        buttons = abutton;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // A null array leaves everything unchanged.
        if (buttons != null)
        {
            Button abutton[] = buttons;
            int j = abutton.length;
            int k = 0;
            for (; k < j; k++)
            {
                abutton[k].setEnabled(true);
            }

        }
    }

    final Button buttons[];
}
