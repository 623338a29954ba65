/*
 * Confirm handler of the remove-prepaid-card dialog. It drops the row's button and its card from
 * the model's lists, redraws the list, and lets rows accept taps again.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;

final class CartaoDebitoRemoveConfirmListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ListModelCartoesPrePago.getButtons(owner.model).remove(owner.button);
        // position is an int, so this removes by index, while the line above removes the button by
        // object.
        ListModelCartoesPrePago.getCartoes(owner.model).remove(owner.position);
        owner.model.notifyDataSetChanged();
        ListModelCartoesPrePago.updatePodeClicar(owner.model, true);
    }

    CartaoDebitoRemoveConfirmListener(CartaoDebitoRemoveClickListener cartaodebitoremoveclicklistener)
    {
        owner = cartaodebitoremoveclicklistener;
    }

    final CartaoDebitoRemoveClickListener owner;
}
