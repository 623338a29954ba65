/*
 * Confirm handler on PagamentoRecorrente. It disables the other button, then either shows error 13
 * when more has been paid than the fare or hands off to PagamentoRecorrente.handleValidation.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class ConfirmarPagamentoRecorrenteListener implements View.OnClickListener
{
	final PagamentoRecorrente activity;
	public ConfirmarPagamentoRecorrenteListener(PagamentoRecorrente activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		PagamentoRecorrente.getOtherButton( activity ).setEnabled(false);

		// valida
		if( ( Extras.getTarifa() - Extras.getTarifaPaga() ) < 0 )
		{
			// Reached when Extras.getTarifa() minus getTarifaPaga() is negative, for example 500 −
			// 600 = −100; a difference of exactly zero still goes on to validation.
			Dialogs.alertaErros( 13 , PagamentoRecorrente.activityOf( activity ) , new int[]{ R.id.btOutro } );
		}
		else
		{
			PagamentoRecorrente.handleValidation( activity );
		}
	}

}
