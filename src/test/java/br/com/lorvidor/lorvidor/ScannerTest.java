package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.clicar;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.digitar;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.linha;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.proxima;
import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.texto;
import static br.com.lorvidor.lorvidor.CartoesTest.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.scanner.ZBarScannerActivity;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import servidor.ServidorEstacionamento;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

	/**
	 * The ticket is 12 digits long, which matches the SCAN_DIGITS the ticket screen asks for.
	 */
	private static final String TICKET = "100000000001";
	/**
	 * The prepaid card is 18 digits long, which matches the SCAN_DIGITS the card screen asks for.
	 */
	private static final String CARTAO = "600000208113000003";
	private static final String SCAN = "com.google.zxing.client.android.SCAN";
	/**
	 * abrirCamera sets this preview size, and quadro builds frames of the same size; a frame of
	 * another size would not match the preview the scanner reads.
	 */
	private static final int LARGURA = 640, ALTURA = 480;

	private ServidorEstacionamento servidor;

	@Before
	public void iniciar() {
		servidor = ServidorEstacionamento.iniciar(0);
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
		Propriedades.setScanner(Scanners.ZBAR);
	}

	@After
	public void parar() {
		servidor.parar();
		Propriedades.setScanner(Scanners.ZBAR);
	}

	@Test
	public void zbarLeOCodigoDaCameraEConsultaOTicket() throws Exception {
		PagamentoEscanear tela = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		ShadowActivity.IntentForResult pedido = escanear(tela);
		assertEquals(32, pedido.requestCode);
		assertEquals(12, pedido.intent.getIntExtra("SCAN_DIGITS", 0));

		ZBarScannerActivity escaner = abrirCamera(pedido.intent);
		// mCamera is read directly from the activity so its shadow can drive focus and preview.
		Camera camera = escaner.mCamera;
		ShadowCamera sombra = shadowOf(camera);
		assertTrue(sombra.isPreviewing());

		// Foco automático: terminado um, o próximo é pedido um segundo depois.
		assertTrue(sombra.hasRequestedAutoFocus());
		sombra.invokeAutoFocusCallback(true, camera);
		// The focus callback clears the pending request, and the next request appears only after
		// the clock moves on.
		assertFalse(sombra.hasRequestedAutoFocus());
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(sombra.hasRequestedAutoFocus());

		sombra.invokePreviewCallback(quadro(null)); // quadro sem código: continua lendo
		assertFalse(escaner.isFinishing());
		sombra.invokePreviewCallback(quadro(TICKET));
		assertTrue(escaner.isFinishing());
		// A successful read finishes the screen and releases the camera at the same time.
		assertTrue(sombra.isReleased());
		assertEquals(Activity.RESULT_OK, shadowOf(escaner).getResultCode());
		Intent resultado = shadowOf(escaner).getResultIntent();
		assertEquals(TICKET, resultado.getStringExtra("SCAN_RESULT"));

		// Delivering the result fills editTicket and starts the lookup, so the ticket screen
		// follows with no extra click.
		shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, resultado);
		assertEquals(TICKET, ((EditText) tela.findViewById(R.id.editTicket)).getText().toString());
		proxima(tela, PagamentoTicket.class);
	}

	@Test
	public void zbarLeOCartaoPrePagoDe18Digitos() throws Exception {
		CartoesDebito tela = Robolectric.buildActivity(CartoesDebito.class).setup().get();
		clicar(tela.findViewById(R.id.btAdicionar));
		CartoesDebitoAdicionarCartao novo = proxima(tela, CartoesDebitoAdicionarCartao.class);
		digitar(novo, R.id.filtroGaragens, "Garagem Paulista");
		clicar(novo.findViewById(R.id.btEscanear));
		ShadowActivity.IntentForResult pedido = shadowOf(novo).getNextStartedActivityForResult();
		assertEquals(18, pedido.intent.getIntExtra("SCAN_DIGITS", 0));

		ZBarScannerActivity escaner = abrirCamera(pedido.intent);
		shadowOf(escaner.mCamera).invokePreviewCallback(quadro(CARTAO));
		assertTrue(escaner.isFinishing());
		// The scanner's actual code and intent are passed on, so the screen sees exactly what the
		// camera returned.
		shadowOf(novo).receiveResult(pedido.intent, shadowOf(escaner).getResultCode(), shadowOf(escaner).getResultIntent());
		assertEquals(CARTAO, texto(novo, R.id.editNumeroCartao));

		clicar(novo.findViewById(R.id.btAdicionar));
		// Adding the card goes through the service in the background, so the test polls until the
		// add screen closes.
		esperar(novo::isFinishing);
		shadowOf(tela).receiveResult(new Intent(tela, CartoesDebitoAdicionarCartao.class), Activity.RESULT_CANCELED, null);
		assertEquals("Garagem Paulista", texto(linha(tela), R.id.nome_garagem));
		assertEquals("Ana Lima", texto(linha(tela), R.id.nome_titular));
	}

	@Test
	public void voltarDoEscanerMostraErro11() {
		PagamentoEscanear tela = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		ShadowActivity.IntentForResult pedido = escanear(tela);
		ActivityController<ZBarScannerActivity> controle = Robolectric.buildActivity(ZBarScannerActivity.class, pedido.intent).setup();
		ZBarScannerActivity escaner = controle.get();
		ShadowCamera sombra = shadowOf(escaner.mCamera);

		// Back finishes the scanner with RESULT_CANCELED.
		escaner.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(escaner.isFinishing());
		controle.pause();
		// The camera is released only once the activity is paused, which is why pause is called
		// before this check.
		assertTrue(sombra.isReleased());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(escaner).getResultCode());

		shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_CANCELED, shadowOf(escaner).getResultIntent());
		ShadowLooper.idleMainLooper();
		// A canceled scan shows the alert whose title is dialog_escaner_cancelado, and the scan
		// button is enabled again.
		assertEquals(tela.getString(R.string.dialog_escaner_cancelado), titulo());
		assertTrue(tela.findViewById(R.id.btEscanear).isEnabled());
	}

	@Test
	public void leitorExternoDevolveOTicket() throws Exception {
		Propriedades.setScanner(Scanners.BARCODESCANNER);
		ComponentName leitor = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		instalar(leitor, new IntentFilter(SCAN));
		PagamentoEscanear tela = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		ShadowActivity.IntentForResult pedido = escanear(tela);
		// In external mode the request uses IntentIntegrator's code, not the 32 of the built-in
		// scanner, and asks for ITF among the formats.
		assertEquals(IntentIntegrator.REQUEST_CODE, pedido.requestCode);
		assertEquals(SCAN, pedido.intent.getAction());
		assertTrue(pedido.intent.getStringExtra("SCAN_FORMATS").contains("ITF"));

		// Leitura cancelada no aplicativo externo: erro 11.
		shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals(tela.getString(R.string.dialog_escaner_cancelado), titulo());

		pedido = escanear(tela);
		// A RESULT_OK whose SCAN_RESULT holds the ticket fills the field and goes on to the
		// lookup, as in the camera path.
		shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, new Intent(SCAN).putExtra("SCAN_RESULT", TICKET));
		assertEquals(TICKET, ((EditText) tela.findViewById(R.id.editTicket)).getText().toString());
		proxima(tela, PagamentoTicket.class);
	}

	@Test
	public void semLeitorExternoOfereceODownload() {
		Propriedades.setScanner(Scanners.BARCODESCANNER);
		IntentFilter loja = new IntentFilter(Intent.ACTION_VIEW);
		loja.addDataScheme("market");
		// Only a market ACTION_VIEW handler is installed. With checkActivities on, the SCAN
		// request has no receiver, so the screen starts nothing and offers the install instead.
		instalar(new ComponentName("loja.de.aplicativos", "loja.de.aplicativos.Detalhes"), loja);
		PagamentoEscanear tela = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
		tela.findViewById(R.id.btEscanear).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(tela).getNextStartedActivityForResult());
		assertEquals(tela.getString(R.string.scanner_instalar_titulo), titulo());

		AlertDialog oferta = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		oferta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent mercado = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mercado.getAction());
		// The positive button opens the store details page for the scanner package.
		assertEquals(Uri.parse("market://details?id=com.google.zxing.client.android"), mercado.getData());
	}

	/** Abre a tela da câmera do pedido com o preview já rodando. */
	private static ZBarScannerActivity abrirCamera(Intent pedido) {
		ZBarScannerActivity escaner = Robolectric.buildActivity(ZBarScannerActivity.class, pedido).setup().get();
		Camera.Parameters parametros = escaner.mCamera.getParameters();
		parametros.setPreviewSize(LARGURA, ALTURA);
		escaner.mCamera.setParameters(parametros);
		SurfaceView preview = escaner.findViewById(R.id.cameraPreview);
		// The surface change is what starts the preview, at the size just set on the camera;
		// frames must then be 640×480×3/2 = 460800 bytes.
		shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, LARGURA, ALTURA);
		return escaner;
	}

	private static ShadowActivity.IntentForResult escanear(PagamentoEscanear tela) {
		tela.findViewById(R.id.btEscanear).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(tela).getNextStartedActivityForResult();
	}

	/** Instala um aplicativo que atende o filtro; os pedidos sem destinatário passam a falhar. */
	private static void instalar(ComponentName componente, IntentFilter filtro) {
		// Implicit intents passed to startActivity resolve only to activities whose filter
		// includes CATEGORY_DEFAULT.
		filtro.addCategory(Intent.CATEGORY_DEFAULT);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(componente);
		pm.addIntentFilterForActivity(componente, filtro);
		// With checkActivities(true), startActivity throws ActivityNotFoundException when no
		// installed activity matches.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	private static CharSequence titulo() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/** Quadro NV21 da câmera: o código de barras gerado pelo zxing num Bitmap, convertido em luminância. */
	private static byte[] quadro(String codigo) {
		Bitmap imagem = Bitmap.createBitmap(LARGURA, ALTURA, Bitmap.Config.ARGB_8888);
		imagem.eraseColor(Color.WHITE);
		if (codigo != null) {
			BitMatrix barras;
			try {
				// The barcode is 560×160 pixels, drawn from x = 40 so that 40 + 560 + 40 = 640,
				// and from y = 160 in the middle third. ITF encodes digits in pairs, and both
				// codes used here have an even count.
				barras = new MultiFormatWriter().encode(codigo, BarcodeFormat.ITF, LARGURA - 80, ALTURA / 3);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			for (int y = 0; y < barras.getHeight(); y++)
				for (int x = 0; x < barras.getWidth(); x++)
					if (barras.get(x, y))
						imagem.setPixel(40 + x, ALTURA / 3 + y, Color.BLACK);
		}
		int[] pixels = new int[LARGURA * ALTURA];
		imagem.getPixels(pixels, 0, LARGURA, 0, 0, LARGURA, ALTURA);
		byte[] nv21 = new byte[LARGURA * ALTURA * 3 / 2];
		for (int i = 0; i < pixels.length; i++)
			nv21[i] = (byte) ((77 * Color.red(pixels[i]) + 150 * Color.green(pixels[i]) + 29 * Color.blue(pixels[i])) >> 8);
		// The remaining half-size plane holds chroma; 128 in every byte gives a frame without
		// color, so only the luminance carries the code.
		java.util.Arrays.fill(nv21, pixels.length, nv21.length, (byte) 128);
		return nv21;
	}
}
