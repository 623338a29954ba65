/*
 * Robolectric tests for prepaid parking cards: adding a card to a garage, checking its balance,
 * removing it, and topping it up with a new or a saved credit card, all against a local
 * ServidorEstacionamento started for each test. The static helpers click a view and then idle the
 * main looper, wait through CartoesTest.esperar for progress dialogs to close, and pick up the
 * next screen opened for a result. Robolectric never delivers results between screens on its own,
 * so the tests hand each result code back up the chain with receiveResult, from the innermost
 * screen outward.
 */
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
		// The service link is built from getPorta after the server has started, not from the
		// argument, so every screen in the test talks to this server.
		servidor = ServidorEstacionamento.iniciar(0);
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
	}

	@After
	public void parar() {
		// Stopping the server after each test gives the next test a new server from iniciar.
		servidor.parar();
	}

	static <T extends Activity> T proxima(Activity tela, Class<T> classe) throws InterruptedException {
		ShadowActivity sombra = shadowOf(tela);
		// Peeking first keeps the intent in place while waiting; the get on the next line removes
		// it, so a second proxima on the same screen sees the start that follows.
		esperar(() -> sombra.peekNextStartedActivityForResult() != null);
		Intent aberta = sombra.getNextStartedActivityForResult().intent;
		assertEquals(classe.getName(), aberta.getComponent().getClassName());
		// The new screen is built with the very intent the caller started, so its extras reach it;
		// setup runs create, start and resume.
		return Robolectric.buildActivity(classe, aberta).setup().get();
	}

	static void clicar(View v) {
		v.performClick();
		// Idling runs what the click posted to the main thread, such as a dialog being shown,
		// before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	static void okNoAlerta() {
		clicar(ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	static String texto(Object tela, int id) {
		// Accepts either an Activity or a row view from linha; the cast on the next line fails if
		// the id does not name a TextView.
		View v = tela instanceof Activity ? ((Activity) tela).findViewById(id) : ((View) tela).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static void digitar(Activity tela, int id, String texto) {
		((TextView) tela.findViewById(id)).setText(texto);
	}

	static ListView lista(Activity tela) {
		return (ListView) tela.findViewById(R.id.listCartoes);
	}

	static View linha(Activity tela) {
		// Row 0 is built anew on every call, with no view to reuse, so a click on it runs the
		// adapter's listeners for the first card; the list must hold at least one card.
		return lista(tela).getAdapter().getView(0, null, lista(tela));
	}

	static String saldo(CartoesDebito tela) throws InterruptedException {
		clicar(linha(tela).findViewById(R.id.botao_consultar));
		// Waits for the query's progress dialog to close, then reads the alert the query left as
		// latest, for example "Saldo do cartão: R$ 10,20", and dismisses it.
		esperar(() -> !CartoesDebito.getDialogCancelavel(tela).isShowing());
		String mensagem = shadowOf(ultimoAlerta()).getMessage().toString();
		okNoAlerta();
		return mensagem;
	}

	/** Cartões pré-pagos → Adicionar → garagem pelo filtro e número → Adicionar. */
	static CartoesDebitoAdicionarCartao adicionar(CartoesDebito tela, String garagem, String numero) throws InterruptedException {
		clicar(tela.findViewById(R.id.btAdicionar));
		CartoesDebitoAdicionarCartao novo = proxima(tela, CartoesDebitoAdicionarCartao.class);
		digitar(novo, R.id.filtroGaragens, garagem);
		digitar(novo, R.id.editNumeroCartao, numero);
		clicar(novo.findViewById(R.id.btAdicionar));
		esperar(() -> !CartoesDebitoAdicionarCartao.getDialogCancelavel(novo).isShowing());
		// The spinner must have followed the text typed into the garage filter; a wrong match
		// would add the card to another garage.
		assertEquals(garagem, ((Spinner) novo.findViewById(R.id.spinnerGaragens)).getSelectedItem().toString());
		return novo;
	}

	static ActivityController<CartoesDebito> comCartao(String garagem, String numero) throws InterruptedException {
		// The controller is returned, not only the activity, so a test can drive the list through
		// pause, stop and destroy.
		ActivityController<CartoesDebito> controle = Robolectric.buildActivity(CartoesDebito.class).setup();
		CartoesDebito tela = controle.get();
		// isFinishing is how a successful add shows; on refusal the add screen stays open, as
		// cartaoDesconhecidoDaErro16 checks.
		assertTrue(adicionar(tela, garagem, numero).isFinishing());
		// The code handed back here is always RESULT_CANCELED; the next line checks that the list
		// re-enables its add button on return.
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarCartao.class), Activity.RESULT_CANCELED, null);
		assertTrue(tela.findViewById(R.id.btAdicionar).isEnabled());
		return controle;
	}

	@Test
	public void adicionaConsultaERemoveCartaoPrePago() throws Exception {
		ActivityController<CartoesDebito> controle = comCartao("Garagem Paulista", "600000208113000003");
		CartoesDebito tela = controle.get();
		assertEquals(1, lista(tela).getAdapter().getCount());
		assertEquals("Ana Lima", texto(linha(tela), R.id.nome_titular));
		assertEquals("Garagem Paulista", texto(linha(tela), R.id.nome_garagem));
		assertEquals("Saldo do cartão: R$ 10,20", saldo(tela));

		clicar(linha(tela).findViewById(R.id.botao_deletar));
		okNoAlerta();
		assertEquals(0, lista(tela).getAdapter().getCount());
		controle.pause().stop().destroy();
		// A second CartoesDebito built after the first is destroyed shows that the removal was
		// stored, not just taken off the adapter.
		assertEquals(0, lista(Robolectric.buildActivity(CartoesDebito.class).setup().get()).getAdapter().getCount());
	}

	@Test
	public void cartaoDesconhecidoDaErro16() throws Exception {
		CartoesDebito tela = Robolectric.buildActivity(CartoesDebito.class).setup().get();
		// This number is the one the first test adds under Garagem Paulista; under Estacionamento
		// Centro the service refuses it, so the add screen stays open with the invalid-card alert.
		CartoesDebitoAdicionarCartao novo = adicionar(tela, "Estacionamento Centro", "600000208113000003");
		assertFalse(novo.isFinishing());
		assertEquals(novo.getString(R.string.dialog_cartao_debito_invalido), shadowOf(ultimoAlerta()).getTitle().toString());
		okNoAlerta();
		assertTrue(novo.findViewById(R.id.btAdicionar).isEnabled());
	}

	static CartoesDebitoAdicionarSaldo recarga(CartoesDebito tela, String rps) throws InterruptedException {
		clicar(linha(tela).findViewById(R.id.botao_adicionar));
		CartoesDebitoAdicionarSaldo saldo = proxima(tela, CartoesDebitoAdicionarSaldo.class);
		// The value spinner starts at R$ 10,00, the amount that finalizar's balance check relies
		// on.
		assertEquals("R$ 10,00", ((Spinner) saldo.findViewById(R.id.spinnerValores)).getSelectedItem().toString());
		digitar(saldo, R.id.editRPS, rps);
		return saldo;
	}

	/** Aprovado → Finalizar (9): as telas de recarga fecham até a lista, que fica. */
	static void finalizar(CartoesDebito tela, CartoesDebitoAdicionarSaldo saldo, Activity pagamento) throws InterruptedException {
		// The approved screen is started by whichever screen paid: the card entry screen for a new
		// card, or the add-balance screen itself for a saved card.
		CartoesDebitoPagamentoAprovado aprovado = proxima(pagamento, CartoesDebitoPagamentoAprovado.class);
		// Um cartão de 18 dígitos aparece pelos dígitos 7 a 12 (Share.formatarCartaoDebito).
		assertEquals(aprovado.getString(R.string.cartao_debito_creditado) + " 104521", texto(aprovado, R.id.textTicket));
		assertTrue(texto(aprovado, R.id.editComprovante).startsWith("Comprovante"));
		clicar(aprovado.findViewById(R.id.btFinalizar));
		// Results go back from the inside out: approved to the paying screen, paying screen to
		// add-balance, then add-balance to the list, each step passing on the code the inner
		// screen set.
		shadowOf(pagamento).receiveResult(new Intent(pagamento, CartoesDebitoPagamentoAprovado.class), shadowOf(aprovado).getResultCode(), null);
		// With a saved card the paying screen is saldo itself, so relaying again would deliver a
		// second result to the same screen.
		if (pagamento != saldo)
			shadowOf(saldo).receiveResult(new Intent(saldo, pagamento.getClass()), shadowOf(pagamento).getResultCode(), null);
		assertTrue(pagamento.isFinishing() && saldo.isFinishing());
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarSaldo.class), shadowOf(saldo).getResultCode(), null);
		assertFalse(tela.isFinishing());
		// 35,00 is the card's starting 25,00 plus the default 10,00 top-up, so callers must use
		// the card that starts at 25,00.
		assertEquals("Saldo do cartão: R$ 35,00", saldo(tela));
	}

	@Test
	public void recargaComCartaoNovoAumentaOSaldo() throws Exception {
		CartoesDebito tela = comCartao("Estacionamento Centro", "500000104521000001").get();
		assertEquals("Saldo do cartão: R$ 25,00", saldo(tela));
		// An empty RPS is accepted here; rpsInvalidoDaErro7 shows that a non-empty wrong one is
		// refused before any screen opens.
		CartoesDebitoAdicionarSaldo saldo = recarga(tela, "");
		clicar(saldo.findViewById(R.id.btContinuar));
		CartoesDebitoAdicionarSaldoCartao pagamento = proxima(saldo, CartoesDebitoAdicionarSaldoCartao.class);
		assertEquals("R$ 10,00", texto(pagamento, R.id.textValor));
		// This number differs from the accepted one only in its last digit; it is refused with an
		// alert and the screen stays open for another try.
		digitar(pagamento, R.id.editNumero, "4111111111111112");
		digitar(pagamento, R.id.editValidade, "12/2030");
		digitar(pagamento, R.id.editCod, "123");
		clicar(pagamento.findViewById(R.id.btConfirmar));
		esperar(() -> !CartoesDebitoAdicionarSaldoCartao.getDialog(pagamento).isShowing());
		assertEquals("Número do cartão inválido.", shadowOf(ultimoAlerta()).getMessage().toString());
		okNoAlerta();

		// Only the number is retyped; the validity and security code remain from the refused
		// attempt.
		digitar(pagamento, R.id.editNumero, "4111111111111111");
		clicar(pagamento.findViewById(R.id.btConfirmar));
		finalizar(tela, saldo, pagamento);
	}

	@Test
	public void recargaComCartaoCadastrado() throws Exception {
		// A card saved through CadastroCartao beforehand is what makes btCartaoCadastrado show the
		// code dialog instead of offering registration, as
		// CartoesTest.semCartaoCadastradoOfereceOCadastro shows.
		CartoesTest.adicionarCartao(Robolectric.buildActivity(CadastroCartao.class).setup().get(), "5555555555554444");
		CartoesDebito tela = comCartao("Estacionamento Centro", "500000104521000001").get();
		CartoesDebitoAdicionarSaldo saldo = recarga(tela, "");
		clicar(saldo.findViewById(R.id.btCartaoCadastrado));
		// The saved-card payment runs in a DialogFragment tagged "Pagar Ticket" on the add-balance
		// screen, so saldo is both the adding screen and the paying screen.
		AlertDialog alerta = (AlertDialog) ((DialogFragment) saldo.getSupportFragmentManager().findFragmentByTag("Pagar Ticket")).getDialog();
		((TextView) alerta.findViewById(R.id.editCodigo)).setText("123");
		clicar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
		finalizar(tela, saldo, saldo);
	}

	@Test
	public void rpsInvalidoDaErro7() throws Exception {
		CartoesDebitoAdicionarSaldo saldo = recarga(comCartao("Estacionamento Centro", "500000104521000001").get(), "123");
		clicar(saldo.findViewById(R.id.btContinuar));
		assertEquals(saldo.getString(R.string.dialog_msg_rps_invalido), shadowOf(ultimoAlerta()).getMessage().toString());
		// No screen was started, so the RPS is checked before card payment opens.
		assertNull(shadowOf(saldo).peekNextStartedActivityForResult());
		okNoAlerta();
		assertTrue(saldo.findViewById(R.id.btContinuar).isEnabled());
	}
}
