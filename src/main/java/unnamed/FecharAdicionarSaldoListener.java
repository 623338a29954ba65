/*
 * Click handler that finishes the add-balance activity, closing that screen without writing
 * anything to Extras.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;

public final class FecharAdicionarSaldoListener implements View.OnClickListener {
	
	final CartoesDebitoAdicionarSaldo activity;
	
	public FecharAdicionarSaldoListener(final CartoesDebitoAdicionarSaldo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
