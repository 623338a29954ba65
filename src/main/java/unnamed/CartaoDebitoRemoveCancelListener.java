/*
 * Cancel-button handler of the remove-prepaid-card dialog. It sets the list model's podeClicar
 * flag back to true so rows accept taps again, and leaves the card list untouched.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;

final class CartaoDebitoRemoveCancelListener
    implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ListModelCartoesPrePago.updatePodeClicar(owner.model, true);
    }

    CartaoDebitoRemoveCancelListener(CartaoDebitoRemoveClickListener cartaodebitoremoveclicklistener)
    {
        owner = cartaodebitoremoveclicklistener;
    }

    final CartaoDebitoRemoveClickListener owner;
}
