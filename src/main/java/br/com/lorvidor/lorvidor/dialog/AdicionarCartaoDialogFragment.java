package br.com.lorvidor.lorvidor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.picker.NumberPicker;

import unnamed.CancelarAdicionarCartaoListener;
import unnamed.ConfirmarAdicionarCartaoListener;
import unnamed.NumberPickerTwoDigitFormatter;

/**
 * New credit card: number, expiry (month and two-digit year) and brand. The buttons, and
 * cancelling with the back key, go to the screen that implements
 * AdicionarCartaoDialogListener.
 */
public class AdicionarCartaoDialogFragment extends DialogFragment {

	private AdicionarCartaoDialogListener listener;
	private EditText numeroCartao;
	private NumberPicker npMes;
	private NumberPicker npAno;
	private Spinner bandeira;

	public static AdicionarCartaoDialogFragment getNovaInstancia(int mes, int ano) {
		AdicionarCartaoDialogFragment fragment = new AdicionarCartaoDialogFragment();
		Bundle args = new Bundle();
		args.putInt("mes", mes);
		args.putInt("ano", ano);
		fragment.setArguments(args);
		return fragment;
	}

	public static AdicionarCartaoDialogListener getListener(AdicionarCartaoDialogFragment fragment) {
		return fragment.listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (AdicionarCartaoDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_adicionar_cartao, null);
		numeroCartao = (EditText) view.findViewById(R.id.editNumeroCartao);
		bandeira = (Spinner) view.findViewById(R.id.spinerBandeira);
		npMes = (NumberPicker) view.findViewById(R.id.npMes);
		npAno = (NumberPicker) view.findViewById(R.id.npAno);
		npMes.setFormatter(new NumberPickerTwoDigitFormatter());
		npAno.setFormatter(new NumberPickerTwoDigitFormatter());
		npMes.setCurrent(getArguments().getInt("mes"));
		npAno.setCurrent(getArguments().getInt("ano"));

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.cartao_dialog_title)
				.setView(view)
				.setPositiveButton(R.string.adicionar, new ConfirmarAdicionarCartaoListener(this))
				.setNegativeButton(R.string.cancelar, new CancelarAdicionarCartaoListener(this))
				.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		new CancelarAdicionarCartaoListener(this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

	public String getNumeroCartao() {
		return numeroCartao.getText().toString();
	}

	/** Expiry month with two digits, "01" to "12". */
	public String getMes() {
		return String.format("%02d", npMes.getCurrent());
	}

	/** Expiry year with four digits ("20" + the chosen year), as in PagamentoCartao. */
	public String getAno() {
		return "20" + String.format("%02d", npAno.getCurrent());
	}

	/** Brand as it appears in cartoes_array (Visa, Mastercard, Diners). */
	public String getBandeira() {
		return bandeira.getSelectedItem().toString();
	}
}
