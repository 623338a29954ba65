/*
 * Click handler that finishes the PagamentosEfetuados activity, closing the payment history
 * screen; the clicked view is not inspected.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentosEfetuados;

public final class FecharPagamentosEfetuadosListener implements View.OnClickListener
{
	final PagamentosEfetuados activity;
	public FecharPagamentosEfetuadosListener(PagamentosEfetuados pagamentosEfetuados)
	{
		activity = pagamentosEfetuados;
	}

	@Override
	public final void onClick( View v )
	{
		activity.finish();
	}
}
