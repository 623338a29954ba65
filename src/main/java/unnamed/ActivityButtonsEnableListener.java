/*
 * Dialog click handler that turns a fixed set of buttons in an activity back on, looking each one
 * up by its view id at the moment the dialog button is pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

public final class ActivityButtonsEnableListener
    implements DialogInterface.OnClickListener
{
    public ActivityButtonsEnableListener(int ai[], Activity activity1)
    {
        buttonIds = ai;
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // A null id array leaves everything unchanged, and an empty one loops zero times.
        if (buttonIds != null)
        {
            int ai[] = buttonIds;
            int j = ai.length;
            int k = 0;
            for (; k < j; k++)
            {
                // The cast assumes each id names a Button in the activity's current layout.
                int l = ai[k];
                ((Button)activity.findViewById(l)).setEnabled(true);
            }

        }
    }

    final Activity activity;
    final int buttonIds[];
}
