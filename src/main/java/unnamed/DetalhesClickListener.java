/*
 * Builds a directions link to the latitude and longitude read from MapaInformacoes and opens it
 * with ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.lorvidor.lorvidor.MapaInformacoes;

/**
 * Opens directions to the garage in whichever app handles a maps directions link.
 */
public final class DetalhesClickListener implements android.view.View.OnClickListener
{
	
	public DetalhesClickListener(MapaInformacoes infos)
	{
		this.informacoes = infos;
	}
	
	@Override
	public final void onClick(View view)
	{
		// Double.toString always writes a dot, whatever the locale.
		Uri destino = Uri.parse("https://www.google.com/maps/dir/?api=1&destination="
				+ MapaInformacoes.getLatitude(informacoes) + "," + MapaInformacoes.getLongitude(informacoes));
		// startActivity throws ActivityNotFoundException when no installed app handles the link.
		informacoes.startActivity(new Intent(Intent.ACTION_VIEW, destino));
	}
	
	/**
	 * Set once in the constructor; it supplies the coordinates and is also the context that starts
	 * the activity.
	 */
	final MapaInformacoes informacoes;
}
