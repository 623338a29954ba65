/*
 * Dialog click handler for CartaoCadastradoDialogFragment whose onClick takes no action, whichever
 * button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class IgnorarCliqueDialogListener implements DialogInterface.OnClickListener
{
	final CartaoCadastradoDialogFragment fragment;
	public IgnorarCliqueDialogListener(CartaoCadastradoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// apenas ignora o clique
	}

}
