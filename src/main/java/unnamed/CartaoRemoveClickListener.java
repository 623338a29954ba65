/*
 * Click handler for the remove action of a card row. Here podeClicar works as a busy flag: the
 * handler acts only when it is false, sets it to true and shows a confirmation dialog naming the
 * masked card. The confirm, cancel and dismiss handlers each set the flag back to false.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import br.com.lorvidor.lorvidor.listas.ListButtonCartoes;
import br.com.lorvidor.lorvidor.listas.ListModelCartoes;

public final class CartaoRemoveClickListener
    implements android.view.View.OnClickListener
{
    public CartaoRemoveClickListener(ListModelCartoes listmodelcartoes1, ListButtonCartoes listbuttoncartoes, int i)
    {
        model = listmodelcartoes1;
        button = listbuttoncartoes;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if (!ListModelCartoes.getPodeClicar(model))
        {
            // Setting the flag before the dialog is shown makes further taps skip until the dialog
            // closes.
            ListModelCartoes.updatePodeClicar(model, true);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ListModelCartoes.getActivity(model));
            AlertDialog alertdialog = builder.create();
            alertdialog.setTitle("Remover Cart\u00e3o");
            // The message is "Deseja remover o cartão " followed by the row's masked number and
            // "?".
            alertdialog.setMessage((new StringBuilder("Deseja remover o cart\u00e3o ")).append(button.getCartaoMascarado()).append("?").toString());
            alertdialog.setButton("Sim", new CartaoRemoveConfirmListener(this));
            alertdialog.setButton2("Cancelar", new CartaoRemoveCancelListener(this));
            // Dismiss resets the flag even when no button was pressed.
            alertdialog.setOnDismissListener(new CartaoRemoveDismissListener(this));
            alertdialog.show();
        }
    }

    final ListButtonCartoes button;
    final ListModelCartoes model;
    final int position;
}
