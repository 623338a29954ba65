package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.listas.ListButtonCartoesPrePago;
import br.com.lorvidor.lorvidor.listas.ListModelCartoesPrePago;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartoesDebitoListener;
import unnamed.CartoesDebitoTypeToken;
import unnamed.ConsultaGaragensTask;
import unnamed.FecharClickListener;
import unnamed.SalvarPrepagoClickListener;

/**
 * Prepaid cards kept in "CARTOESPREPAGO": each row removes, tops up and checks the balance of its
 * card; Adicionar loads the garages and opens CartoesDebitoAdicionarCartao.
 */
public class CartoesDebito extends WpsActivity {

	private ArrayList<CartaoDebito> cartoes;
	private ListModelCartoesPrePago listModel;
	private ListView lista;
	private Button botaoAdicionar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_cartoes_debito);
		lista = (ListView) findViewById(R.id.listCartoes);
		botaoAdicionar = (Button) findViewById(R.id.btAdicionar);
		botaoAdicionar.setOnClickListener(new SalvarPrepagoClickListener(this));
		findViewById(R.id.btvoltar).setOnClickListener(new FecharClickListener(this));
		carregarCartoes();
	}

	/** Reads the saved list and rebuilds the rows. */
	private void carregarCartoes() {
		cartoes = Share.getGsonDecrypt(this, new CartoesDebitoTypeToken(this), "CARTOESPREPAGO");
		if (cartoes == null)
			cartoes = new ArrayList<CartaoDebito>();
		List<ListButtonCartoesPrePago> botoes = new ArrayList<ListButtonCartoesPrePago>();
		for (CartaoDebito cartao : cartoes)
			botoes.add(new ListButtonCartoesPrePago(cartao));
		listModel = new ListModelCartoesPrePago(this, botoes, cartoes, new CartoesDebitoListener(this));
		lista.setAdapter(listModel);
	}

	public void executarTarefa() {
		asyncTask = new ConsultaGaragensTask(this).execute();
	}

	/** The new card screen saves the list; the top-up returns 9 (Finalizar). The list is read again on every return. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == getRequestNumber()) {
			carregarCartoes();
			botaoAdicionar.setEnabled(true);
		}
	}

	/** Saves the list when the screen is left, so that a removed card does not come back. */
	@Override
	protected void onPause() {
		super.onPause();
		Share.savePreferenceVar(this, cartoes, "CARTOESPREPAGO");
	}

	@Override
	public int getRequestNumber() {
		return 24;
	}

	public static void setAsyncTaskAdicionar(CartoesDebito c, AsyncTask tarefa) {
		c.asyncTask = tarefa;
	}

	public static void setAsyncTaskConsultar(CartoesDebito c, AsyncTask tarefa) {
		c.asyncTask = tarefa;
	}

	public static ArrayList<CartaoDebito> getCartoes(CartoesDebito c) {
		return c.cartoes;
	}

	public static ListModelCartoesPrePago getListModel(CartoesDebito c) {
		return c.listModel;
	}

	public static Button getBotaoAdicionar(CartoesDebito c) {
		return c.botaoAdicionar;
	}

	public static Activity getActivity(CartoesDebito c) {
		return c.getActivity();
	}

	/** Every task of this screen shows and closes the same cancelable dialog. */
	public static ProgressDialog getDialogCancelavel(CartoesDebito c) {
		return c.dialogCancelavel;
	}
}
