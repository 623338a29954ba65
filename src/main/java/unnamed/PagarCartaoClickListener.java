/*
 * Starts the card payment: it disables the confirm button and runs a new PagamentoCartaoTask,
 * which reaches the form through this listener's cartao field.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;

public final class PagarCartaoClickListener implements android.view.View.OnClickListener {

	public PagarCartaoClickListener(PagamentoCartao paramCartao) {
		cartao = paramCartao;
	}

	@Override
	public final void onClick(View v) {
		PagamentoCartao.getConfirmButton(cartao).setEnabled(false);
		(new PagamentoCartaoTask(this)).execute(new Void[0]);
	}

	final PagamentoCartao cartao;
}
