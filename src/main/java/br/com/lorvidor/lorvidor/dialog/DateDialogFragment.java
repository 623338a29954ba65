package br.com.lorvidor.lorvidor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.picker.NumberPicker;

import unnamed.DateDialogNegativeListener;
import unnamed.DateDialogPositiveListener;
import unnamed.NumberPickerTwoDigitFormatter;

/**
 * Picks the card expiry: month (1 to 12) and two-digit year. The buttons go to the screen that
 * opened the dialog, which implements DateDialogListener.
 */
public class DateDialogFragment extends DialogFragment {

	private DateDialogListener listener;
	private NumberPicker npMes;
	private NumberPicker npAno;

	public static DateDialogFragment getNovaInstancia(int mes, int ano) {
		DateDialogFragment fragment = new DateDialogFragment();
		Bundle args = new Bundle();
		args.putInt("mes", mes);
		args.putInt("ano", ano);
		fragment.setArguments(args);
		return fragment;
	}

	public static DateDialogListener getListener(DateDialogFragment fragment) {
		return fragment.listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (DateDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_data_cartao, null);
		npMes = (NumberPicker) view.findViewById(R.id.npMes);
		npAno = (NumberPicker) view.findViewById(R.id.npAno);
		npMes.setFormatter(new NumberPickerTwoDigitFormatter());
		npAno.setFormatter(new NumberPickerTwoDigitFormatter());
		npMes.setCurrent(getArguments().getInt("mes"));
		npAno.setCurrent(getArguments().getInt("ano"));

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.validade_cartao)
				.setView(view)
				.setPositiveButton(R.string.definir, new DateDialogPositiveListener(this))
				.setNegativeButton(R.string.cancelar, new DateDialogNegativeListener(this))
				.create();
	}

	public NumberPicker getNpMes() {
		return npMes;
	}

	public NumberPicker getNpAno() {
		return npAno;
	}
}
