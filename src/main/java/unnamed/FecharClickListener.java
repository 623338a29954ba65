/*
 * Click handler that finishes the card-list activity when its view is tapped.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebito;

public final class FecharClickListener implements View.OnClickListener {
	
	final CartoesDebito activity;
	
	public FecharClickListener(final CartoesDebito activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
