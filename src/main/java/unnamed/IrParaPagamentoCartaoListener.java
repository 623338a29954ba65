/*
 * Continue-button handler on PagamentoTicket that checks the amount and the RPS field before
 * moving to card payment. It disables the continue button first. If more has been paid than the
 * fare, it shows error 13; if validarRps returns a nonzero code, it shows that code. Either way
 * the code goes to Dialogs.alertaErros together with the continue button. On success it stores the
 * typed value and the RPS text in Extras, then calls telaPagamentoCartao.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class IrParaPagamentoCartaoListener implements View.OnClickListener
{
	final PagamentoTicket tela;

	public IrParaPagamentoCartaoListener(PagamentoTicket pagamentoTicket)
	{
		tela = pagamentoTicket;
	}

	@Override
	public final void onClick( View v )
	{
		// desabilitar botao continuar
		PagamentoTicket.getContinueButton( tela ).setEnabled( false );

		// A difference of zero, for example fare 800 with 800 already paid, is not rejected here.
		if( ( Extras.getTarifa() - Extras.getTarifaPaga() ) < 0 )
		{
			Dialogs.alertaErros( 13 , PagamentoTicket.hostActivityOf( tela ) , new Button[]{ PagamentoTicket.getContinueButton( tela ) } );
		}
		else
		{
			int result = PagamentoTicket.validarRps( tela );

			if( result == 0 )
			{
				Extras.setPagamento( PagamentoTicket.getValueText( tela ).getText().toString() );
				Extras.setRps( PagamentoTicket.getRpsField( tela ).getText().toString() );

				tela.telaPagamentoCartao();
			}
			else
			{
				Dialogs.alertaErros( result , PagamentoTicket.ownerActivityOf( tela ) , new Button[]{ PagamentoTicket.getContinueButton( tela ) } );
			}
		}



	}

}
