package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;
import br.com.lorvidor.lorvidor.scanner.IntentResult;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import java.util.ArrayList;

import unnamed.CadastrarCartaoTask;
import unnamed.CartaoDebitoScannerClickListener;
import unnamed.CartoesDebitoAdicionarCartaoTypeToken;
import unnamed.ConfirmarCartaoClickListener;
import unnamed.FecharAdicionarCartaoListener;
import unnamed.GaragemValidator;

/**
 * New prepaid card: the garage (from the list or filtered by name) and the number, typed or scanned.
 * The service confirms the card and returns its holder (CadastrarCartaoTask).
 */
public class CartoesDebitoAdicionarCartao extends WpsActivity {

	private ArrayList<CartaoDebito> cartoes;
	private ArrayAdapter<Garagem> adaptador;
	private Spinner spinnerGaragens;
	private AutoCompleteTextView filtroGaragens;
	private EditText campoNumeroCartao;
	private Button botaoEscanear;
	private Button botaoAdicionar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_cartoes_debito_adicionar_cartao);

		cartoes = Share.getGsonDecrypt(this, new CartoesDebitoAdicionarCartaoTypeToken(this), "CARTOESPREPAGO");
		if (cartoes == null)
			cartoes = new ArrayList<CartaoDebito>();

		adaptador = new ArrayAdapter<Garagem>(this, android.R.layout.simple_spinner_item, Extras.getGaragens());
		adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerGaragens = (Spinner) findViewById(R.id.spinnerGaragens);
		spinnerGaragens.setAdapter(adaptador);

		filtroGaragens = (AutoCompleteTextView) findViewById(R.id.filtroGaragens);
		filtroGaragens.setAdapter(new ArrayAdapter<Garagem>(this, android.R.layout.simple_dropdown_item_1line, Extras.getGaragens()));
		filtroGaragens.setValidator(new GaragemValidator(this));

		campoNumeroCartao = (EditText) findViewById(R.id.editNumeroCartao);
		botaoEscanear = (Button) findViewById(R.id.btEscanear);
		botaoEscanear.setOnClickListener(new CartaoDebitoScannerClickListener(this));
		botaoAdicionar = (Button) findViewById(R.id.btAdicionar);
		botaoAdicionar.setOnClickListener(new ConfirmarCartaoClickListener(this));
		findViewById(R.id.btRetornar).setOnClickListener(new FecharAdicionarCartaoListener(this));
	}

	public void adicionarCartao() {
		// O nome digitado no filtro escolhe a garagem mesmo se o campo ainda tiver o foco.
		filtroGaragens.performValidation();
		asyncTask = new CadastrarCartaoTask(this).execute();
	}

	/** The scanned number goes into the field; a cancelled scan shows error 11. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (Propriedades.getScanner() == Scanners.BARCODESCANNER) {
			IntentResult resultado = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
			if (resultado != null) {
				if (resultado.getContents() != null)
					campoNumeroCartao.setText(resultado.getContents());
				else
					Dialogs.alertaErros(11, getActivity(), botaoEscanear);
			}
		} else if (Propriedades.getScanner() == Scanners.ZBAR && requestCode == 32) {
			if (resultCode == RESULT_OK)
				campoNumeroCartao.setText(intent.getStringExtra("SCAN_RESULT"));
			else
				Dialogs.alertaErros(11, getActivity(), botaoEscanear);
		}
		botaoEscanear.setEnabled(true);
	}

	@Override
	public int getRequestNumber() {
		return 25;
	}

	public static ArrayList<CartaoDebito> getCartoes(CartoesDebitoAdicionarCartao a) {
		return a.cartoes;
	}

	public static ArrayAdapter<Garagem> getAdaptador(CartoesDebitoAdicionarCartao a) {
		return a.adaptador;
	}

	public static Spinner getSpinnerGaragens(CartoesDebitoAdicionarCartao a) {
		return a.spinnerGaragens;
	}

	public static EditText getCampoNumeroCartao(CartoesDebitoAdicionarCartao a) {
		return a.campoNumeroCartao;
	}

	public static Button getBotaoEscanear(CartoesDebitoAdicionarCartao a) {
		return a.botaoEscanear;
	}

	public static Button getBotaoAdicionar(CartoesDebitoAdicionarCartao a) {
		return a.botaoAdicionar;
	}

	public static Activity getActivity(CartoesDebitoAdicionarCartao a) {
		return a.getActivity();
	}

	public static ProgressDialog getDialogCancelavel(CartoesDebitoAdicionarCartao a) {
		return a.dialogCancelavel;
	}
}
