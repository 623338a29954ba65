/*
 * Click handler that finishes the PagamentoTicket activity held in tela, closing the ticket
 * payment screen.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoTicket;

public final class FecharPagamentoTicketListener implements View.OnClickListener
{
	final PagamentoTicket tela;
	public FecharPagamentoTicketListener(PagamentoTicket pagamentoTicket)
	{
		tela = pagamentoTicket;
	}

	@Override
	public final void onClick( View v )
	{
		tela.finish();
	}

}
