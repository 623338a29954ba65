/*
 * Click handler for confirming a new card. It disables the add button before calling
 * adicionarCartao, so a second tap on that button cannot reach the call.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;

public final class ConfirmarCartaoClickListener implements View.OnClickListener {

	final CartoesDebitoAdicionarCartao activity;
	
	public ConfirmarCartaoClickListener(final CartoesDebitoAdicionarCartao activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		CartoesDebitoAdicionarCartao.getBotaoAdicionar(activity).setEnabled(false);
		activity.adicionarCartao();
	}

}
