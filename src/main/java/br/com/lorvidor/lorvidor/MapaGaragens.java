/*
 * Shows garages as red markers on a Google map and moves the camera to the user's area. Each
 * onResume starts a CarregarGaragensTask. Static helpers let outside code store the garage list,
 * build the map and create the location client, all of which are private. When the client
 * connects, it requests frequent high-accuracy updates. The first update fits the camera to the
 * user plus garages in the same city, or to the user alone. onPause disconnects the client.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;

import br.com.lorvidor.lorvidor.objetos.LatLngGaragem;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;
import br.com.lorvidor.lorvidor.wps.WpsInfoWindowAdapter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import unnamed.CarregarGaragensTask;
import unnamed.GaragemInfoWindowClickListener;

public class MapaGaragens extends WpsFragmentActivity implements ConnectionCallbacks,
                                                                 OnConnectionFailedListener,
                                                                 LocationListener,
                                                                 OnMyLocationButtonClickListener {

    private GoogleMap map;

    private LocationClient locationClient;
    /**
     * Built once for the class: updates every 5000 ms, accepted as often as every 16 ms, at high
     * accuracy. onConnected passes it with this activity as the listener.
     */
    private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    /**
     * True until the first location update and never set back, so only the first fix in this
     * activity's life moves the camera.
     */
    private boolean localizacaoInicial = true;
    private List<LatLngGaragem> garagens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_garagens);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens; the task goes into the
        // inherited asyncTask field.
        asyncTask = new CarregarGaragensTask(this).execute();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The client exists only after criarLocationClient has run, so it may still be null here.
        if (locationClient != null) {
            locationClient.disconnect();
        }
    }

    public static Activity getActivityGaragens(MapaGaragens mapaGaragens) {
        return mapaGaragens.getActivity();
    }

    public static Activity getActivityMapa(MapaGaragens mapaGaragens) {
        return mapaGaragens.getActivity();
    }

    public static LocationClient getLocationClient(MapaGaragens mapaGaragens) {
        return mapaGaragens.locationClient;
    }

    public static List<LatLngGaragem> getGaragens(MapaGaragens mapaGaragens) {
        return mapaGaragens.garagens;
    }

    /**
     * Returns the list it stored so a caller can use it inline.
     */
    public static List<LatLngGaragem> setGaragens(MapaGaragens mapaGaragens, List<LatLngGaragem> garagens) {
        mapaGaragens.garagens = garagens;
        return garagens;
    }

    /**
     * Only garages stored with setGaragens before the first successful call become markers. Once
     * map is set, configurarMapa returns at once, so a later list is not drawn.
     */
    public static void inicializarMapa(MapaGaragens mapaGaragens) {
        mapaGaragens.configurarMapa();
    }

    public static void criarLocationClient(MapaGaragens mapaGaragens) {
        // The client is created once per activity, with this activity as both the connection and
        // the failure callback; this method does not connect it.
        if (mapaGaragens.locationClient == null) {
            mapaGaragens.locationClient = new LocationClient(mapaGaragens.getApplicationContext(), mapaGaragens, mapaGaragens);
        }
    }

    /**
     * Método para inicializar o mapa.
     */
    private synchronized void configurarMapa() {
        // Nothing happens if the map already exists, the fragment is missing or getMap() returns
        // null. In the last two cases map stays null, so a later call retries.
        if (map == null) {
            SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                map = mapFragment.getMap();
                if (map != null) {
                    map.setMyLocationEnabled(true);
                    map.setOnMyLocationButtonClickListener(this);

                    if (garagens != null) {
                        for (LatLngGaragem garagem : garagens) {
                            LatLng latLng = new LatLng(garagem.getLatitude(), garagem.getLongitude());
                            // Street, number and complement are joined with spaces; that part is
                            // then joined with district, city and postal code by commas to form
                            // the marker snippet.
                            String enderecoCompleto = Share.concatenarComSeparador(", ",
                                 Share.concatenarComSeparador(" ", garagem.getEndereco(), garagem.getNumero(), garagem.getComplemento()),
                                 garagem.getBairro(), garagem.getCidade(), garagem.getCep());
                            map.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(garagem.getGaragem())
                                .snippet(enderecoCompleto)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                        }
                    }

                    // The custom adapter draws the info window, and taps on it go to
                    // GaragemInfoWindowClickListener.
                    map.setInfoWindowAdapter(new WpsInfoWindowAdapter(MapaGaragens.this.getLayoutInflater()));
                    map.setOnInfoWindowClickListener(new GaragemInfoWindowClickListener(this));
                }
            }
        }
    }

    /**
     * Does nothing until the client is connected and has a last location. A garage is added to the
     * bounds when its trimmed, lower-cased city equals the lower-cased SubAdminArea of the user's
     * address; for example, area Campinas matches city " campinas ". With a match, the camera fits
     * all points with 30 px padding; otherwise it zooms to level 13 on the user.
     */
    public void moverParaMeuLocal() {
        if (locationClient != null && locationClient.isConnected() && locationClient.getLastLocation() != null) {
            LatLng latLng = new LatLng(locationClient.getLastLocation().getLatitude(), locationClient.getLastLocation().getLongitude());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);

            // A null address skips the city matching, so the camera falls back to the plain zoom.
            Address address = Share.addressFromLatLng(MapaGaragens.this.getLayoutInflater(), latLng.latitude, latLng.longitude);
            boolean moverAuto = false;
            if (garagens != null && address != null) {
                for (LatLngGaragem garagem : garagens) {
                    if (address != null && address.getSubAdminArea() != null && garagem != null && garagem.getCidade() != null) {
                        if (address.getSubAdminArea().toLowerCase().equals(garagem.getCidade().trim().toLowerCase())) {
                            builder.include(new LatLng(garagem.getLatitude(), garagem.getLongitude()));
                            moverAuto = true;
                        }
                    }
                }
            }

            if (moverAuto) {
                LatLngBounds bounds = builder.build();
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
            }
        }
    }

    @Override
    public int getRequestNumber() {
        return 0;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        locationClient.requestLocationUpdates(locationRequest, this);
    }

    /**
     * Disconnection and connection failure are ignored, so no updates arrive and the camera stays
     * where it is.
     */
    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default behaviour of centring on the user.
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (localizacaoInicial) {
            localizacaoInicial = false;
            moverParaMeuLocal();
        }
    }
}
