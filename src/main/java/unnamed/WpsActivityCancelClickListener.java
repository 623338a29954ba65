/*
 * Dialog button handler that stops the WpsActivity's background task, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.utils.WpsActivity;

public final class WpsActivityCancelClickListener
    implements DialogInterface.OnClickListener
{
    public WpsActivityCancelClickListener(WpsActivity wpsactivity1)
    {
        activity = wpsactivity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // A null task or one already cancelled is skipped; cancel(true) also interrupts the task's
        // thread if it is running.
        if (activity.asyncTask != null && !activity.asyncTask.isCancelled())
        {
            activity.asyncTask.cancel(true);
        }
    }

    final WpsActivity activity;
}
