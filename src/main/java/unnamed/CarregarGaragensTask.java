/*
 * Loads garage coordinates off the UI thread, then starts the map and location client of a
 * MapaGaragens screen. doInBackground stores the JsonHelper result on the MapaGaragens instance
 * and reports success only when that stored value is non-null. onPostExecute runs on the UI thread
 * and always initializes the map, then creates the location client and connects it. A failed load
 * only adds a long toast before those steps.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import br.com.lorvidor.lorvidor.MapaGaragens;
import br.com.lorvidor.lorvidor.utils.JsonHelper;

public final class CarregarGaragensTask extends AsyncTask<Void, Void, Boolean>
{
	final MapaGaragens garagens;
	
	public CarregarGaragensTask(MapaGaragens mapa)
	{
		garagens = mapa;
	}
	
	@Override
	protected final Boolean doInBackground(Void params[])
	{
		MapaGaragens.setGaragens(garagens, JsonHelper.obterLatLngGaragens(MapaGaragens.getActivityGaragens(garagens)));
		if (MapaGaragens.getGaragens(garagens) == null) return Boolean.valueOf(false);
		else return Boolean.valueOf(true);
	}

	@Override
	protected final void onPostExecute(Boolean b)
	{
		super.onPostExecute(b);
		if (!b.booleanValue())
		{
	 	   Toast toast = Toast.makeText(MapaGaragens.getActivityMapa(garagens).getBaseContext(), "Erro ao carregar posi\347\343o das garagens!", Toast.LENGTH_LONG);
		   toast.show();
		}
		MapaGaragens.inicializarMapa(garagens);
		// The client must be created here before getLocationClient is read on the next line.
		MapaGaragens.criarLocationClient(garagens);
		MapaGaragens.getLocationClient(garagens).connect();
	}

}
