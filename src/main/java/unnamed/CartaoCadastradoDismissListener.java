/*
 * Dismiss handler for CartaoCadastradoDialogFragment that notifies the fragment's listener each
 * time the dialog closes, whatever closed it.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class CartaoCadastradoDismissListener implements DialogInterface.OnDismissListener
{
	final CartaoCadastradoDialogFragment fragment;
	public CartaoCadastradoDismissListener(CartaoCadastradoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		CartaoCadastradoDialogFragment.getListener( fragment ).onDismissCartaoCadastradoDialog();
	}

}
