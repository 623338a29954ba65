/*
 * Robolectric tests of the ticket payment flow, plus static helpers that other test classes
 * import. A ticket typed on PagamentoEscanear leads to PagamentoTicket, then PagamentoCartao, then
 * PagamentoAprovado, or to PagamentoRecorrente when the device has recurring payment. Each next
 * screen is taken with proxima from the one that started it. Steps that call the service run
 * behind a ProgressDialog, which executar and aguardar poll until it is hidden. Every test owns a
 * ServidorEstacionamento, and the static service link is pointed at it before each test.
 */
package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.digitar;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.proxima;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.texto;
import static br.com.lorvidor.lorvidor.CartoesTest.esperar;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.utils.JsonHelper;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;
import servidor.ServidorEstacionamento;

/** Ticket lookup and payments with a new, saved and recurring card through the screens, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class PagamentoTest {
	static final String VISA = "4111111111111111";
	ServidorEstacionamento servidor = ServidorEstacionamento.iniciar(0);

	@Before
	public void iniciar() {
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
	}

	@After
	public void parar() {
		servidor.parar();
	}

	static void aguardar(ProgressDialog d) throws InterruptedException {
		// The dialog hides when the background task ends, so polling isShowing waits for that task
		// without knowing its thread.
		esperar(() -> !d.isShowing());
	}

	static void clicar(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, so dialogs and started activities
		// exist before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/** Checks the alert shown and presses its OK. */
	static void alerta(String titulo, String mensagem) {
		Dialog d = ShadowDialog.getLatestDialog();
		// ProgressDialog extends AlertDialog, so the second check keeps a still-visible spinner
		// from passing as the alert.
		assertTrue(d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing());
		ShadowAlertDialog s = shadowOf((AlertDialog) d);
		assertEquals(titulo, s.getTitle().toString());
		assertEquals(mensagem, s.getMessage().toString());
		// Pressing OK closes the alert, so a later alerta call checks the dialog shown after it.
		ok((AlertDialog) d);
	}

	static void ok(AlertDialog a) {
		// The handlers of the positive button run only after the main looper is idled.
		a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Types the ticket on PagamentoEscanear and sends it. */
	static PagamentoEscanear consultar(String ticket) throws InterruptedException {
		PagamentoEscanear e = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		digitar(e, R.id.editTicket, ticket);
		// The dialog is taken from the screen before the click, so executar can wait on the task
		// the click starts.
		executar(e, R.id.btEnviar, PagamentoEscanear.dialogOf(e));
		return e;
	}

	/** Card number, validity two years ahead through the date dialog, and code. */
	static void preencherCartao(PagamentoCartao c, String numero) {
		digitar(c, R.id.editNumero, numero);
		// Clicking the validity field opens the DateDialogFragment, found by its tag. Two clicks
		// on the year picker's increment set the year two steps ahead, so the card stays valid
		// whatever the test date.
		clicar(c, R.id.editValidade);
		DateDialogFragment f = (DateDialogFragment) c.getSupportFragmentManager().findFragmentByTag("Validade do Cartão");
		f.getNpAno().findViewById(R.id.increment).performClick();
		f.getNpAno().findViewById(R.id.increment).performClick();
		ok((AlertDialog) f.getDialog());
		digitar(c, R.id.editCod, "123");
	}

	/** Looks the ticket up, Continuar, fills the card screen; Confirmar is left to the caller. */
	static PagamentoCartao cartaoPara(String ticket) throws InterruptedException {
		// The ticket must be payable: proxima expects PagamentoTicket as the next screen, not an
		// alert or the recurring screen.
		PagamentoTicket t = proxima(consultar(ticket), PagamentoTicket.class);
		clicar(t, R.id.btContinuar);
		PagamentoCartao c = proxima(t, PagamentoCartao.class);
		preencherCartao(c, VISA);
		return c;
	}

	/** Clicks the button and waits for the task it starts. */
	static void executar(Activity a, int botao, ProgressDialog d) throws InterruptedException {
		clicar(a, botao);
		aguardar(d);
	}

	static void recusado(PagamentoCartao c, String titulo, String mensagem) throws InterruptedException {
		// This differs from confirmar only in what follows the wait: an alert, not the next
		// screen.
		executar(c, R.id.btConfirmar, PagamentoCartao.dialogOf(c));
		alerta(titulo, mensagem);
	}

	static PagamentoAprovado confirmar(PagamentoCartao c) throws InterruptedException {
		executar(c, R.id.btConfirmar, PagamentoCartao.dialogOf(c));
		return proxima(c, PagamentoAprovado.class);
	}

	@Test
	public void consultaTicketDigitado() throws Exception {
		PagamentoTicket t = proxima(consultar("100000000001"), PagamentoTicket.class);
		assertEquals("100000000001", texto(t, R.id.textTicket));
		assertEquals("Estacionamento Centro", texto(t, R.id.textGaragem));
		assertEquals("1h35", texto(t, R.id.textPermanencia));
		assertEquals("R$ 12,50", texto(t, R.id.editValor));
	}

	@Test
	public void consultaComErro() throws Exception {
		consultar("999999999999");
		alerta("Ticket inválido!", "Ticket não encontrado. Confira o número.");
		consultar("");
		alerta("Ticket obrigatório", "Informe o número do ticket.");
		servidor.parar();
		PagamentoEscanear e = consultar("100000000001");
		alerta("Erro de conexão", "Não foi possível conectar ao servidor. Tente novamente.");
		// After the failure the send button is enabled again, so the user can retry.
		assertTrue(e.findViewById(R.id.btEnviar).isEnabled());
	}

	@Test
	public void pagaComCartaoNovo() throws Exception {
		PagamentoEscanear e = consultar("200000000004");
		PagamentoTicket t = proxima(e, PagamentoTicket.class);
		clicar(t, R.id.btContinuar);
		PagamentoCartao c = proxima(t, PagamentoCartao.class);
		assertEquals("R$ 18,00", texto(c, R.id.textValor));
		preencherCartao(c, VISA);
		PagamentoAprovado a = confirmar(c);
		assertEquals("Ticket pago: 200000000004", texto(a, R.id.textTicket));
		// The receipt masks the card down to its last four digits.
		assertTrue(texto(a, R.id.editComprovante).contains("************1111"));
		// The address sent with the payment is one of this device's, when it has one besides loopback.
		String ip = Share.getLocalIpAddress();
		// The assertion message is the address itself, so a failure shows which address was sent.
		assertTrue(ip, ip == null || NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null);
		// Finalizar closes the receipt, the card screen and the ticket screen (result 9).
		clicar(a, R.id.btFinalizar);
		// Result code 9 goes up the chain: each parent that receives it finishes, down to the
		// ticket screen, while PagamentoEscanear stays open.
		assertEquals(9, shadowOf(a).getResultCode());
		shadowOf(c).receiveResult(a.getIntent(), 9, null);
		assertTrue(c.isFinishing());
		shadowOf(t).receiveResult(c.getIntent(), 9, null);
		assertTrue(t.isFinishing());
		assertFalse(e.isFinishing());
		// The service now holds the ticket as paid.
		assertEquals("Ticket pago", texto(proxima(consultar("200000000004"), PagamentoTicket.class), R.id.editValor));
	}

	@Test
	public void pagamentoComCartaoRecusadoOuCamposInvalidos() throws Exception {
		PagamentoCartao c = cartaoPara("200000000004");
		digitar(c, R.id.editNumero, "4111111111111112");
		// After a refusal the confirm button is enabled again, so the card can be corrected on the
		// same screen.
		recusado(c, "Pagamento não autorizado", "Número do cartão inválido.");
		assertTrue(c.findViewById(R.id.btConfirmar).isEnabled());
		digitar(c, R.id.editNumero, "");
		// The empty number is checked on the card screen and gets a different title from the
		// service refusal.
		recusado(c, "Cartão inválido", "Informe um número de cartão válido.");
		digitar(c, R.id.editNumero, VISA);
		((CheckBox) c.findViewById(R.id.cbSalvar)).setChecked(true);
		digitar(c, R.id.editEmail, "ana@");
		// With "save" ticked the e-mail is validated too, and an address with nothing after the @
		// is refused.
		recusado(c, "E-mail inválido", "Informe um e-mail válido.");

		PagamentoTicket t = proxima(consultar("200000000006"), PagamentoTicket.class);
		// The RPS field is checked on the ticket screen before Continuar moves on, for ticket
		// 200000000006.
		digitar(t, R.id.editRPS, "12345");
		clicar(t, R.id.btContinuar);
		alerta("RPS inválido", "Informe um RPS válido.");
		assertTrue(t.findViewById(R.id.btContinuar).isEnabled());
	}

	@Test
	public void pagaComCartaoCadastrado() throws Exception {
		PagamentoTicket t = proxima(consultar("100000000003"), PagamentoTicket.class);
		// A card saved as the card screen saves it: encrypted by the service, kept encrypted in prefs.
		Cartao cartao = new Cartao();
		cartao.setCartao(Share.formatarCartao("5555555555554444"));
		cartao.setBandeira("Mastercard");
		// The card is encrypted by the service through JsonHelper, and only the encrypted text is
		// kept in the saved card.
		cartao.setCartaoCriptografado(JsonHelper.criptografarCartao(t, "5555555555554444", "1299").getMensagem());
		// The list is stored under the preference key CARTOES, where the ticket screen reads saved
		// cards.
		Share.savePreferenceVar(t, new ArrayList<Cartao>(Arrays.asList(cartao)), "CARTOES");
		clicar(t, R.id.btCartaoCadastrado);
		// btCartaoCadastrado opens a dialog fragment tagged "Pagar Ticket"; its AlertDialog holds
		// the security-code field.
		AlertDialog d = (AlertDialog) ((DialogFragment) t.getSupportFragmentManager().findFragmentByTag("Pagar Ticket")).getDialog();
		((TextView) d.findViewById(R.id.editCodigo)).setText("321");
		ok(d);
		// OK starts the payment on the ticket screen itself, so that screen's progress dialog is
		// the one to wait on.
		aguardar(PagamentoTicket.dialogOf(t));
		PagamentoAprovado a = proxima(t, PagamentoAprovado.class);
		assertTrue(texto(a, R.id.editComprovante).contains("************4444"));
	}

	@Test
	public void pagamentoRecorrente() throws Exception {
		// Paid with "save for recurring" ticked: the device gets recurring payment.
		PagamentoCartao c = cartaoPara("100000000001");
		((CheckBox) c.findViewById(R.id.cbSalvar)).setChecked(true);
		digitar(c, R.id.editEmail, "ana@exemplo.com");
		digitar(c, R.id.editSenha, "1234");
		digitar(c, R.id.editSenha2, "1234");
		confirmar(c);
		// Once a payment has been saved for recurring use, the next ticket opens
		// PagamentoRecorrente instead of the ticket screen.
		PagamentoRecorrente r = proxima(consultar("100000000002"), PagamentoRecorrente.class);
		assertEquals("Confirmar\n************1111", texto(r, R.id.btConfirmar));
		assertEquals("R$ 15,00", texto(r, R.id.textValor));
		executar(r, R.id.btConfirmar, PagamentoRecorrente.dialogOf(r));
		// An empty password is refused before any payment is tried.
		alerta("Senha obrigatória", "Informe a senha.");
		digitar(r, R.id.editSenha, "9999");
		executar(r, R.id.btConfirmar, PagamentoRecorrente.dialogOf(r));
		alerta("Pagamento não autorizado", "Senha incorreta.");
		// After the wrong password the button is enabled again for another try.
		assertTrue(r.findViewById(R.id.btConfirmar).isEnabled());
		clicar(r, R.id.btOutro);
		assertEquals("R$ 15,00", texto(proxima(r, PagamentoCartao.class), R.id.textValor));
		// btOutro only starts the card screen, which proxima inspects. The recurring screen stays
		// usable, so the correct password completes the payment from it.
		digitar(r, R.id.editSenha, "1234");
		executar(r, R.id.btConfirmar, PagamentoRecorrente.dialogOf(r));
		assertEquals("Ticket pago: 100000000002", texto(proxima(r, PagamentoAprovado.class), R.id.textTicket));
	}
}
