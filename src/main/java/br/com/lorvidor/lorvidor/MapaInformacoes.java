/*
 * Shows one garage on a map from intent extras: latitude, longitude, name and an information line,
 * read under the key constants declared here. The name and information fill the two labels. A tap
 * on the details area and the back button each go to their own listener. The map gets a red marker
 * for the garage and zooms to it. Static getters expose the stored coordinates.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.DetalhesClickListener;
import unnamed.MapaInformacoesCloseListener;

public class MapaInformacoes extends WpsFragmentActivity {

	/**
	 * Callers must use these keys when putting the extras this screen reads in onCreate.
	 */
	public static final String LATITUDE = "LATITUDE";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String GARAGEM = "GARAGEM";
	public static final String INFORMACOES = "INFORMACOES";
			
	private GoogleMap map;
	
	private Double latitude;
	private Double longitude;
	
	private String garagem;
	private String informacoes;
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.mapa_informacoes);
        
        // The intent must carry extras. A missing coordinate key makes getDouble return 0.0, which
        // is then boxed into the Double fields.
        Bundle extras = getIntent().getExtras();
        
        latitude = extras.getDouble(LATITUDE);
        longitude = extras.getDouble(LONGITUDE);
        garagem = extras.getString(GARAGEM);
        informacoes = extras.getString(INFORMACOES);					
		        
        
        ((TextView)findViewById(R.id.garagem)).setText(garagem);
        ((TextView)findViewById(R.id.sublabel)).setText(informacoes);
        
        findViewById(R.id.relative1).setOnClickListener(new DetalhesClickListener(this));
        findViewById(R.id.btvoltar).setOnClickListener(new MapaInformacoesCloseListener(this));
  
        // Inicializa o mapa          
        configurarMapa();
    }   
    
	/**
     * Método para inicializar o mapa.
     */
    private synchronized void configurarMapa() {
        // Verifica se o mapa existe
        if (map == null) {
            // Obtém o mapa do SupportMapFragment (que foi criado no layout antes)
            map = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMap();
            // Verifica se o mapa se foi instanciado
            if (map != null) {
            	// Exibe a localização atual do usuário
            	map.setMyLocationEnabled(true);
            	
            	// The map is set up from onCreate after the extras are read, so the coordinates
            	// and name are already in place.
            	if(latitude != null && longitude != null){
            		LatLng latLng = new LatLng(latitude, longitude);		            		
		    		            		
		    		map.addMarker(new MarkerOptions()		    		      
		    				.position(latLng)
		    				.title(garagem)
		    				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
		    		
		    		// Zoom 15 frames a single garage more closely than the zoom of 13 that
		    		// MapaGaragens uses around the user.
		    		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            	}
            }
        }
    }
    
    @Override
    public int getRequestNumber() {
    	return 0;
    }

	/**
	 * Static getters give outside code the boxed coordinates read in onCreate.
	 */
	public static Double getLatitude(MapaInformacoes mapaInformacoes) {
		return mapaInformacoes.latitude;
	}
	
	public static Double getLongitude(MapaInformacoes mapaInformacoes) {
		return mapaInformacoes.longitude;
	}
}
