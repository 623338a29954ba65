/*
 * Fetches this device's garage list before the add-card screen opens. The worker thread calls the
 * consultarGaragens endpoint, builds a Garagem for each element of the "consulta" array and stores
 * the list in Extras, where GaragemValidator reads it. onPostExecute dismisses the dialog. It then
 * opens the add-card screen on code 0, or otherwise shows the error with the add button.
 */
package unnamed;

import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsultaGaragensTask extends AsyncTask<Void, Void, Integer> {

	final CartoesDebito activity;
	
	public ConsultaGaragensTask(final CartoesDebito activity) {
		this.activity = activity;
	}

	@Override
	protected final Integer doInBackground(final Void... params) {
		return consultarGaragens();
	}

	@Override
	protected final void onPostExecute(final Integer erro) {
		super.onPostExecute(erro);
		CartoesDebito.getDialogCancelavel(activity).dismiss();
		if (erro == 0)
			activity.telaCartoesDebitoAdicionarCartao();
		else
			Dialogs.alertaErros(erro, CartoesDebito.getActivity(activity), CartoesDebito.getBotaoAdicionar(activity));
	}

	private Integer consultarGaragens() {
		final String udid = Share.getUDID(CartoesDebito.getActivity(activity));
		// Unlike the card queries, this apiKey hashes only the UDID and the pass, because no card
		// or garage is part of the request.
		final String hash = Share.stringHash(udid + Propriedades.getPass(), "SHA1");
		final String url = Propriedades.getLinkServicos() 
				+ "/consultarGaragens/udid/" + udid
				+ "/apiKey/" + hash;
		final RespostaHttp resposta = HttpUtil.lerHttps(url, CartoesDebito.getActivity(activity));
		if (resposta.getStatus() == 200) {
			final String response = resposta.getMensagem();
			try {
				final JSONObject jObjRoot = new JSONObject(response);
				final JSONArray jsonGaragens = jObjRoot.getJSONArray("consulta");
				final List<Garagem> garagens = new ArrayList<Garagem>();
				// An empty array gives an empty list and still returns 0, so the add-card screen
				// opens with no garages to choose from.
				for (int i = 0;i < jsonGaragens.length();i++) {
					final JSONObject jObj = jsonGaragens.getJSONObject(i);
					final Garagem garagem = new Garagem();
					garagem.setNome(jObj.getString("garagem"));
					garagem.setKey(jObj.getString("key"));
					garagem.setLogoLink(jObj.getString("logoLink"));
					garagens.add(garagem);
				}
				// Extras is replaced only after every element has parsed. A missing field aborts
				// with 9 and leaves the previous list in place.
				Extras.setGaragens(garagens);
				return 0;
			} catch (Exception e) {
				final String msgErro = e.getMessage();
				return 9;
			}
		} else {
			final String msgErro = "Erro http: " + resposta.getStatus();
			return 9;
		}
	}	

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		CartoesDebito.getDialogCancelavel(activity).show();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// A cancelled task skips onPostExecute, so the add button is re-enabled here instead.
		CartoesDebito.getBotaoAdicionar(activity).setEnabled(true);
	}

}
