/*
 * Handler for the dialog's decline button. Its onClick body is empty, so pressing the button only
 * closes the dialog, as the dialog's own button handling does.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;

public final class IntegratorCancelListener
    implements DialogInterface.OnClickListener
{
    public IntegratorCancelListener(IntentIntegrator intentintegrator1)
    {
        integrator = intentintegrator1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }

    final IntentIntegrator integrator;
}
