/*
 * Click handler for paying with a card that is already registered. It disables that button, stores
 * the typed RPS and the chosen Moeda in Extras, then shows a CartaoCadastradoDialogFragment tagged
 * "Pagar Ticket".
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class PagarTicketClickListener implements View.OnClickListener {

	final CartoesDebitoAdicionarSaldo activity;
	
	public PagarTicketClickListener(final CartoesDebitoAdicionarSaldo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		CartoesDebitoAdicionarSaldo.getBotaoCartaoCadastrado(activity).setEnabled(false);
		// Extras is filled before the dialog is shown, so both values are set by the time it
		// opens.
		Extras.setRps(CartoesDebitoAdicionarSaldo.getCampoRps(activity).getText().toString());
		Extras.setMoeda((Moeda)CartoesDebitoAdicionarSaldo.getSpinnerValores(activity).getSelectedItem());
		CartaoCadastradoDialogFragment.getNovaInstancia().show(activity.getSupportFragmentManager(), "Pagar Ticket");
	}

}
