/*
 * Click handler for the consult action of one prepaid card row, bound to that row's position. It
 * acts only while the model's podeClicar flag is true, clearing it before calling onConsultar with
 * the card at that position.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

public final class CartaoDebitoConsultClickListener
    implements android.view.View.OnClickListener
{
    public CartaoDebitoConsultClickListener(ListModelCartoesPrePago listmodelcartoesprepago, int i)
    {
        model = listmodelcartoesprepago;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if (ListModelCartoesPrePago.getPodeClicar(model))
        {
            // With the flag cleared, taps on any row are ignored until it is set again.
            ListModelCartoesPrePago.updatePodeClicar(model, false);
            ListModelCartoesPrePago.getListener(model).onConsultar((CartaoDebito)ListModelCartoesPrePago.getCartoes(model).get(position));
        }
    }

    final ListModelCartoesPrePago model;
    final int position;
}
