package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CartoesTest.esperar;
import static br.com.lorvidor.lorvidor.CartoesTest.ultimoAlerta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import br.com.lorvidor.lorvidor.utils.Propriedades;
import servidor.ServidorEstacionamento;

@RunWith(RobolectricTestRunner.class)
public class CartoesPrePagoTest {

	private ServidorEstacionamento servidor;

	@Before
	public void iniciar() {
		servidor = ServidorEstacionamento.iniciar(0);
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
	}

	@After
	public void parar() {
		servidor.parar();
	}

	/** Espera a tela abrir a próxima e a cria com a intent que ela mandou. */
	static <T extends Activity> T proxima(Activity tela, Class<T> classe) throws InterruptedException {
		ShadowActivity sombra = shadowOf(tela);
		ShadowActivity.IntentForResult[] aberta = new ShadowActivity.IntentForResult[1];
		esperar(() -> (aberta[0] = sombra.getNextStartedActivityForResult()) != null);
		assertEquals(classe.getName(), aberta[0].intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, aberta[0].intent).setup().get();
	}

	static void clicar(View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	static View linha(Activity tela) {
		ListView lista = (ListView) tela.findViewById(R.id.listCartoes);
		return lista.getAdapter().getView(0, null, lista);
	}

	static String saldo(CartoesDebito tela) throws InterruptedException {
		clicar(linha(tela).findViewById(R.id.botao_consultar));
		esperar(() -> !CartoesDebito.getDialogCancelavel(tela).isShowing());
		AlertDialog alerta = ultimoAlerta();
		alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return shadowOf(alerta).getMessage().toString();
	}

	/** Cartões pré-pagos → Adicionar → garagem pelo filtro e número → Adicionar. */
	static CartoesDebitoAdicionarCartao adicionar(CartoesDebito tela, String garagem, String numero) throws InterruptedException {
		clicar(tela.findViewById(R.id.btAdicionar));
		CartoesDebitoAdicionarCartao novo = proxima(tela, CartoesDebitoAdicionarCartao.class);
		((EditText) novo.findViewById(R.id.filtroGaragens)).setText(garagem);
		((EditText) novo.findViewById(R.id.editNumeroCartao)).setText(numero);
		clicar(novo.findViewById(R.id.btAdicionar));
		esperar(() -> !CartoesDebitoAdicionarCartao.getDialogCancelavel(novo).isShowing());
		assertEquals(garagem, ((Spinner) novo.findViewById(R.id.spinnerGaragens)).getSelectedItem().toString());
		return novo;
	}

	static CartoesDebito comCartao(String garagem, String numero) throws InterruptedException {
		CartoesDebito tela = Robolectric.buildActivity(CartoesDebito.class).setup().get();
		assertTrue(adicionar(tela, garagem, numero).isFinishing());
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarCartao.class), Activity.RESULT_CANCELED, null);
		return tela;
	}

	@Test
	public void adicionaConsultaERemoveCartaoPrePago() throws Exception {
		CartoesDebito tela = comCartao("Garagem Paulista", "6000000003");
		assertEquals(1, ((ListView) tela.findViewById(R.id.listCartoes)).getAdapter().getCount());
		assertEquals("Ana Lima", ((TextView) linha(tela).findViewById(R.id.nome_titular)).getText().toString());
		assertEquals("Garagem Paulista", ((TextView) linha(tela).findViewById(R.id.nome_garagem)).getText().toString());
		assertTrue(((Button) tela.findViewById(R.id.btAdicionar)).isEnabled());
		assertEquals("Saldo do cartão: R$ 10,00", saldo(tela));

		// O número também pode vir do leitor (pedido 32, SCAN_RESULT).
		clicar(tela.findViewById(R.id.btAdicionar));
		CartoesDebitoAdicionarCartao novo = proxima(tela, CartoesDebitoAdicionarCartao.class);
		clicar(novo.findViewById(R.id.btEscanear));
		Intent lido = new Intent().putExtra("SCAN_RESULT", "5000000002");
		shadowOf(novo).receiveResult(shadowOf(novo).getNextStartedActivity(), Activity.RESULT_OK, lido);
		assertEquals("5000000002", ((EditText) novo.findViewById(R.id.editNumeroCartao)).getText().toString());
		assertTrue(novo.findViewById(R.id.btEscanear).isEnabled());

		clicar(linha(tela).findViewById(R.id.botao_deletar));
		ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, ((ListView) tela.findViewById(R.id.listCartoes)).getAdapter().getCount());
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarCartao.class), Activity.RESULT_CANCELED, null);
		tela.finish();
		ActivityController<CartoesDebito> outra = Robolectric.buildActivity(CartoesDebito.class).setup();
		assertEquals(0, ((ListView) outra.get().findViewById(R.id.listCartoes)).getAdapter().getCount());
	}

	@Test
	public void cartaoDesconhecidoDaErro16() throws Exception {
		CartoesDebito tela = Robolectric.buildActivity(CartoesDebito.class).setup().get();
		CartoesDebitoAdicionarCartao novo = adicionar(tela, "Estacionamento Centro", "6000000003");
		assertFalse(novo.isFinishing());
		assertEquals(novo.getString(R.string.dialog_cartao_debito_invalido), shadowOf(ultimoAlerta()).getTitle().toString());
		ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(novo.findViewById(R.id.btAdicionar).isEnabled());
	}

	/** Linha do cartão → recarga: valor escolhido e RPS. */
	static CartoesDebitoAdicionarSaldo recarga(CartoesDebito tela, String rps) throws InterruptedException {
		clicar(linha(tela).findViewById(R.id.botao_adicionar));
		CartoesDebitoAdicionarSaldo saldo = proxima(tela, CartoesDebitoAdicionarSaldo.class);
		Spinner valores = (Spinner) saldo.findViewById(R.id.spinnerValores);
		assertEquals("R$ 10,00", valores.getSelectedItem().toString());
		((EditText) saldo.findViewById(R.id.editRPS)).setText(rps);
		return saldo;
	}

	static void finalizar(CartoesDebito tela, Activity pagamento, Activity... abertas) throws InterruptedException {
		CartoesDebitoPagamentoAprovado aprovado = proxima(pagamento, CartoesDebitoPagamentoAprovado.class);
		assertEquals(aprovado.getString(R.string.cartao_debito_creditado) + " 5000000001",
				((TextView) aprovado.findViewById(R.id.textTicket)).getText().toString());
		assertTrue(((TextView) aprovado.findViewById(R.id.editComprovante)).getText().toString().startsWith("Comprovante"));
		clicar(aprovado.findViewById(R.id.btFinalizar));
		Activity fonte = aprovado;
		for (Activity a : abertas) {
			shadowOf(a).receiveResult(new Intent(), shadowOf(fonte).getResultCode(), null);
			assertTrue(a.isFinishing());
			fonte = a;
		}
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarSaldo.class), shadowOf(fonte).getResultCode(), null);
		assertFalse(tela.isFinishing());
	}

	@Test
	public void recargaComCartaoNovoAumentaOSaldo() throws Exception {
		CartoesDebito tela = comCartao("Estacionamento Centro", "5000000001");
		assertEquals("Saldo do cartão: R$ 25,00", saldo(tela));
		CartoesDebitoAdicionarSaldo saldo = recarga(tela, "");
		clicar(saldo.findViewById(R.id.btContinuar));
		CartoesDebitoAdicionarSaldoCartao pagamento = proxima(saldo, CartoesDebitoAdicionarSaldoCartao.class);
		assertEquals("R$ 10,00", ((TextView) pagamento.findViewById(R.id.textValor)).getText().toString());
		((EditText) pagamento.findViewById(R.id.editNumero)).setText("4111111111111112");
		((EditText) pagamento.findViewById(R.id.editValidade)).setText("12/2030");
		((EditText) pagamento.findViewById(R.id.editCod)).setText("123");
		clicar(pagamento.findViewById(R.id.btConfirmar));
		esperar(() -> !CartoesDebitoAdicionarSaldoCartao.getDialog(pagamento).isShowing());
		assertEquals("Número do cartão inválido.", shadowOf(ultimoAlerta()).getMessage().toString());
		ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		((EditText) pagamento.findViewById(R.id.editNumero)).setText("4111111111111111");
		clicar(pagamento.findViewById(R.id.btConfirmar));
		finalizar(tela, pagamento, pagamento, saldo);
		assertEquals("Saldo do cartão: R$ 35,00", saldo(tela));
	}

	@Test
	public void recargaComCartaoCadastrado() throws Exception {
		CadastroCartao cadastro = Robolectric.buildActivity(CadastroCartao.class).setup().get();
		CartoesTest.adicionarCartao(cadastro, "5555555555554444");
		CartoesDebito tela = comCartao("Estacionamento Centro", "5000000001");
		CartoesDebitoAdicionarSaldo saldo = recarga(tela, "");
		clicar(saldo.findViewById(R.id.btCartaoCadastrado));
		DialogFragment dialogo = (DialogFragment) saldo.getSupportFragmentManager().findFragmentByTag("Pagar Ticket");
		AlertDialog alerta = (AlertDialog) dialogo.getDialog();
		((EditText) alerta.findViewById(R.id.editCodigo)).setText("123");
		clicar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
		finalizar(tela, saldo, saldo);
		assertEquals("Saldo do cartão: R$ 35,00", saldo(tela));
	}

	@Test
	public void rpsInvalidoDaErro7() throws Exception {
		CartoesDebito tela = comCartao("Estacionamento Centro", "5000000001");
		CartoesDebitoAdicionarSaldo saldo = recarga(tela, "123");
		Button continuar = (Button) saldo.findViewById(R.id.btContinuar);
		clicar(continuar);
		assertEquals(saldo.getString(R.string.dialog_msg_rps_invalido), shadowOf(ultimoAlerta()).getMessage().toString());
		assertNull(shadowOf(saldo).getNextStartedActivity());
		ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(continuar.isEnabled());
	}
}
