/*
 * Runnable that asks the scanner camera for one autofocus pass, with its completion reported to
 * the activity's autoFocusCB.
 */
package unnamed;

import br.com.lorvidor.lorvidor.scanner.ZBarScannerActivity;

public final class ZBarAutoFocusRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        // With a null camera nothing is requested and no callback follows.
        if (activity.mCamera != null)
        {
            activity.mCamera.autoFocus(activity.autoFocusCB);
        }
    }

    public ZBarAutoFocusRunnable(ZBarScannerActivity zbarscanneractivity)
    {
        activity = zbarscanneractivity;
    }

    final ZBarScannerActivity activity;
}
