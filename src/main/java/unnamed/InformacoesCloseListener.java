/*
 * Finishes the Informacoes activity when the attached view is clicked, without setting any result.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.Informacoes;

public final class InformacoesCloseListener implements android.view.View.OnClickListener
{
	
	public InformacoesCloseListener(Informacoes informacoes)
	{
		this.informacoes = informacoes;
	}
	
	@Override
	public final void onClick(View view)
	{
		informacoes.finish();
	}
	
	final Informacoes informacoes;
}
