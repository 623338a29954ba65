/*
 * Robolectric tests for Moeda's text and for Dialogs.alertaErros, which shows the title and
 * message for an error code and re-enables a given button only when the alert is confirmed with
 * OK.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.utils.Dialogs;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void moedaMostraReaisEDoisDigitosDeCentavos() {
		assertEquals("R$ 12,50", new Moeda(1250).toString());
		assertEquals("R$ 0,05", new Moeda(5).toString());
		// Cents become reais with two cent digits: 1250 gives "R$ 12,50", 5 gives "R$ 0,05", and
		// the sign stays in front of the reais, so -107 gives "R$ -1,07".
		assertEquals("R$ -1,07", new Moeda(-107).toString());
	}

	@Test
	public void codigoDeErroMostraSeusTextosEOkReativaOBotao() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button botao = new Button(activity);
		botao.setEnabled(false);

		// Code 0 shows no alert and leaves the button as it was.
		Dialogs.alertaErros(0, activity, botao);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Dialogs.alertaErros(14, activity, botao);
		ShadowLooper.idleMainLooper();
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alerta.isShowing());
		assertEquals(activity.getString(R.string.dialog_ticket_obrigatorio), shadowOf(alerta).getTitle().toString());
		assertEquals(activity.getString(R.string.dialog_msg_ticket_obrigatorio), shadowOf(alerta).getMessage().toString());
		// The button stays disabled while the alert is up; only OK enables it.
		assertFalse(botao.isEnabled());
		alerta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(botao.isEnabled());
		assertFalse(alerta.isShowing());
	}
}
