/*
 * Click handler that disables the add button and saves the activity's current card list under the
 * "CARTOESPREPAGO" preference. It then calls executarTarefa, so the list is stored before that
 * task starts.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.utils.Share;

public final class SalvarPrepagoClickListener implements View.OnClickListener {
	
	final CartoesDebito activity;
	
	public  SalvarPrepagoClickListener(final CartoesDebito activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		CartoesDebito.getBotaoAdicionar(activity).setEnabled(false);
		Share.savePreferenceVar(CartoesDebito.getActivity(activity), CartoesDebito.getCartoes(activity), "CARTOESPREPAGO");
		activity.executarTarefa();
	}

}
