/*
 * Confirm handler of the remove-card dialog. It removes the row and the card, redraws the list,
 * clears the busy flag, and then reports the removal through quandoRemoverCartao.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoes;

final class CartaoRemoveConfirmListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ListModelCartoes.getButtons(owner.model).remove(owner.button);
        // This removes by index because position is an int; notifying only after both removals
        // refreshes the list once.
        ListModelCartoes.getCartoes(owner.model).remove(owner.position);
        owner.model.notifyDataSetChanged();
        ListModelCartoes.updatePodeClicar(owner.model, false);
        owner.model.quandoRemoverCartao();
    }

    CartaoRemoveConfirmListener(CartaoRemoveClickListener cartaoremoveclicklistener)
    {
        owner = cartaoremoveclicklistener;
    }

    final CartaoRemoveClickListener owner;
}
