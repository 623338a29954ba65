/*
 * Click handler that disables the continue button, stores the typed RPS and the selected Moeda in
 * Extras, then checks the service fee before moving on.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class ConfirmarSaldoClickListener implements View.OnClickListener {

	final CartoesDebitoAdicionarSaldo activity;
	
	public ConfirmarSaldoClickListener(final CartoesDebitoAdicionarSaldo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		CartoesDebitoAdicionarSaldo.getBotaoContinuar(activity).setEnabled(false);
		Extras.setRps(CartoesDebitoAdicionarSaldo.getCampoRps(activity).getText().toString());
		Extras.setMoeda((Moeda)CartoesDebitoAdicionarSaldo.getSpinnerValores(activity).getSelectedItem());
		// getTaxaServico returns an int code: 0 opens the next add-balance screen, and any other
		// code is shown as an error with the continue button passed along.
		final int erro = CartoesDebitoAdicionarSaldo.getTaxaServico();
		if (erro == 0)
			activity.telaCartoesDebitoAdicionarSaldoCartao();
		else
			Dialogs.alertaErros(erro, CartoesDebitoAdicionarSaldo.getActivity(activity), CartoesDebitoAdicionarSaldo.getBotaoContinuar(activity));
	}
	
}
