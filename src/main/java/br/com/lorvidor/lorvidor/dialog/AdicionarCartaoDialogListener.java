package br.com.lorvidor.lorvidor.dialog;

/**
 * Implementada pela tela que abre o AdicionarCartaoDialogFragment (cadastro de cartões).
 */
public interface AdicionarCartaoDialogListener {

	void onAdicionarCartaoDialogPositiveClick(AdicionarCartaoDialogFragment dialog);

	void onAdicionarCartaoDialogNegativeClick(AdicionarCartaoDialogFragment dialog);
}
