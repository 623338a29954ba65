/*
 * Positive-button handler for the card-registered dialog. It hands the fragment itself to the
 * receiver returned by CartaoCadastradoDialogFragment.getActivity, so that receiver gets the
 * dialog that was confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

public final class CartaoCadastradoPositiveListener implements DialogInterface.OnClickListener
{
    public CartaoCadastradoPositiveListener(CartaoCadastradoDialogFragment cartaocadastrodialogfragment1)
    {
        fragment = cartaocadastrodialogfragment1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        CartaoCadastradoDialogFragment.getActivity(fragment).onCartaoCadastradoDialogPositiveClick(fragment);
    }

    final CartaoCadastradoDialogFragment fragment;
}
