package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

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
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.utils.JsonHelper;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;
import servidor.ServidorEstacionamento;

/** Ticket lookup and payments (J3, J5, J6, J7) through the screens, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class PagamentoTest {
	static final String VISA = "4111111111111111";
	ServidorEstacionamento servidor;

	@Before
	public void iniciar() {
		servidor = ServidorEstacionamento.iniciar(0);
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
	}

	@After
	public void parar() {
		servidor.parar();
	}

	/** Runs the main looper until the task behind the progress dialog has finished. */
	static void aguardar(ProgressDialog d) throws InterruptedException {
		for (int i = 0; i < 400 && d.isShowing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(d.isShowing());
	}

	static void clicar(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void escrever(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The screen the activity started for a result, created from the started intent. */
	static <T extends Activity> T proxima(Activity origem, Class<T> tipo) {
		Intent i = shadowOf(origem).getNextStartedActivityForResult().intent;
		assertEquals(tipo.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(tipo, i).setup().get();
	}

	static AlertDialog alerta(String titulo, String mensagem) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing());
		ShadowAlertDialog s = shadowOf((AlertDialog) d);
		assertEquals(titulo, s.getTitle().toString());
		assertEquals(mensagem, s.getMessage().toString());
		return (AlertDialog) d;
	}

	static void ok(AlertDialog a) {
		a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Dialog fragmento(FragmentActivity a, String tag) {
		ShadowLooper.idleMainLooper();
		return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	/** Types the ticket on PagamentoEscanear and sends it. */
	static PagamentoEscanear consultar(String ticket) throws InterruptedException {
		PagamentoEscanear e = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		escrever(e, R.id.editTicket, ticket);
		clicar(e, R.id.btEnviar);
		aguardar(PagamentoEscanear.dialogOf(e));
		return e;
	}

	/** Card number, validity two years ahead through the date dialog, and code. */
	static void preencherCartao(PagamentoCartao c, String numero) {
		escrever(c, R.id.editNumero, numero);
		clicar(c, R.id.editValidade);
		DateDialogFragment f = (DateDialogFragment) c.getSupportFragmentManager().findFragmentByTag("Validade do Cart\u00e3o");
		f.getNpAno().findViewById(R.id.increment).performClick();
		f.getNpAno().findViewById(R.id.increment).performClick();
		((AlertDialog) f.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		escrever(c, R.id.editCod, "123");
	}

	/** Looks the ticket up, Continuar, fills the card screen; Confirmar is left to the caller. */
	static PagamentoCartao cartaoPara(String ticket) throws InterruptedException {
		PagamentoTicket t = proxima(consultar(ticket), PagamentoTicket.class);
		clicar(t, R.id.btContinuar);
		PagamentoCartao c = proxima(t, PagamentoCartao.class);
		preencherCartao(c, VISA);
		return c;
	}

	static PagamentoAprovado confirmar(PagamentoCartao c) throws InterruptedException {
		clicar(c, R.id.btConfirmar);
		aguardar(PagamentoCartao.dialogOf(c));
		return proxima(c, PagamentoAprovado.class);
	}

	/** Pays a ticket with "save for recurring" ticked, so the device gets recurring payment. */
	static void registrarRecorrente(String ticket, String senha) throws InterruptedException {
		PagamentoCartao c = cartaoPara(ticket);
		((CheckBox) c.findViewById(R.id.cbSalvar)).setChecked(true);
		escrever(c, R.id.editEmail, "ana@exemplo.com");
		escrever(c, R.id.editSenha, senha);
		escrever(c, R.id.editSenha2, senha);
		confirmar(c);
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
		ok(alerta("Ticket inv\u00e1lido!", "Ticket n\u00e3o encontrado. Confira o n\u00famero."));
		consultar("");
		ok(alerta("Ticket obrigat\u00f3rio", "Informe o n\u00famero do ticket."));
		servidor.parar();
		PagamentoEscanear e = consultar("100000000001");
		ok(alerta("Erro de conex\u00e3o", "N\u00e3o foi poss\u00edvel conectar ao servidor. Tente novamente."));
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
		assertEquals("Ticket pago:  200000000004", texto(a, R.id.textTicket));
		assertTrue(texto(a, R.id.editComprovante).contains("************1111"));
		// Finalizar closes the receipt, the card screen and the ticket screen (result 9).
		clicar(a, R.id.btFinalizar);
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
		escrever(c, R.id.editNumero, "4111111111111112");
		clicar(c, R.id.btConfirmar);
		aguardar(PagamentoCartao.dialogOf(c));
		ok(alerta("Pagamento n\u00e3o autorizado", "N\u00famero do cart\u00e3o inv\u00e1lido."));
		assertTrue(c.findViewById(R.id.btConfirmar).isEnabled());
		escrever(c, R.id.editNumero, "");
		clicar(c, R.id.btConfirmar);
		aguardar(PagamentoCartao.dialogOf(c));
		ok(alerta("Cart\u00e3o inv\u00e1lido", "Informe um n\u00famero de cart\u00e3o v\u00e1lido."));
		escrever(c, R.id.editNumero, VISA);
		((CheckBox) c.findViewById(R.id.cbSalvar)).setChecked(true);
		escrever(c, R.id.editEmail, "ana@");
		clicar(c, R.id.btConfirmar);
		aguardar(PagamentoCartao.dialogOf(c));
		ok(alerta("E-mail inv\u00e1lido", "Informe um e-mail v\u00e1lido."));

		PagamentoTicket t = proxima(consultar("200000000006"), PagamentoTicket.class);
		escrever(t, R.id.editRPS, "12345");
		clicar(t, R.id.btContinuar);
		ok(alerta("RPS inv\u00e1lido", "Informe um RPS v\u00e1lido."));
		assertTrue(t.findViewById(R.id.btContinuar).isEnabled());
	}

	@Test
	public void pagaComCartaoCadastrado() throws Exception {
		PagamentoTicket t = proxima(consultar("100000000003"), PagamentoTicket.class);
		// A card saved as the card screen saves it: encrypted by the service, kept encrypted in prefs.
		Erro cifrado = JsonHelper.criptografarCartao(t, "5555555555554444", "1230");
		assertEquals(0, cifrado.getErro());
		Cartao cartao = new Cartao();
		cartao.setCartao(Share.formatarCartao("5555555555554444"));
		cartao.setBandeira("Mastercard");
		cartao.setCartaoCriptografado(cifrado.getMensagem());
		ArrayList<Cartao> cartoes = new ArrayList<Cartao>();
		cartoes.add(cartao);
		Share.savePreferenceVar(t, cartoes, "CARTOES");

		clicar(t, R.id.btCartaoCadastrado);
		Dialog d = fragmento(t, "Pagar Ticket");
		((TextView) d.findViewById(R.id.editCodigo)).setText("321");
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		aguardar(PagamentoTicket.dialogOf(t));
		PagamentoAprovado a = proxima(t, PagamentoAprovado.class);
		assertTrue(texto(a, R.id.editComprovante).contains("************4444"));
	}

	@Test
	public void pagamentoRecorrente() throws Exception {
		registrarRecorrente("100000000001", "1234");
		PagamentoRecorrente r = proxima(consultar("100000000002"), PagamentoRecorrente.class);
		assertEquals("Confirmar\n************1111", texto(r, R.id.btConfirmar));
		assertEquals("R$ 15,00", texto(r, R.id.textValor));
		escrever(r, R.id.editSenha, "9999");
		clicar(r, R.id.btConfirmar);
		aguardar(PagamentoRecorrente.dialogOf(r));
		ok(alerta("Pagamento n\u00e3o autorizado", "Senha incorreta."));
		escrever(r, R.id.editSenha, "1234");
		clicar(r, R.id.btConfirmar);
		aguardar(PagamentoRecorrente.dialogOf(r));
		PagamentoAprovado a = proxima(r, PagamentoAprovado.class);
		assertEquals("Ticket pago:  100000000002", texto(a, R.id.textTicket));
	}

	@Test
	public void recorrenteSemSenhaOuOutroCartao() throws Exception {
		registrarRecorrente("200000000004", "abc");
		PagamentoRecorrente r = proxima(consultar("200000000006"), PagamentoRecorrente.class);
		clicar(r, R.id.btConfirmar);
		aguardar(PagamentoRecorrente.dialogOf(r));
		ok(alerta("Senha obrigat\u00f3ria", "Informe a senha."));
		assertTrue(r.findViewById(R.id.btConfirmar).isEnabled());
		clicar(r, R.id.btOutro);
		PagamentoCartao c = proxima(r, PagamentoCartao.class);
		assertEquals("R$ 25,00", texto(c, R.id.textValor));
		preencherCartao(c, VISA);
		assertNotNull(confirmar(c));
	}
}
