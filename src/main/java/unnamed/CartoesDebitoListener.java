/*
 * Receives add and consult requests from the prepaid card list and starts one background task for
 * each, passing this listener and the chosen card. Each task that is started is stored on the
 * CartoesDebito screen. The recharge-value query and the balance query each have their own slot,
 * so a newer request replaces the reference stored before it.
 */
package unnamed;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.listas.BotoesListCartoesPrePagoListener;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

public final class CartoesDebitoListener
    implements BotoesListCartoesPrePagoListener
{
    public CartoesDebitoListener(CartoesDebito cartoesdebito)
    {
        cartoes = cartoesdebito;
    }

    @Override
    public final void onAdicionar(CartaoDebito cartaodebito)
    {
        ConsultaValoresRecargaTask consultavaloresrecargatask = new ConsultaValoresRecargaTask(this, cartaodebito);
        // The task gets no execute arguments; the card reaches it through the constructor.
        Void avoid[] = new Void[0];
        android.os.AsyncTask asynctask = consultavaloresrecargatask.execute(avoid);
        CartoesDebito.setAsyncTaskAdicionar(cartoes, asynctask);
    }

    @Override
    public final void onConsultar(CartaoDebito cartaodebito)
    {
        ConsultaSaldoCartaoTask consultasaldocartaotask = new ConsultaSaldoCartaoTask(this, cartaodebito);
        Void avoid[] = new Void[0];
        android.os.AsyncTask asynctask = consultasaldocartaotask.execute(avoid);
        CartoesDebito.setAsyncTaskConsultar(cartoes, asynctask);
    }

    final CartoesDebito cartoes;
}
