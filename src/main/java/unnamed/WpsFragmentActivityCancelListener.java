/*
 * Dialog cancel handler, run when the dialog is cancelled rather than closed by a button, that
 * stops the WpsFragmentActivity's background task.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

public final class WpsFragmentActivityCancelListener
    implements DialogInterface.OnCancelListener
{
    public WpsFragmentActivityCancelListener(WpsFragmentActivity wpsfragmentactivity1)
    {
        activity = wpsfragmentactivity1;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        // A null or already cancelled task is left alone; cancel(true) interrupts the task if it
        // is running.
        if (activity.asyncTask != null && !activity.asyncTask.isCancelled())
        {
            activity.asyncTask.cancel(true);
        }
    }

    final WpsFragmentActivity activity;
}
