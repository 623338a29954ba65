/*
 * Opens a month and year picker for the card expiry, preset from the static selection kept by
 * PagamentoCartao. The picker is shown on that activity's support fragment manager under a fixed
 * tag.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;

public final class ValidadeClickListener implements android.view.View.OnClickListener {

	public ValidadeClickListener(PagamentoCartao paramCartao) {
		cartao = paramCartao;
	}

	@Override
	public final void onClick(View v) {
		DateDialogFragment dialog = DateDialogFragment.getNovaInstancia(PagamentoCartao.mesSelecionado(),
				PagamentoCartao.anoSelecionado());
		dialog.show(cartao.getSupportFragmentManager(), "Validade do Cart\343o");
	}

	final PagamentoCartao cartao;
	
}
