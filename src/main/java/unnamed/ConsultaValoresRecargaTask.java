/*
 * Loads the top-up amounts for one saved debit card and, on success, opens the add-balance screen.
 * The worker thread calls consultarValoresRecarga with the card number and its garage key. For a
 * valid card it copies the key, number, query timestamp, amount list and security-code flag into
 * Extras. The Erro result is 0 on success, 10000 with a server message, or 16 or 9. onPostExecute
 * dismisses the dialog and restores list clicks before branching on that code.
 */
package unnamed;

import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Moeda;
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

final class ConsultaValoresRecargaTask extends AsyncTask<Void, Void, Erro> {

	final CartoesDebitoListener holder;
	final CartaoDebito debito;

	ConsultaValoresRecargaTask(final CartoesDebitoListener holder, final CartaoDebito debito) {
		this.holder = holder;
		this.debito = debito;
	}

	@Override
	protected final Erro doInBackground(final Void... params) {
		return consultarValores();
	}

	@Override
	protected final void onPostExecute(final Erro erro) {
		super.onPostExecute(erro);
		CartoesDebito.getDialogCancelavel(holder.cartoes).dismiss();	
		CartoesDebito.getListModel(holder.cartoes).setPodeClicar(true);
		// Only code 0 is returned after Extras has been filled, so the add-balance screen opens
		// just in that case.
		if (erro.getErro() == 0)
			holder.cartoes.telaCartoesDebitoAdicionarSaldo();
		else if (erro.getErro() == 10000)
			Dialogs.alertaErroAtivaBotao(holder.cartoes.getString(R.string.dialog_cartao_debito_invalido), erro.getMensagem(), CartoesDebito.getActivity(holder.cartoes));
		else
			Dialogs.alertaErros(erro.getErro(), CartoesDebito.getActivity(holder.cartoes));
	}

	private Erro consultarValores() {
		final String udid = Share.getUDID(CartoesDebito.getActivity(holder.cartoes));
		final String cartaoDebido = debito.getCartao();
		final String chave = debito.getGaragem().getKey();
		final String hash = Share.stringHash(cartaoDebido + chave + udid + Propriedades.getPass(), "SHA1");
		final String url = String.format("%s/consultarValoresRecarga/cartao/%s/chaveGaragem/%s/udid/%s/apiKey/%s", Propriedades.getLinkServicos()
			,cartaoDebido
			,chave
			,udid
			,hash);
		final RespostaHttp resposta = HttpUtil.lerHttps(url, CartoesDebito.getActivity(holder.cartoes));
		if (resposta.getStatus() == 200) {
			final String response = resposta.getMensagem();
			try {
				final JSONObject jObjRoot = new JSONObject(response);
				final JSONObject jObj = jObjRoot.getJSONObject("consulta");
				final boolean cartaoValido = jObj.getBoolean("cartaoValido");
				if (cartaoValido) {
					final boolean solicitarCodigoSeguranca = jObj.getBoolean("solicitarCodigoSeguranca");
					final long dataConsulta = jObj.getLong("dataConsulta");
					final JSONArray valoresJson = jObj.getJSONArray("valores");
					final List<Moeda> valores = new ArrayList<Moeda>();
					for (int i = 0;i < valoresJson.length();i++) {
						// Each amount arrives as an int and is wrapped in a Moeda as is. Unlike
						// the balance query, it is not multiplied by 100.
						final Moeda moeda = new Moeda(valoresJson.getInt(i));
						valores.add(moeda);
					}
					// All parsing happens before these writes, so a failure partway through leaves
					// the earlier Extras values untouched.
					Extras.setChaveGaragem(chave);
					Extras.setCartaoDebido(cartaoDebido);
					Extras.setDataConsulta(dataConsulta);
					Extras.setValoresAdicionarCredito(valores);
					Extras.setSolitarCodigo(solicitarCodigoSeguranca);
					return new Erro(0);
				} else {
					// An invalid card with an empty mensagem falls back to 16; a missing mensagem
					// field throws and gives 9.
					final String mensagem = jObj.getString("mensagem");
					if (mensagem.length() > 0)
						return new Erro(10000, mensagem);
					return new Erro(16);
				}
			} catch (Exception e) {
				final String msgErro = e.getMessage();
				return new Erro(9);
			}
		} else {
			final String msgErro = "Erro http: " + resposta.getStatus();
			return new Erro(9);
		}
	}	

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		CartoesDebito.getDialogCancelavel(holder.cartoes).show();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		CartoesDebito.getListModel(holder.cartoes).setPodeClicar(true);
	}

}
