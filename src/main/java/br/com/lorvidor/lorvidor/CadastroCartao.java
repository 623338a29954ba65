package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.dialog.AdicionarCartaoDialogFragment;
import br.com.lorvidor.lorvidor.dialog.AdicionarCartaoDialogListener;
import br.com.lorvidor.lorvidor.listas.ListButtonCartoes;
import br.com.lorvidor.lorvidor.listas.ListModelCartoes;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AdicionarCartaoTask;
import unnamed.CadastroCartaoAddClickListener;
import unnamed.CadastroCartaoCloseListener;
import unnamed.CadastroCartaoListModel;
import unnamed.CartaoListToken;

/**
 * Credit cards kept (encrypted) in "CARTOES": lists them, adds one through the
 * AdicionarCartaoDialogFragment and removes one.
 */
public class CadastroCartao extends WpsFragmentActivity implements AdicionarCartaoDialogListener {

	private ArrayList<Cartao> cartoes;
	private ListModelCartoes adaptador;
	private Button botaoAdicionar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_cartoes);

		cartoes = Share.getGsonDecrypt(this, new CartaoListToken(this), "CARTOES");
		if (cartoes == null)
			cartoes = new ArrayList<Cartao>();
		List<ListButtonCartoes> botoes = new ArrayList<ListButtonCartoes>();
		for (Cartao cartao : cartoes) {
			ListButtonCartoes botao = new ListButtonCartoes();
			botao.setCartaoMascarado(cartao.getCartao());
			botao.setImagemBandeira(getResources().getDrawable(Share.getImagemCartao(cartao.getBandeira())));
			botoes.add(botao);
		}
		adaptador = new CadastroCartaoListModel(this, this, botoes, cartoes);
		((ListView) findViewById(R.id.listCartoes)).setAdapter(adaptador);

		botaoAdicionar = (Button) findViewById(R.id.btAdicionar);
		botaoAdicionar.setOnClickListener(new CadastroCartaoAddClickListener(this));
		findViewById(R.id.btvoltar).setOnClickListener(new CadastroCartaoCloseListener(this));
	}

	/**
	 * Same card: the same number as encrypted by the service, and the same brand.
	 */
	public boolean temCartao(String cartaoCriptografado, String bandeira) {
		for (Cartao cartao : cartoes)
			if (cartao.getCartaoCriptografado().equals(cartaoCriptografado) && cartao.getBandeira().equals(bandeira))
				return true;
		return false;
	}

	@Override
	public void onAdicionarCartaoDialogPositiveClick(AdicionarCartaoDialogFragment dialogo) {
		botaoAdicionar.setEnabled(true);
		asyncTask = new AdicionarCartaoTask(this, dialogo.getNumeroCartao(), dialogo.getMes(), dialogo.getAno(), dialogo.getBandeira()).execute();
	}

	@Override
	public void onAdicionarCartaoDialogNegativeClick(AdicionarCartaoDialogFragment dialogo) {
		botaoAdicionar.setEnabled(true);
	}

	public static int getMesAtual() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** Two-digit year, as in the dialog's picker. */
	public static int getAnoAtual() {
		return Calendar.getInstance().get(Calendar.YEAR) % 100;
	}

	public static Activity getActivity(CadastroCartao cadastro) {
		return cadastro.getActivity();
	}

	public static Activity getActivityAlerta(CadastroCartao cadastro) {
		return cadastro.getActivity();
	}

	public static Activity getActivityErros(CadastroCartao cadastro) {
		return cadastro.getActivity();
	}

	public static Activity getContextoCriptografia(CadastroCartao cadastro) {
		return cadastro.getActivity();
	}

	public static Activity getContextoPreferencias(CadastroCartao cadastro) {
		return cadastro.getActivity();
	}

	public static Context getContexto(CadastroCartao cadastro) {
		return cadastro;
	}

	public static ListModelCartoes getAdaptador(CadastroCartao cadastro) {
		return cadastro.adaptador;
	}

	public static ArrayList<Cartao> getCartoes(CadastroCartao cadastro) {
		return cadastro.cartoes;
	}

	public static Button getBotaoAdicionar(CadastroCartao cadastro) {
		return cadastro.botaoAdicionar;
	}

	/** AdicionarCartaoTask shows this dialog and closes it through getDialogProgresso: it is the same one. */
	public static ProgressDialog getDialogCancelavel(CadastroCartao cadastro) {
		return cadastro.dialogCancelavel;
	}

	public static ProgressDialog getDialogProgresso(CadastroCartao cadastro) {
		return cadastro.dialogCancelavel;
	}

	@Override
	public int getRequestNumber() {
		return 23;
	}
}
