/*
 * Click handler for the add-card button. It disables that button and then opens the add-card
 * dialog fragment, preset with the current month and year.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.dialog.AdicionarCartaoDialogFragment;

public final class CadastroCartaoAddClickListener
    implements android.view.View.OnClickListener
{
    public CadastroCartaoAddClickListener(CadastroCartao cadastrocartao1)
    {
        cadastro = cadastrocartao1;
    }

    @Override
    public final void onClick(View view)
    {
        // Disabling the button first means further taps are ignored while the dialog is coming up.
        CadastroCartao.getBotaoAdicionar(cadastro).setEnabled(false);
        AdicionarCartaoDialogFragment adicionarcartaodialogfragment = AdicionarCartaoDialogFragment.getNovaInstancia(CadastroCartao.getMesAtual(), CadastroCartao.getAnoAtual());
        adicionarcartaodialogfragment.show(cadastro.getSupportFragmentManager(), "Adicionar Cart\u00e3o");
    }

    final CadastroCartao cadastro;
}
