package br.com.lorvidor.lorvidor.dialog;

/**
 * Implemented by the screen that opens the DateDialogFragment; receives the dialog's buttons.
 */
public interface DateDialogListener {

	void onDateDialogPositiveClick(DateDialogFragment dialog);

	void onDateDialogNegativeClick(DateDialogFragment dialog);
}
