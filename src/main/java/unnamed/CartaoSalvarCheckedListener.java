/*
 * Shows or hides the email and password fields of a PagamentoCartao screen as its save-card
 * checkbox is toggled, and moves the confirm button below the last visible view.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.R;

public final class CartaoSalvarCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	public CartaoSalvarCheckedListener(PagamentoCartao paramCartao) {
		cartao = paramCartao;
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		int visibility;
		// The fields accept input only while the box is checked, matching their visibility.
		PagamentoCartao.getEmailField(cartao).setEnabled(isChecked);
		PagamentoCartao.getPasswordField(cartao).setEnabled(isChecked);
		PagamentoCartao.getConfirmPasswordField(cartao).setEnabled(isChecked);
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) PagamentoCartao.getConfirmButton(cartao).getLayoutParams();
		// Unchecked uses View.GONE (8), which also frees the space of the fields, and anchors the
		// confirm button below cbSalvar with RelativeLayout.BELOW (3); checked uses VISIBLE (0)
		// and anchors it below editSenha2.
		if (!isChecked) {
			visibility = 8;
			params.addRule(3, R.id.cbSalvar);
		} else {
			visibility = 0;
			params.addRule(3, R.id.editSenha2);
		}
		PagamentoCartao.getEmailField(cartao).setVisibility(visibility);
		PagamentoCartao.getPasswordField(cartao).setVisibility(visibility);
		PagamentoCartao.getConfirmPasswordField(cartao).setVisibility(visibility);
	}

	final PagamentoCartao cartao;
	
}
