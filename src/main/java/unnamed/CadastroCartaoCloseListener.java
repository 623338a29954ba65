/*
 * Click handler that closes the card-registration screen by finishing its activity, without
 * setting any result.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CadastroCartao;

public final class CadastroCartaoCloseListener
    implements android.view.View.OnClickListener
{
    public CadastroCartaoCloseListener(CadastroCartao cadastrocartao1)
    {
        cadastro = cadastrocartao1;
    }

    @Override
    public final void onClick(View view)
    {
        cadastro.finish();
    }

    final CadastroCartao cadastro;
}
