/*
 * Dialog button handler that stops the WpsFragmentActivity's background task, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

public final class WpsFragmentActivityCancelClickListener
    implements DialogInterface.OnClickListener
{
    public WpsFragmentActivityCancelClickListener(WpsFragmentActivity wpsfragmentactivity1)
    {
        activity = wpsfragmentactivity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // A null task or one already cancelled is skipped; cancel(true) also interrupts the task's
        // thread while it runs.
        if (activity.asyncTask != null && !activity.asyncTask.isCancelled())
        {
            activity.asyncTask.cancel(true);
        }
    }

    final WpsFragmentActivity activity;
}
