/*
 * Positive-button handler of the date dialog. It passes the fragment itself to the fragment
 * listener's onDateDialogPositiveClick, so the receiver gets the exact dialog that was confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;

public final class DateDialogPositiveListener implements DialogInterface.OnClickListener
{
    public DateDialogPositiveListener(DateDialogFragment datedialogfragment1)
    {
        fragment = datedialogfragment1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        DateDialogFragment.getListener(fragment).onDateDialogPositiveClick(fragment);
    }

    final DateDialogFragment fragment;
}
