/*
 * Tests the garage map and the single-garage detail screen against a local ServidorEstacionamento.
 * A Geocoder shadow returns an address only in the city a test sets, which decides whether the
 * first location fix fits the camera around the garages in that city or centres it on the user.
 * Locations are fed through the LocationManager shadow with fine and coarse location granted, and
 * abrirMapa waits for the garage load to finish before any marker is read.
 */
package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CartoesTest.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.utils.Propriedades;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorEstacionamento;

/** The garage map and the garage detail map against the parking-service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapasTest.GeocoderCidade.class)
public class MapasTest {

	/** Geocoder whose every address lies in the city a test names (none when null). */
	@Implements(Geocoder.class)
	public static class GeocoderCidade {
		/**
		 * Static, so it is shared by every test; iniciar resets it to null, so a test gets no
		 * address unless it sets a city.
		 */
		static String cidade;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			List<Address> enderecos = new ArrayList<Address>();
			if (cidade != null) {
				Address endereco = new Address(new Locale("pt", "BR"));
				endereco.setSubAdminArea(cidade);
				enderecos.add(endereco);
			}
			return enderecos;
		}
	}

	private ServidorEstacionamento servidor;

	@Before
	public void iniciar() {
		servidor = ServidorEstacionamento.iniciar(0);
		Propriedades.setLinkServicos("http://127.0.0.1:" + servidor.getPorta());
		// Granted so that the screens' location requests are not refused.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		GeocoderCidade.cidade = null;
	}

	@After
	public void parar() {
		servidor.parar();
	}

	private static MapaGaragens abrirMapa() throws InterruptedException {
		MapaGaragens mapa = Robolectric.buildActivity(MapaGaragens.class).setup().get();
		// asyncTask is read directly; FINISHED is reached whether the load succeeds or fails, so
		// semServicoAvisa waits the same way.
		esperar(() -> mapa.asyncTask.getStatus() == AsyncTask.Status.FINISHED);
		return mapa;
	}

	private static GoogleMap mapaDe(FragmentActivity tela) {
		return ((SupportMapFragment) tela.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private static void simularPosicao(double latitude, double longitude) {
		Location local = new Location(LocationManager.GPS_PROVIDER);
		local.setLatitude(latitude);
		local.setLongitude(longitude);
		local.setTime(System.currentTimeMillis());
		LocationManager gerenciador = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gerenciador).simulateLocation(local);
		// Idling lets the location callbacks posted to the main thread run before the caller reads
		// the camera.
		ShadowLooper.idleMainLooper();
	}

	private static Marker marcador(GoogleMap map, String titulo) {
		for (Marker m : map.getMarkers()) {
			if (m.getTitle().equals(titulo)) {
				return m;
			}
		}
		// Throws instead of returning null, so a missing marker fails with its title.
		throw new AssertionError("sem marcador " + titulo);
	}

	@Test
	public void mapaDeGaragens() throws Exception {
		GeocoderCidade.cidade = "São Paulo";
		MapaGaragens mapa = abrirMapa();
		GoogleMap map = mapaDe(mapa);

		assertEquals(3, map.getMarkers().size());
		Marker centro = marcador(map, "Estacionamento Centro");
		assertEquals("Rua Libero Badaro 300 Subsolo, Centro, São Paulo, 01009-000", centro.getSnippet());
		assertEquals("Avenida Paulista 1500, Bela Vista, São Paulo, 01310-200",
				marcador(map, "Garagem Paulista").getSnippet());

		View popup = map.showInfoWindow(centro);
		assertEquals("Estacionamento Centro", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		assertEquals(centro.getSnippet(), ((TextView) popup.findViewById(R.id.snippet)).getText().toString());

		// First fix: the camera fits the user and both São Paulo garages, not Campinas.
		assertNull(map.getCamera());
		// The bounds span the two São Paulo garages: the southwest corner -23.5614, -46.6559 is
		// Garagem Paulista's position, as in detalhesDaGaragem, and the northeast latitude
		// -23.5463 is Estacionamento Centro's, as in the detail intent below; the user at
		// -23.5500, -46.6400 lies inside that box.
		simularPosicao(-23.5500, -46.6400);
		CameraUpdate camera = map.getCamera();
		assertEquals(-23.5614, camera.getBounds().southwest.latitude, 1e-9);
		assertEquals(-46.6559, camera.getBounds().southwest.longitude, 1e-9);
		assertEquals(-23.5463, camera.getBounds().northeast.latitude, 1e-9);
		assertEquals(-46.6358, camera.getBounds().northeast.longitude, 1e-9);

		// Later fixes leave the camera alone.
		simularPosicao(-22.9000, -47.0600);
		// The very same camera object remains, so only the first fix moves the camera.
		assertSame(camera, map.getCamera());

		map.clickInfoWindow(centro);
		Intent detalhes = shadowOf(mapa).getNextStartedActivity();
		assertEquals(MapaInformacoes.class.getName(), detalhes.getComponent().getClassName());
		assertEquals("Estacionamento Centro", detalhes.getStringExtra(MapaInformacoes.GARAGEM));
		// The detail screen receives the garage's name and coordinates as extras.
		assertEquals(-23.5463, detalhes.getDoubleExtra(MapaInformacoes.LATITUDE, 0), 1e-9);
	}

	@Test
	public void semGaragemNaCidadeCentraNoUsuario() throws Exception {
		GeocoderCidade.cidade = "Curitiba";
		GoogleMap map = mapaDe(abrirMapa());
		simularPosicao(-25.4284, -49.2733);
		// With no garage in the user's city there are no bounds; the camera centres on the user at
		// zoom 13.
		assertNull(map.getCamera().getBounds());
		assertEquals(-25.4284, map.getCamera().getTarget().latitude, 1e-9);
		assertEquals(13.0F, map.getCamera().getZoom(), 0F);
	}

	@Test
	public void detalhesDaGaragem() throws Exception {
		MapaGaragens mapa = abrirMapa();
		GoogleMap mapaGaragens = mapaDe(mapa);
		mapaGaragens.clickInfoWindow(marcador(mapaGaragens, "Garagem Paulista"));
		MapaInformacoes info = Robolectric.buildActivity(MapaInformacoes.class, shadowOf(mapa).getNextStartedActivity()).setup().get();

		assertEquals("Garagem Paulista", ((TextView) info.findViewById(R.id.garagem)).getText().toString());
		assertEquals("Avenida Paulista 1500, Bela Vista, São Paulo, 01310-200",
				((TextView) info.findViewById(R.id.sublabel)).getText().toString());
		GoogleMap map = mapaDe(info);
		assertEquals(1, map.getMarkers().size());
		assertEquals("Garagem Paulista", map.getMarkers().get(0).getTitle());
		assertEquals(-23.5614, map.getCamera().getTarget().latitude, 1e-9);
		// The detail map centres on its single garage at zoom 15.
		assertEquals(15F, map.getCamera().getZoom(), 0F);

		info.findViewById(R.id.relative1).performClick();
		Intent rota = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rota.getAction());
		// The route is opened as an ACTION_VIEW intent whose destination is the garage's latitude
		// and longitude.
		assertEquals("https://www.google.com/maps/dir/?api=1&destination=-23.5614,-46.6559", rota.getDataString());

		info.findViewById(R.id.btvoltar).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void semServicoAvisa() throws Exception {
		// The server is stopped before the map opens, so the garage load fails; the @After call
		// stops it once more.
		servidor.parar();
		MapaGaragens mapa = abrirMapa();
		assertEquals("Erro ao carregar posição das garagens!", ShadowToast.getTextOfLatestToast());
		// After the failed load, the only signs are the toast and a map with no markers.
		assertTrue(mapaDe(mapa).getMarkers().isEmpty());
	}
}
