/*
 * Autofocus completion callback for the scanner. Whatever the focus result, it schedules the
 * activity's doAutoFocus runnable to run again after 1000 ms.
 */
package unnamed;

import android.hardware.Camera;

import br.com.lorvidor.lorvidor.scanner.ZBarScannerActivity;

public final class ZBarAutoFocusCallback
    implements android.hardware.Camera.AutoFocusCallback
{

    @Override
    public final void onAutoFocus(boolean flag, Camera camera1)
    {
        activity.mAutoFocusHandler.postDelayed(activity.doAutoFocus, 1000L);
    }

    public ZBarAutoFocusCallback(ZBarScannerActivity zbarscanneractivity)
    {
        activity = zbarscanneractivity;
    }

    final ZBarScannerActivity activity;
}
