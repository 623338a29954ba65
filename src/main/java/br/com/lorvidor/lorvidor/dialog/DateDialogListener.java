package br.com.lorvidor.lorvidor.dialog;

/**
 * Implementada pela tela que abre o DateDialogFragment; recebe os botões do diálogo.
 */
public interface DateDialogListener {

	void onDateDialogPositiveClick(DateDialogFragment dialog);

	void onDateDialogNegativeClick(DateDialogFragment dialog);
}
