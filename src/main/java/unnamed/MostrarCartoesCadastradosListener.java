/*
 * Saved-card button handler on PagamentoTicket. It runs the same checks as the continue-button
 * path, but on success it opens CartaoCadastradoDialogFragment instead of the card payment screen.
 * The saved-card button is disabled first. Error 13 for an overpaid fare, or a nonzero validarRps
 * code, is passed to Dialogs.alertaErros together with that button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class MostrarCartoesCadastradosListener implements View.OnClickListener
{
	final PagamentoTicket tela;

	public MostrarCartoesCadastradosListener(PagamentoTicket pagamentoTicket)
	{
		tela = pagamentoTicket;
	}

	@Override
	public void onClick( View v )
	{
		// desabilitar botao de cartao cadastrado
		PagamentoTicket.getSavedCardButton( tela ).setEnabled( false );

		if( ( Extras.getTarifa() - Extras.getTarifaPaga() ) < 0 )
		{
			Dialogs.alertaErros( 13 , PagamentoTicket.contextActivityOf( tela ) , new Button[]{ PagamentoTicket.getSavedCardButton( tela ) } );
		}
		else
		{
			int result = PagamentoTicket.validarRps( tela );

			if( result == 0 )
			{
				Extras.setPagamento( PagamentoTicket.getValueText( tela ).getText().toString() );
				Extras.setRps( PagamentoTicket.getRpsField( tela ).getText().toString() );
				// Value and RPS are stored in Extras before the dialog opens, so later steps that
				// read Extras.getRps(), such as PagarTicketCartaoTask, find them set.
				CartaoCadastradoDialogFragment.getNovaInstancia().show( tela.getSupportFragmentManager() , "Pagar Ticket" );
			}
			else
			{
				Dialogs.alertaErros( result , PagamentoTicket.currentActivityOf( tela ) , new Button[]{ PagamentoTicket.getSavedCardButton( tela ) } );
			}
		}



	}

}
