/*
 * Dialog click handler that closes the held activity after setting its result code to 9, the value
 * a launching activity sees if it asked for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityCancelResultListener
    implements DialogInterface.OnClickListener
{
    public ActivityCancelResultListener(Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.setResult(9);
        activity.finish();
    }

    final Activity activity;
}
