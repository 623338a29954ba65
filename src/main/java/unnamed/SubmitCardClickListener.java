/*
 * Click handler for the confirm button: it disables the button so a second tap cannot start
 * another payment, then runs a CardBalanceTask, whose alerts receive the button.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;

public final class SubmitCardClickListener implements
		android.view.View.OnClickListener {

	public SubmitCardClickListener(CartoesDebitoAdicionarSaldoCartao activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		CartoesDebitoAdicionarSaldoCartao.getConfirmarButton(activity)
				.setEnabled(false);
		(new CardBalanceTask(this)).execute(new Void[0]);
	}

	final CartoesDebitoAdicionarSaldoCartao activity;
}
