/*
 * Click handler that closes the card top-up activity it was built with by finishing it, without
 * checking any form state.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;

public final class FinishClickListener
  implements android.view.View.OnClickListener
{

	public FinishClickListener(CartoesDebitoAdicionarSaldoCartao activity)
	{
		this.activity = activity;
	}

    public final void onClick(View view)
    {
        activity.finish();
    }

    final CartoesDebitoAdicionarSaldoCartao activity;
}
