/*
 * Positive-button handler for AdicionarCartaoDialogFragment that forwards the click to the
 * listener stored in the fragment, passing the fragment itself as the source of the event.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.AdicionarCartaoDialogFragment;

public final class ConfirmarAdicionarCartaoListener implements DialogInterface.OnClickListener
{
	final AdicionarCartaoDialogFragment fragment;
	public ConfirmarAdicionarCartaoListener(AdicionarCartaoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// chama evento de positivo do dialog no listener
		AdicionarCartaoDialogFragment.getListener( fragment ).onAdicionarCartaoDialogPositiveClick(fragment);
	}

}
