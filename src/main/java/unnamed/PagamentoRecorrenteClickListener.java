/*
 * Starts a recurring payment for the amount still owed, and refuses when that amount is negative.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class PagamentoRecorrenteClickListener implements android.view.View.OnClickListener {

	public PagamentoRecorrenteClickListener(PagamentoRecorrente paramPagamento) {
		recorrente = paramPagamento;
	}

	@Override
	public final void onClick(View v) {
		// The confirm button is disabled first; the error path hands its id to alertaErros.
		PagamentoRecorrente.getConfirmButton(recorrente).setEnabled(false);
		double pagar = Extras.getTarifa() - Extras.getTarifaPaga();
		// Tarifa 500 with tarifaPaga 600 gives -100 and error 13; an amount of zero still proceeds
		// to startPayment.
		if (pagar < 0) {
			Dialogs.alertaErros(13, PagamentoRecorrente.hostActivityOf(recorrente), new int[] { R.id.btConfirmar });
			return;
		} else {
			PagamentoRecorrente.startPayment(recorrente);
			return;
		}
	}
	
	final PagamentoRecorrente recorrente;
}
