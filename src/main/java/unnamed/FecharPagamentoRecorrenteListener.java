/*
 * Click handler that closes the PagamentoRecorrente screen by finishing its activity; the clicked
 * view is not inspected.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoRecorrente;

public final class FecharPagamentoRecorrenteListener implements View.OnClickListener
{
	final PagamentoRecorrente activity;
	public FecharPagamentoRecorrenteListener(PagamentoRecorrente activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}

}
