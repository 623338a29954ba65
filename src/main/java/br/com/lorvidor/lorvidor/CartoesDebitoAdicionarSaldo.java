package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogListener;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import unnamed.ConfirmarSaldoClickListener;
import unnamed.DebitBalanceTask;
import unnamed.FecharAdicionarSaldoListener;
import unnamed.PagarTicketClickListener;

/**
 * Top-up of a prepaid card: the value (among those the service allows) and the RPS, paid with a
 * new card (CartoesDebitoAdicionarSaldoCartao) or with a saved card (DebitBalanceTask).
 */
public class CartoesDebitoAdicionarSaldo extends WpsFragmentActivity implements CartaoCadastradoDialogListener {

	private Spinner spinnerValores;
	private EditText campoRps;
	private Button botaoContinuar;
	private Button botaoCartaoCadastrado;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_cartoes_debito_adicionar_credito);

		ArrayAdapter<Moeda> valores = new ArrayAdapter<Moeda>(this, android.R.layout.simple_spinner_item, Extras.getValoresAdicionarCredito());
		valores.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerValores = (Spinner) findViewById(R.id.spinnerValores);
		spinnerValores.setAdapter(valores);
		campoRps = (EditText) findViewById(R.id.editRPS);
		botaoContinuar = (Button) findViewById(R.id.btContinuar);
		botaoContinuar.setOnClickListener(new ConfirmarSaldoClickListener(this));
		botaoCartaoCadastrado = (Button) findViewById(R.id.btCartaoCadastrado);
		botaoCartaoCadastrado.setOnClickListener(new PagarTicketClickListener(this));
		findViewById(R.id.btRetornar).setOnClickListener(new FecharAdicionarSaldoListener(this));
	}

	/**
	 * Checks the value and the RPS that the buttons stored in Extras: 6 when no value is chosen, 7
	 * for a filled RPS that is neither a CPF nor a CNPJ (empty is accepted), otherwise 0.
	 */
	public static int getTaxaServico() {
		if (Extras.getMoeda() == null)
			return 6;
		String rps = Extras.getRps();
		if (rps.length() != 0 && !Share.isCpfCnpj(rps))
			return 7;
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		botaoContinuar.setEnabled(true);
	}

	/** Finalizar on the approved payment screen (result 9) closes this screen too. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == getRequestNumber() && resultCode == 9) {
			setResult(9);
			finish();
		}
	}

	@Override
	public void onCartaoCadastradoDialogPositiveClick(CartaoCadastradoDialogFragment dialog) {
		// O código de segurança só é pedido quando a garagem o exige (erro 3 se vazio).
		if (Extras.isSolitarCodigo() && dialog.getCodigo().getText().toString().length() == 0)
			Dialogs.alertaErros(3, getActivity(), botaoCartaoCadastrado);
		else
			new DebitBalanceTask(this, dialog).execute();
	}

	@Override
	public void onCartaoCadastradoDialogNegativeClick(CartaoCadastradoDialogFragment dialog) {
		botaoCartaoCadastrado.setEnabled(true);
	}

	@Override
	public void onDestroyCartaoCadastradoDialog() {
		botaoCartaoCadastrado.setEnabled(true);
	}

	@Override
	public void onDismissCartaoCadastradoDialog() {
		botaoCartaoCadastrado.setEnabled(true);
	}

	@Override
	public int getRequestNumber() {
		return 26;
	}

	public static Spinner getSpinnerValores(CartoesDebitoAdicionarSaldo a) {
		return a.spinnerValores;
	}

	public static EditText getCampoRps(CartoesDebitoAdicionarSaldo a) {
		return a.campoRps;
	}

	public static Button getBotaoContinuar(CartoesDebitoAdicionarSaldo a) {
		return a.botaoContinuar;
	}

	public static Button getBotaoCartaoCadastrado(CartoesDebitoAdicionarSaldo a) {
		return a.botaoCartaoCadastrado;
	}

	public static Activity getActivity(CartoesDebitoAdicionarSaldo a) {
		return a.getActivity();
	}

	public static ProgressDialog getDialogProgresso(CartoesDebitoAdicionarSaldo a) {
		return a.dialog;
	}
}
