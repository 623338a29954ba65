/*
 * Drives the card validity field of PagamentoCartao: a click opens a DateDialogFragment with a
 * month picker and a two-digit year picker; OK writes "MM/20YY" into the field and into
 * PagamentoCartao's static month and year, while Cancel leaves both. abrirTela fills Extras before
 * building the screen. abrirDialogo must run before clicar or any use of fragment and dialog, and
 * it replaces both on every opening.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;
import br.com.lorvidor.lorvidor.picker.NumberPicker;
import br.com.lorvidor.lorvidor.utils.Extras;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Validade do cartão em PagamentoCartao pelo DateDialogFragment e seus NumberPickers. */
@RunWith(RobolectricTestRunner.class)
public class DialogosTest {

	private PagamentoCartao tela;
	private EditText validade;
	private DateDialogFragment fragment;
	private AlertDialog dialog;

	@Before
	public void abrirTela() {
		// Extras como os deixa a consulta de um ticket
		Extras.zerarExtras();
		// Extras is static and outlives each test, so it is reset just before these values are
		// set.
		Extras.setTicket("123456789012");
		Extras.setTarifa(500);
		Extras.setTarifaPaga(0);
		Extras.setPagamento("R$ 5,00");
		Extras.setSolitarCodigo(true);
		Extras.setPermiteRecorrencia(false);
		tela = Robolectric.buildActivity(PagamentoCartao.class).setup().get();
		validade = (EditText) tela.findViewById(R.id.editValidade);
	}

	private void abrirDialogo() {
		validade.performClick();
		ShadowLooper.idleMainLooper();
		fragment = (DateDialogFragment) tela.getSupportFragmentManager().findFragmentByTag("Validade do Cart\u00e3o");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void clicar(int botao) {
		dialog.getButton(botao).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static EditText campo(NumberPicker picker) {
		return (EditText) picker.findViewById(R.id.timepicker_input);
	}

	private static void digitar(NumberPicker picker, String texto) {
		EditText campo = campo(picker);
		// Characters are appended one at a time so the picker's filtering sees each keystroke as
		// typing would and can drop single characters.
		for (char c : texto.toCharArray()) {
			campo.getText().append(c);
		}
	}

	@Test
	public void escolheMesComBotoesEAnoDigitado() {
		Calendar hoje = Calendar.getInstance();
		int mesAtual = hoje.get(Calendar.MONTH) + 1;
		abrirDialogo();
		NumberPicker mes = fragment.getNpMes();
		NumberPicker ano = fragment.getNpAno();
		assertEquals(String.format("%02d", mesAtual), campo(mes).getText().toString());
		assertEquals(String.format("%02d", hoje.get(Calendar.YEAR) % 100), campo(ano).getText().toString());

		View mais = mes.findViewById(R.id.increment);
		View menos = mes.findViewById(R.id.decrement);
		// From 12, + wraps to 1, + gives 2 and − gives 1 again.
		mes.setCurrent(12);
		mais.performClick();
		mais.performClick();
		menos.performClick();
		// dezembro + 1 volta a janeiro
		int esperado = 1;
		assertEquals(String.format("%02d", esperado), campo(mes).getText().toString());

		// Segurar "+" repete o passo até soltar
		View maisAno = ano.findViewById(R.id.increment);
		maisAno.performLongClick();
		ShadowLooper.idleMainLooper();
		// After the long click, 650 ms of holding plus the steps still posted up to 2 s after
		// release move the year three steps in all, from the current YY to YY + 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
		long t = SystemClock.uptimeMillis();
		maisAno.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(String.format("%02d", (hoje.get(Calendar.YEAR) + 3) % 100), campo(ano).getText().toString());

		campo(ano).getText().clear();
		digitar(ano, "31");
		clicar(AlertDialog.BUTTON_POSITIVE);

		// The typed two-digit year 31 is shown as 2031, while getAno keeps the two digits.
		assertEquals(String.format("%02d", esperado) + "/2031", validade.getText().toString());
		assertEquals(esperado, PagamentoCartao.getMes());
		assertEquals(31, PagamentoCartao.getAno());
		// reaberto, o diálogo parte da validade escolhida
		abrirDialogo();
		// The reopened picker starts from the stored year, not from the current one.
		assertEquals("31", campo(fragment.getNpAno()).getText().toString());
	}

	@Test
	public void textoAlemDoIntervaloRecusado() {
		abrirDialogo();
		EditText mes = campo(fragment.getNpMes());
		mes.getText().clear();
		digitar(fragment.getNpMes(), "13");
		// "1" then "3" would make 13, past December, so the 3 is dropped; "2" then makes 12.
		assertEquals("1", mes.getText().toString());
		digitar(fragment.getNpMes(), "2");
		assertEquals("12", mes.getText().toString());
		EditText ano = campo(fragment.getNpAno());
		ano.getText().clear();
		digitar(fragment.getNpAno(), "4x05");
		// The letter is dropped, and "5" would make 405, so it is dropped as well, leaving 40.
		assertEquals("40", ano.getText().toString());
		clicar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("12/2040", validade.getText().toString());
	}

	@Test
	public void cancelarMantemValidade() {
		abrirDialogo();
		campo(fragment.getNpMes()).getText().clear();
		digitar(fragment.getNpMes(), "7");
		campo(fragment.getNpAno()).getText().clear();
		digitar(fragment.getNpAno(), "30");
		clicar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("07/2030", validade.getText().toString());

		abrirDialogo();
		fragment.getNpMes().findViewById(R.id.increment).performClick();
		campo(fragment.getNpAno()).getText().clear();
		digitar(fragment.getNpAno(), "35");
		clicar(AlertDialog.BUTTON_NEGATIVE);
		// The increment and the typed 35 are discarded by Cancel, so the field and the statics
		// keep 07/2030.
		assertEquals("07/2030", validade.getText().toString());
		assertEquals(7, PagamentoCartao.getMes());
		assertEquals(30, PagamentoCartao.getAno());
		// Once dismissed, the fragment is removed from the fragment manager.
		assertNull(tela.getSupportFragmentManager().findFragmentByTag("Validade do Cart\u00e3o"));
	}
}
