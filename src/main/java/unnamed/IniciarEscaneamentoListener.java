/*
 * On click, disables the send button and submits the typed ticket through PagamentoEscanear;
 * ConsultarTicketTask passes that same button to its dialogs and re-enables it on cancel.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoEscanear;

public final class IniciarEscaneamentoListener implements android.view.View.OnClickListener
{
	
	public IniciarEscaneamentoListener(PagamentoEscanear anEscanear)
	{
		escanear = anEscanear;
	}
	
	@Override
	public final void onClick(View view)
	{
		PagamentoEscanear.getSendButton(escanear).setEnabled(false);
		escanear.submitTicket(escanear);
	}
	
	final PagamentoEscanear escanear;

}
