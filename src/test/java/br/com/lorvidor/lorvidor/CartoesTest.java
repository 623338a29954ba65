/*
 * Robolectric tests for the saved credit card register and for the add-balance screen when no card
 * is saved, plus two helpers that the other test classes import. esperar polls a condition while
 * running the main looper, so callbacks that background work posts to the main thread are handled;
 * ultimoAlerta returns the newest alert. Each test points the service link at a local
 * ServidorEstacionamento and stops it afterwards.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import servidor.ServidorEstacionamento;

@RunWith(RobolectricTestRunner.class)
public class CartoesTest {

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

	static void esperar(BooleanSupplier condicao) throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about ten seconds, each idling the main looper so results
		// posted by a background task get handled.
		for (int i = 0; i < 1000 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// A last idle runs anything posted after the condition turned true, and the assertion
		// turns a timeout into a failure instead of a silent pass.
		ShadowLooper.idleMainLooper();
		assertTrue(condicao.getAsBoolean());
	}

	static AlertDialog ultimoAlerta() {
		// Null when no dialog has been shown; the cast fails if the latest dialog is not an
		// AlertDialog.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Adicionar → diálogo do cartão → OK; espera a tarefa terminar. */
	static void adicionarCartao(CadastroCartao tela, String numero) throws InterruptedException {
		Button adicionar = (Button) tela.findViewById(R.id.btAdicionar);
		adicionar.performClick();
		ShadowLooper.idleMainLooper();
		// The button stays disabled while the card dialog is open, so a second dialog cannot be
		// opened.
		assertFalse(adicionar.isEnabled());
		DialogFragment dialogo = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("Adicionar Cartão");
		AlertDialog alerta = (AlertDialog) dialogo.getDialog();
		((EditText) alerta.findViewById(R.id.editNumeroCartao)).setText(numero);
		alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Success is not checked here; callers assert on the list, a toast or an alert, so the
		// helper serves valid, duplicate and invalid numbers alike.
		esperar(() -> !CadastroCartao.getDialogCancelavel(tela).isShowing());
		assertTrue(adicionar.isEnabled());
	}

	@Test
	public void cadastroCancelaAdicionaRecusaDuplicadoERemove() throws Exception {
		CadastroCartao tela = Robolectric.buildActivity(CadastroCartao.class).setup().get();
		ListView lista = (ListView) tela.findViewById(R.id.listCartoes);
		assertEquals(0, lista.getAdapter().getCount());
		Button adicionar = (Button) tela.findViewById(R.id.btAdicionar);
		adicionar.performClick();
		ShadowLooper.idleMainLooper();
		DialogFragment dialogo = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("Adicionar Cartão");
		((AlertDialog) dialogo.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(adicionar.isEnabled());

		adicionarCartao(tela, "4111111111111111");
		assertEquals(1, lista.getAdapter().getCount());
		TextView linha = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.cartao_mascarado);
		// Only the last four digits show, behind twelve asterisks.
		assertEquals("************1111", linha.getText().toString());
		String guardado = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("CARTOES", "");
		// The "" default makes a missing key fail the check, and the stored text must not hold the
		// number in plain form.
		assertFalse(guardado.isEmpty() || guardado.contains("4111111111111111"));

		adicionarCartao(tela, "4111111111111111");
		// A duplicate is reported with a toast rather than an alert, and the list keeps its single
		// entry.
		assertEquals(tela.getString(R.string.dialog_cartao_cadastrado), ShadowToast.getTextOfLatestToast());
		assertEquals(1, lista.getAdapter().getCount());

		adicionarCartao(tela, "4111111111111112");
		assertEquals("Número do cartão inválido.", shadowOf(ultimoAlerta()).getMessage().toString());
		assertEquals(1, lista.getAdapter().getCount());

		// Guardado entre aberturas da tela; remover pede confirmação e também fica guardado.
		tela = Robolectric.buildActivity(CadastroCartao.class).setup().get();
		// A freshly built screen has to load the card from storage to show it.
		lista = (ListView) tela.findViewById(R.id.listCartoes);
		assertEquals(1, lista.getAdapter().getCount());
		lista.getAdapter().getView(0, null, lista).findViewById(R.id.botao_deletar).performClick();
		ShadowLooper.idleMainLooper();
		// The confirmation names the card in its masked form.
		assertEquals("Deseja remover o cartão ************1111?", shadowOf(ultimoAlerta()).getMessage().toString());
		ultimoAlerta().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, lista.getAdapter().getCount());
		// Reopening after the removal shows that the removal was written to storage too.
		tela = Robolectric.buildActivity(CadastroCartao.class).setup().get();
		assertEquals(0, ((ListView) tela.findViewById(R.id.listCartoes)).getAdapter().getCount());
	}

	@Test
	public void semCartaoCadastradoOfereceOCadastro() {
		// A single value of 1000 cents, shown as R$ 10,00, is put in Extras before the screen is
		// built.
		Extras.setValoresAdicionarCredito(Arrays.asList(new Moeda(1000)));
		CartoesDebitoAdicionarSaldo tela = Robolectric.buildActivity(CartoesDebitoAdicionarSaldo.class).setup().get();
		Button cadastrado = (Button) tela.findViewById(R.id.btCartaoCadastrado);
		cadastrado.performClick();
		ShadowLooper.idleMainLooper();
		// The button stays disabled while the no-card alert is showing.
		assertFalse(cadastrado.isEnabled());
		AlertDialog alerta = ultimoAlerta();
		assertEquals(tela.getString(R.string.dialog_msg_nenhum_cartao_cadastrado), shadowOf(alerta).getMessage().toString());
		assertEquals(tela.getString(R.string.dialog_nenhum_cartao_cadastrado), shadowOf(alerta).getTitle().toString());

		alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button opens CadastroCartao for a result and re-enables the button.
		Intent aberta = shadowOf(tela).getNextStartedActivityForResult().intent;
		assertEquals(CadastroCartao.class.getName(), aberta.getComponent().getClassName());
		assertTrue(cadastrado.isEnabled());
	}
}
