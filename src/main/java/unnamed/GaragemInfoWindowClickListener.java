/*
 * Opens MapaInformacoes when a garage marker's info window is tapped, passing the marker's title,
 * snippet and coordinates as the GARAGEM, INFORMACOES, LATITUDE and LONGITUDE extras.
 */
package unnamed;

import android.content.Intent;

import br.com.lorvidor.lorvidor.MapaGaragens;
import br.com.lorvidor.lorvidor.MapaInformacoes;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class GaragemInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener
{
	
	public GaragemInfoWindowClickListener(MapaGaragens mapa)
	{
		this.garagens = mapa;
	}
	
	@Override
	public final void onInfoWindowClick(Marker marker)
	{
		Intent i = new Intent(garagens, MapaInformacoes.class);
		i.putExtra("GARAGEM", marker.getTitle());
		i.putExtra("INFORMACOES", marker.getSnippet());
		i.putExtra("LATITUDE", marker.getPosition().latitude);
		i.putExtra("LONGITUDE", marker.getPosition().longitude);
		// The result comes back to MapaGaragens under the request code it supplies through
		// getRequestNumber.
		garagens.startActivityForResult(i, garagens.getRequestNumber());
	}
	
	final MapaGaragens garagens;

}
