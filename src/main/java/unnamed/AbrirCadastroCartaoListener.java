/*
 * Dialog button handler that opens the CadastroCartao screen from a
 * CartaoCadastradoDialogFragment, starting it through the fragment so the result comes back to
 * that fragment's onActivityResult with request code 23.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class AbrirCadastroCartaoListener implements DialogInterface.OnClickListener
{
	final CartaoCadastradoDialogFragment fragment;
	public AbrirCadastroCartaoListener(CartaoCadastradoDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// abre a tela de cadastro de cartao
		Intent myIntent = new Intent( fragment.getActivity() , CadastroCartao.class );
		fragment.startActivityForResult( myIntent , 23 );
	}

}
