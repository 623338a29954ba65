/*
 * Closes the PagamentoAprovado screen on click, setting result code 9 first so that code reaches
 * the activity that started it.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoAprovado;

public final class PagamentoAprovadoFecharListener implements android.view.View.OnClickListener {
	
	public PagamentoAprovadoFecharListener(PagamentoAprovado anAprovado) {
		aprovado = anAprovado;
	}

	@Override
	public final void onClick(View v) {
		aprovado.setResult(9);
		aprovado.finish();
	}

	final PagamentoAprovado aprovado;
}
