package br.com.lorvidor.lorvidor.dialog;

/**
 * Implemented by the screen that opens the AdicionarCartaoDialogFragment (saved cards).
 */
public interface AdicionarCartaoDialogListener {

	void onAdicionarCartaoDialogPositiveClick(AdicionarCartaoDialogFragment dialog);

	void onAdicionarCartaoDialogNegativeClick(AdicionarCartaoDialogFragment dialog);
}
