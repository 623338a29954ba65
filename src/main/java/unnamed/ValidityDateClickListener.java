/*
 * Opens the expiry date picker seeded with the current month and year from the activity's static
 * getters, showing it through the activity's support fragment manager under a fixed tag.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;
import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;

public final class ValidityDateClickListener
  implements android.view.View.OnClickListener
{

	public ValidityDateClickListener(CartoesDebitoAdicionarSaldoCartao activity)
	{
		this.activity = activity;
	}

    public final void onClick(View view)
    {
        DateDialogFragment.getNovaInstancia(CartoesDebitoAdicionarSaldoCartao.getMesAtual(), CartoesDebitoAdicionarSaldoCartao.getAnoAtual()).show(activity.getSupportFragmentManager(), "Validade do Cart\343o");
    }

    final CartoesDebitoAdicionarSaldoCartao activity;
}
