/*
 * Closes the PagamentoEscanear screen when the attached view is clicked, by finishing that
 * activity without setting a result.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoEscanear;

public final class PagamentoEscanearCloseListener implements android.view.View.OnClickListener
{
	
	public PagamentoEscanearCloseListener(PagamentoEscanear anEscanear)
	{
		escanear = anEscanear;
	}
	
	@Override
	public final void onClick(View v)
	{
		escanear.finish();
	}
	
	final PagamentoEscanear escanear;

}
