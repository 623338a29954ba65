/*
 * Dialog cancel handler, run when the dialog is cancelled rather than closed by a button, that
 * stops the WpsActivity's background task.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.utils.WpsActivity;

public final class WpsActivityCancelListener
    implements DialogInterface.OnCancelListener
{
    public WpsActivityCancelListener(WpsActivity wpsactivity1)
    {
        activity = wpsactivity1;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        // A null or already cancelled task is left alone; cancel(true) interrupts a running task.
        if (activity.asyncTask != null && !activity.asyncTask.isCancelled())
        {
            activity.asyncTask.cancel(true);
        }
    }

    final WpsActivity activity;
}
