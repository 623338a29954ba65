/*
 * Closes the CartoesDebitoPagamentoAprovado screen on click. Result code 9 is set before finish,
 * because a result set after finishing would not reach the caller.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoPagamentoAprovado;

public final class PagamentoAprovadoOkListener implements android.view.View.OnClickListener {

	public PagamentoAprovadoOkListener(CartoesDebitoPagamentoAprovado paramCartoesDebitoPagamentoAprovado) {
		aprovado = paramCartoesDebitoPagamentoAprovado;
	}

	@Override
	public final void onClick(View v) {
		aprovado.setResult(9);
		aprovado.finish();
	}

	final CartoesDebitoPagamentoAprovado aprovado;
}
