/*
 * Click handler for the remove action of a prepaid card row. While the list model's podeClicar
 * flag is true, it clears the flag and shows a confirmation dialog naming the card. Its confirm,
 * cancel and dismiss handlers read this instance's model, button and position fields, and each one
 * sets the flag back to true.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import br.com.lorvidor.lorvidor.listas.ListButtonCartoesPrePago;
import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;
import br.com.lorvidor.lorvidor.utils.Share;

public final class CartaoDebitoRemoveClickListener
    implements android.view.View.OnClickListener
{
    public CartaoDebitoRemoveClickListener(ListModelCartoesPrePago listmodelcartoesprepago, ListButtonCartoesPrePago listbuttoncartoesprepago, int i)
    {
        model = listmodelcartoesprepago;
        button = listbuttoncartoesprepago;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if (ListModelCartoesPrePago.getPodeClicar(model))
        {
            // Clearing the flag before the dialog is shown stops a second tap from opening another
            // dialog on top.
            ListModelCartoesPrePago.updatePodeClicar(model, false);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ListModelCartoesPrePago.getActivity(model));
            AlertDialog alertdialog = builder.create();
            alertdialog.setTitle("Remover Cart\u00e3o");
            // The message reads "Deseja remover o cartão " followed by the card as formatted by
            // Share.formatarCartaoDebito, then "?".
            alertdialog.setMessage((new StringBuilder("Deseja remover o cart\u00e3o ")).append(Share.formatarCartaoDebito(button.getCartao())).append("?").toString());
            alertdialog.setButton("Sim", new CartaoDebitoRemoveConfirmListener(this));
            alertdialog.setButton2("Cancelar", new CartaoDebitoRemoveCancelListener(this));
            // Dismiss also fires when the dialog closes without a button, e.g. through the back
            // key, so the flag is restored on every way out.
            alertdialog.setOnDismissListener(new CartaoDebitoRemoveDismissListener(this));
            alertdialog.show();
        }
    }

    final ListButtonCartoesPrePago button;
    final ListModelCartoesPrePago model;
    final int position;
}
