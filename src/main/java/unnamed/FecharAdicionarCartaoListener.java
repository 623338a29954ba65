/*
 * Click handler that finishes the card-adding activity, closing the screen without saving the card
 * list.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;

public final class FecharAdicionarCartaoListener implements View.OnClickListener {
	
	final CartoesDebitoAdicionarCartao activity;
	
	public FecharAdicionarCartaoListener(final CartoesDebitoAdicionarCartao activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
