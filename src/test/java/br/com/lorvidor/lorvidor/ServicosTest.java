/*
 * Robolectric tests of the Servicos start screen. They check that each list entry opens its
 * screen, that saved cards of the old kind are removed only on the first start, and that settings
 * changed in Setup reach the static Propriedades when Servicos resumes. The scanner is reset to
 * ZBAR after every test, because the settings test switches it and Propriedades is static.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import br.com.lorvidor.lorvidor.menu.Setup;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.utils.Propriedades;

@RunWith(RobolectricTestRunner.class)
public class ServicosTest {

	@After
	public void voltarAoLeitorPadrao() {
		Propriedades.setScanner(Scanners.ZBAR);
	}

	@Test
	public void cadaServicoAbreSuaTela() {
		Servicos servicos = Robolectric.buildActivity(Servicos.class).setup().get();
		ListView lista = (ListView) servicos.findViewById(R.id.listView1);
		// The array order must match the list order, since item i is expected to start telas[i].
		Class<?>[] telas = { PagamentoEscanear.class, CadastroCartao.class, CartoesDebito.class,
				MapaGaragens.class, PagamentosEfetuados.class, Informacoes.class };
		assertEquals(telas.length, lista.getAdapter().getCount());
		for (int i = 0; i < telas.length; i++) {
			// The item is clicked with a null view, and position and id are both i.
			lista.performItemClick(null, i, i);
			Intent aberta = shadowOf(servicos).getNextStartedActivity();
			assertEquals(telas[i].getName(), aberta.getComponent().getClassName());
		}
	}

	@Test
	public void inicioRemoveCartoesAntigosUmaVez() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit() writes synchronously, so the value is in place before the screen starts.
		prefs.edit().putString("CARTOES", "antigo").commit();
		Robolectric.buildActivity(Servicos.class).setup();
		assertFalse(prefs.contains("CARTOES"));
		prefs.edit().putString("CARTOES", "novo").commit();
		Robolectric.buildActivity(Servicos.class).setup();
		// The second start leaves the new value alone, which shows the removal is not repeated.
		assertEquals("novo", prefs.getString("CARTOES", null));
	}

	@Test
	public void configuracoesChegamAsPropriedadesNaVolta() {
		ActivityController<Servicos> controle = Robolectric.buildActivity(Servicos.class).setup();
		Servicos servicos = controle.get();
		// With no saved settings, starting applies these defaults for the address and the scanner.
		assertEquals("http://127.0.0.1:8080", Propriedades.getLinkServicos());
		assertEquals(Scanners.ZBAR, Propriedades.getScanner());

		assertTrue(servicos.onOptionsItemSelected(new RoboMenuItem(R.id.menu_configuracoes)));
		Intent aberta = shadowOf(servicos).getNextStartedActivity();
		assertEquals(Setup.class.getName(), aberta.getComponent().getClassName());
		// The screen is paused so that resume() later runs the step that reads the settings.
		controle.pause();

		Setup setup = Robolectric.buildActivity(Setup.class, aberta).setup().get();
		ListPreference scanner = (ListPreference) setup.findPreference("scanner");
		assertEquals("ZBAR", scanner.getSummary());
		// setValue does not call the change listener, so the listener is invoked directly before
		// the value is stored, as a user change would do.
		assertTrue(scanner.getOnPreferenceChangeListener().onPreferenceChange(scanner, "BARCODESCANNER"));
		scanner.setValue("BARCODESCANNER");
		assertEquals("BARCODESCANNER", scanner.getSummary());
		EditTextPreference ip = (EditTextPreference) setup.findPreference("ip");
		ip.getOnPreferenceChangeListener().onPreferenceChange(ip, "localhost");
		ip.setText("localhost");
		EditTextPreference porta = (EditTextPreference) setup.findPreference("porta");
		porta.getOnPreferenceChangeListener().onPreferenceChange(porta, "9090");
		porta.setText("9090");
		assertEquals("9090", porta.getSummary());

		controle.resume();
		ShadowLooper.idleMainLooper();
		assertEquals(Scanners.BARCODESCANNER, Propriedades.getScanner());
		assertEquals("http://localhost:9090", Propriedades.getLinkServicos());
		assertEquals("http://localhost:9090/informacoes", Propriedades.getLinkInfo());
	}
}
