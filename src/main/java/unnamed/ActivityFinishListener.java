/*
 * Dialog click handler that closes the activity it was built with, whichever dialog button it is
 * attached to.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinishListener
    implements DialogInterface.OnClickListener
{
    public ActivityFinishListener(Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final Activity activity;
}
