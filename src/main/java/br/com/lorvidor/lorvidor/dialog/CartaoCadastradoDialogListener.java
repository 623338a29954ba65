package br.com.lorvidor.lorvidor.dialog;

/**
 * Implemented by the screen that opens the CartaoCadastradoDialogFragment.
 */
public interface CartaoCadastradoDialogListener {

	void onCartaoCadastradoDialogPositiveClick(CartaoCadastradoDialogFragment dialog);

	void onCartaoCadastradoDialogNegativeClick(CartaoCadastradoDialogFragment dialog);

	void onDestroyCartaoCadastradoDialog();

	void onDismissCartaoCadastradoDialog();
}
