/*
 * Handler for the dialog's accept button. It opens the app store details page for the package
 * named in the market URI, using the activity held by the IntentIntegrator.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;

public final class IntegratorMarketOpenListener
    implements DialogInterface.OnClickListener
{
    public IntegratorMarketOpenListener(IntentIntegrator intentintegrator1)
    {
        integrator = intentintegrator1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Uri uri = Uri.parse("market://details?id=com.google.zxing.client.android");
        // A VIEW intent on a market: URI is left to whichever installed app handles such links.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try
        {
            integrator.activity.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            String s = IntentIntegrator.TAG;
            return;
        }
    }

    final IntentIntegrator integrator;
}
