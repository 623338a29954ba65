/*
 * Cancel-button handler of the remove-card dialog. It sets the card list model's podeClicar flag
 * to false, which in this list is the state that lets rows take taps again.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoes;

final class CartaoRemoveCancelListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ListModelCartoes.updatePodeClicar(owner.model, false);
    }

    CartaoRemoveCancelListener(CartaoRemoveClickListener cartaoremoveclicklistener)
    {
        owner = cartaoremoveclicklistener;
    }

    final CartaoRemoveClickListener owner;
}
