/*
 * Negative-button handler of the date dialog. It passes the fragment itself to the fragment
 * listener's onDateDialogNegativeClick, so the receiver gets the exact dialog that was declined.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;

public final class DateDialogNegativeListener implements DialogInterface.OnClickListener
{
    public DateDialogNegativeListener(DateDialogFragment datedialogfragment1)
    {
        fragment = datedialogfragment1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        DateDialogFragment.getListener(fragment).onDateDialogNegativeClick(fragment);
    }

    final DateDialogFragment fragment;
}
