/*
 * Dismiss handler of the remove-card dialog. It clears the busy flag to false on every close, so
 * the next remove tap can open a new dialog.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoes;

final class CartaoRemoveDismissListener
    implements DialogInterface.OnDismissListener
{

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        ListModelCartoes.updatePodeClicar(owner.model, false);
    }

    CartaoRemoveDismissListener(CartaoRemoveClickListener cartaoremoveclicklistener)
    {
        owner = cartaoremoveclicklistener;
    }

    final CartaoRemoveClickListener owner;
}
