/*
 * Finishes the PagamentoCartao activity on click, closing the card payment form without sending
 * anything.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoCartao;

public final class PagamentoCartaoCloseListener implements android.view.View.OnClickListener {

	public PagamentoCartaoCloseListener(PagamentoCartao paramCartao) {
		cartao = paramCartao;
	}

	@Override
	public final void onClick(View v) {
		cartao.finish();
	}
	
	final PagamentoCartao cartao;

}
