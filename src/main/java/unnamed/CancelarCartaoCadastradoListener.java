/*
 * Negative-button handler for CartaoCadastradoDialogFragment that hands the click to the
 * fragment's listener and passes the fragment along; the button index it receives is not used.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class CancelarCartaoCadastradoListener implements DialogInterface.OnClickListener
{
	final CartaoCadastradoDialogFragment fragment;
	public CancelarCartaoCadastradoListener(CartaoCadastradoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CartaoCadastradoDialogFragment.getListener( fragment ).onCartaoCadastradoDialogNegativeClick(fragment);
	}

}
