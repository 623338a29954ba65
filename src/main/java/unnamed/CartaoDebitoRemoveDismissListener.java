/*
 * Dismiss handler of the remove-prepaid-card dialog. It sets podeClicar back to true whenever the
 * dialog closes, whether through a button or by any other means.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;

final class CartaoDebitoRemoveDismissListener
    implements DialogInterface.OnDismissListener
{

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        ListModelCartoesPrePago.updatePodeClicar(owner.model, true);
    }

    CartaoDebitoRemoveDismissListener(CartaoDebitoRemoveClickListener cartaodebitoremoveclicklistener)
    {
        owner = cartaodebitoremoveclicklistener;
    }

    final CartaoDebitoRemoveClickListener owner;
}
