/*
 * Negative-button handler for AdicionarCartaoDialogFragment that forwards the click to the
 * listener held by that fragment, passing the fragment itself so the listener knows which dialog
 * was cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.AdicionarCartaoDialogFragment;

public final class CancelarAdicionarCartaoListener implements DialogInterface.OnClickListener
{
	final AdicionarCartaoDialogFragment fragment;
	public CancelarAdicionarCartaoListener(AdicionarCartaoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// chama evento de negativo do dialog no listener
		AdicionarCartaoDialogFragment.getListener( fragment ).onAdicionarCartaoDialogNegativeClick(fragment);
	}

}
