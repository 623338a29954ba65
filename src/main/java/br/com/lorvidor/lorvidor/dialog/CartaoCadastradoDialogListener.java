package br.com.lorvidor.lorvidor.dialog;

/**
 * Implementada pela tela que abre o CartaoCadastradoDialogFragment.
 */
public interface CartaoCadastradoDialogListener {

	void onCartaoCadastradoDialogPositiveClick(CartaoCadastradoDialogFragment dialog);

	void onCartaoCadastradoDialogNegativeClick(CartaoCadastradoDialogFragment dialog);

	void onDestroyCartaoCadastradoDialog();

	void onDismissCartaoCadastradoDialog();
}
