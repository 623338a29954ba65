/*
 * Adds a debit card to the card-adding activity's list once the server accepts it. onPreExecute
 * shows the cancelable dialog. cadastrarCartao then runs on the worker thread and returns an int
 * code, and onPostExecute dismisses the dialog and acts on that code. Code 0 means a new
 * CartaoDebito was appended to the activity's list. That list is then saved under the
 * "CARTOESPREPAGO" preference before the activity finishes.
 */
package unnamed;

import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

public final class CadastrarCartaoTask extends AsyncTask<Void, Void, Integer> {

	final CartoesDebitoAdicionarCartao activity;
	
	public CadastrarCartaoTask(final CartoesDebitoAdicionarCartao activity) {
		this.activity = activity;
	}

	@Override
	protected final Integer doInBackground(final Void... params) {
		return cadastrarCartao();
	}

	@Override
	protected final void onPostExecute(final Integer erro) {
		super.onPostExecute(erro);
		CartoesDebitoAdicionarCartao.getDialogCancelavel(activity).dismiss();
		// Only code 0 comes after a card was appended. Any other code leaves the list as it was,
		// so nothing is saved and the add button goes to the error dialog.
		if (erro == 0) {
			Share.savePreferenceVar(CartoesDebitoAdicionarCartao.getActivity(activity), CartoesDebitoAdicionarCartao.getCartoes(activity), "CARTOESPREPAGO");	
			activity.finish();
		} else
			Dialogs.alertaErros(erro, CartoesDebitoAdicionarCartao.getActivity(activity), CartoesDebitoAdicionarCartao.getBotaoAdicionar(activity));
	}

	private Integer cadastrarCartao() {
		final Garagem chaveGaragem = (Garagem) CartoesDebitoAdicionarCartao.getSpinnerGaragens(activity).getSelectedItem();
		final String udid = Share.getUDID(CartoesDebitoAdicionarCartao.getActivity(activity));
		final String cartaoDebido = CartoesDebitoAdicionarCartao.getCampoNumeroCartao(activity).getText().toString();
		final String chaveServico = chaveGaragem.getKey();
		// The apiKey is a SHA1 hash of card number, garage key, device UDID and
		// Propriedades.getPass(), concatenated in that order; the balance query uses the same
		// order.
		final String hash = Share.stringHash(cartaoDebido + chaveServico + udid + Propriedades.getPass(), "SHA1");
		final String url = String.format("%s/consultarCartao/cartao/%s/chaveGaragem/%s/udid/%s/apiKey/%s",Propriedades.getLinkServicos()
																														,cartaoDebido
																														,chaveServico
																														,udid
																														,hash);
		final RespostaHttp resposta = HttpUtil.lerHttps(url, CartoesDebitoAdicionarCartao.getActivity(activity));
		if (resposta.getStatus() == 200) {
			final String response = resposta.getMensagem();
			try {
				final JSONObject jObjRoot = new JSONObject(response);
				final JSONObject jObj = jObjRoot.getJSONObject("consulta");
				final boolean cartaoValido = jObj.getBoolean("cartaoValido");
				// A valid card is built from the server's titular and cartao fields rather than
				// the typed number, and is linked to the selected garage.
				if (cartaoValido) {
					final CartaoDebito cartao = new CartaoDebito();
					cartao.setTitular(jObj.getString("titular"));
					cartao.setCartao(jObj.getString("cartao"));
					cartao.setGaragem(chaveGaragem);					
					CartoesDebitoAdicionarCartao.getCartoes(activity).add(cartao);
				} else {
					// 16 is returned when the server marks the card invalid. Malformed JSON or a
					// missing field falls into the catch and returns 9, as does any non-200
					// status.
					return 16;
				}
			} catch (Exception e) {
				final String msgErro = e.getMessage();
				return 9;
			}
		} else {
			final String msgErro = "Erro http: " + resposta.getStatus();
			return 9;
		}
		return 0;
	}	

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		CartoesDebitoAdicionarCartao.getDialogCancelavel(activity).show();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

}
