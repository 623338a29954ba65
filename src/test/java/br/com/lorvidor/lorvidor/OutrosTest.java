/*
 * Robolectric tests for the payments-made list, the information page and the logo cache, each run
 * against a ServidorEstacionamento owned by the test instance. Each instance starts its own server
 * in a field initializer. @Before points the static Propriedades service link at that server, and
 * @After stops it, so every test begins from the same static state. lista builds the list screen
 * and waits until its progress dialog is hidden, and linha binds single rows from the adapter.
 * semPrepagos and cortada stage two faulty HTTP endpoints: a proxy that fails one path, and a
 * socket that cuts a reply short.
 */
package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CartoesPrePagoTest.texto;
import static br.com.lorvidor.lorvidor.CartoesTest.esperar;
import static br.com.lorvidor.lorvidor.PagamentoTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.lorvidor.lorvidor.image.FileCache;
import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;
import servidor.ServidorEstacionamento;

/** Payments made, the information page and the logo cache, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class OutrosTest {
	/**
	 * The server is started with 0, and base is then built from getPorta, because the tests must
	 * reach the port the server reports rather than the 0 passed in.
	 */
	ServidorEstacionamento servidor = ServidorEstacionamento.iniciar(0);
	String base = "http://127.0.0.1:" + servidor.getPorta();

	@Before
	public void iniciar() {
		// Propriedades is static, so the link is reset before every test; tests that repoint it,
		// such as listaPeloServicoAntigoOuErro, rely on this reset.
		Propriedades.setLinkServicos(base);
	}

	@After
	public void parar() {
		servidor.parar();
	}

	/**
	 * setup() takes the screen through create, start and resume, which starts the load. The wait
	 * ends once the dialog is hidden, so the caller sees either a filled list or the error alert.
	 */
	static PagamentosEfetuados lista() throws InterruptedException {
		PagamentosEfetuados p = Robolectric.buildActivity(PagamentosEfetuados.class).setup().get();
		aguardar(PagamentosEfetuados.dialogOf(p));
		return p;
	}

	/**
	 * convertView is passed as null, so each call inflates and binds a new row; cacheDeLogos
	 * depends on this to show that a second bind gets its logo from memory.
	 */
	static View linha(Activity p, int i) {
		ListView l = (ListView) p.findViewById(R.id.listPagamentos);
		return l.getAdapter().getView(i, null, l);
	}

	/**
	 * The cast to BitmapDrawable throws ClassCastException when the ImageView holds any other kind
	 * of drawable.
	 */
	static int largura(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	/** Forwards to the stand-in, but answers 500 to the newer payments list as an older service would. */
	static HttpServer semPrepagos(int destino) throws IOException {
		// The server binds to loopback on port 0; a backlog of 0 leaves the backlog size to the
		// system.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.createContext("/", ex -> {
			// Only the raw path is forwarded, so encoded segments arrive as sent; the query string
			// and headers are not carried over.
			String caminho = ex.getRequestURI().getRawPath();
			int status = 500;
			byte[] corpo = new byte[0];
			if (!caminho.startsWith("/consultarPagamentosComPrepagos/")) {
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + destino + caminho).openConnection();
				status = c.getResponseCode();
				// The whole body is read before replying, so its length is known for the response
				// headers.
				corpo = c.getInputStream().readAllBytes();
			}
			// With HttpServer, a length of -1 means no body, while 0 would mean a chunked body of
			// unknown length.
			ex.sendResponseHeaders(status, corpo.length == 0 ? -1 : corpo.length);
			ex.getResponseBody().write(corpo);
			ex.close();
		});
		s.start();
		return s;
	}

	/** Answers one request with the whole length but half of the body, then resets the connection. */
	static String cortada(byte[] corpo) throws IOException {
		// The socket has a backlog of 1 on loopback and is accepted only once, so it serves a
		// single request.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			// Try-with-resources closes the accepted socket and the listening socket after the one
			// exchange, so any later connection is refused.
			try (ServerSocket servidor = s; Socket c = servidor.accept()) {
				BufferedReader pedido = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
				// The loop reads the request headers up to the blank line and ignores any request
				// body.
				while (!pedido.readLine().isEmpty()) {
				}
				OutputStream out = c.getOutputStream();
				// Content-Length announces the full length. For the 17-byte payments JSON used
				// below, 17 is announced and only 17/2 = 8 bytes follow.
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + corpo.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				out.write(corpo, 0, corpo.length / 2);
				out.flush();
				// The pause lets the client read the partial body before the connection is reset.
				Thread.sleep(300);
				// A linger time of 0 makes the close send a TCP reset instead of an orderly FIN,
				// so the client sees an error instead of a clean end of stream.
				c.setSoLinger(true, 0);
			} catch (Exception e) {
			}
		}).start();
		// The port is already bound when the URL is returned, so a client that connects before
		// accept() runs is queued in the backlog.
		return "http://127.0.0.1:" + s.getLocalPort();
	}

	@Test
	public void listaPagamentosEfetuados() throws Exception {
		Activity a = confirmar(cartaoPara("200000000004"));
		// A prepaid top-up made from this device, sent as the top-up screen sends it.
		assertEquals(200, HttpUtil.lerHttps(base + "/creditarCartao/numeroCartao/500000104521000001/chaveGaragem/centro01/valor/1000"
				+ "/cartaoDeCredito/4111111111111111/validade/122099/udid/" + Share.getUDID(a), a).getStatus());
		PagamentosEfetuados p = lista();
		assertEquals(2, ((ListView) p.findViewById(R.id.listPagamentos)).getAdapter().getCount());
		View prepago = linha(p, 0);
		assertEquals("Carga de Cartão Pré-pago", texto(prepago, R.id.labelnegrito));
		assertEquals("Estacionamento Centro", texto(prepago, R.id.garagem));
		// The top-up was sent with the value 1000, which the row shows as R$ 10,00, so the value
		// is given in cents.
		assertTrue(texto(prepago, R.id.sublabel).endsWith("\n500000104521000001\nR$ 10,00"));
		View ticket = linha(p, 1);
		assertEquals("Pagamento de Ticket", texto(ticket, R.id.labelnegrito));
		assertEquals("Garagem Paulista", texto(ticket, R.id.garagem));
		// (?s) lets .* run across the leading lines. The expected tail is the ticket, the stay
		// "2h10" with a trailing space, and the price.
		assertTrue(texto(ticket, R.id.sublabel).matches("(?s).*\n200000000004\n2h10 \nR\\$ 18,00"));

		// Restored from saved state after the process was killed, with the static list empty: it loads again.
		PagamentosEfetuados.getPaymentList().clear();
		// setup(Bundle) hands onCreate a non-null saved state. Since the static list was cleared,
		// a count of 2 proves the screen fetched the list again.
		p = Robolectric.buildActivity(PagamentosEfetuados.class).setup(new Bundle()).get();
		aguardar(PagamentosEfetuados.dialogOf(p));
		assertEquals(2, ((ListView) p.findViewById(R.id.listPagamentos)).getAdapter().getCount());
	}

	@Test
	public void respostaInterrompidaNaoEhSucesso() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The flag is static, so it is restored in finally; otherwise later tests would keep the
		// changed value.
		Propriedades.setUsarCertificadoBk(false);
		try {
			// The truncated reply must give the status -1, not a 200 with partial JSON.
			assertEquals(-1, HttpUtil.lerHttps(cortada("{\"pagamentos\":[]}".getBytes(StandardCharsets.UTF_8)), a).getStatus());
		} finally {
			Propriedades.setUsarCertificadoBk(true);
		}
	}

	@Test
	public void listaPeloServicoAntigoOuErro() throws Exception {
		confirmar(cartaoPara("200000000004"));
		// The proxy fails only the newer list path. A ticket row at index 0 therefore shows the
		// screen fell back to the older list and still got data.
		HttpServer antigo = semPrepagos(servidor.getPorta());
		Propriedades.setLinkServicos("http://127.0.0.1:" + antigo.getAddress().getPort());
		PagamentosEfetuados p = lista();
		assertEquals("Pagamento de Ticket", texto(linha(p, 0), R.id.labelnegrito));
		antigo.stop(0);
		servidor.parar();
		p = lista();
		alerta("Erro de conexão", "O servidor não respondeu. Tente novamente.");
		assertEquals(0, ((ListView) p.findViewById(R.id.listPagamentos)).getAdapter().getCount());
	}

	@Test
	public void paginaDeInformacoes() {
		Propriedades.setLinkInfo(base + "/informacoes");
		Informacoes i = Robolectric.buildActivity(Informacoes.class).setup().get();
		WebView w = (WebView) i.findViewById(R.id.webinfo);
		assertEquals(base + "/informacoes", shadowOf(w).getLastLoadedUrl());
		// Once canGoBack is true, the back key must be consumed as one WebView goBack rather than
		// close the screen.
		shadowOf(w).setCanGoBack(true);
		assertTrue(i.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(w).getGoBackInvocations());
		// btvoltar closes the screen even when the WebView has history.
		clicar(i, R.id.btvoltar);
		assertTrue(i.isFinishing());
	}

	@Test
	public void cacheDeLogos() throws Exception {
		confirmar(cartaoPara("200000000004"));
		PagamentosEfetuados p = lista();
		// The file path is computed up front from the same URL the row loads, so the test can poll
		// for the file's existence.
		File arquivo = new FileCache(p).getFile(base + "/logos/paulista02.png");
		ImageView logo = (ImageView) linha(p, 0).findViewById(R.id.btlogo);
		// The test waits for both the 64-pixel-wide logo and the cached file, since the download
		// writes the file and also shows the bitmap.
		esperar(() -> largura(logo) == 64 && arquivo.exists());
		// Shown again: straight from memory, with no placeholder in between.
		assertEquals(64, largura((ImageView) linha(p, 0).findViewById(R.id.btlogo)));

		// "Limpar cache" in the start screen's menu; the start applies the saved address, so point it back.
		Servicos s = Robolectric.buildActivity(Servicos.class).setup().get();
		// clickMenuItem returns true only when the screen handled the item.
		assertTrue(shadowOf(s).clickMenuItem(R.id.menu_limpar_cache));
		assertFalse(arquivo.exists());
		Propriedades.setLinkServicos(base);
		// Shown again on a new list: only a download writes the file back.
		lista();
		// The new list found no file on disk, so the file reappearing shows it was downloaded
		// again.
		esperar(arquivo::exists);

		// A download cut off halfway leaves no file to be decoded later as if it were whole.
		String cortado = cortada(new URL(base + "/logos/paulista02.png").openStream().readAllBytes()) + "/logos/paulista02.png";
		assertNull(ImageLoad.fetchBitmap(new ImageLoad(p), cortado));
		assertFalse(new FileCache(p).getFile(cortado).exists());
	}
}
