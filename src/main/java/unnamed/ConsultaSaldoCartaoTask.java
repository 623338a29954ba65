/*
 * Asks the server for the balance of one saved debit card and shows it in a dialog. The task gets
 * a CartoesDebitoListener, whose cartoes field is the card-list activity that supplies the dialog
 * and list model, plus the card to query. consultarSaldo returns an Erro: code -1001 carries the
 * balance text as its message, 16 marks an invalid card, and 9 a failed request. onPostExecute
 * reports the result and makes the list clickable again.
 */
package unnamed;

import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

final class ConsultaSaldoCartaoTask extends AsyncTask<Void, Void, Erro> {

	final CartoesDebitoListener holder;
	final CartaoDebito debito;

	ConsultaSaldoCartaoTask(final CartoesDebitoListener holder, final CartaoDebito debito) {
		this.holder = holder;
		this.debito = debito;
	}

	@Override
	protected final Erro doInBackground(final Void... params) {
		return consultarSaldo();
	}

	@Override
	protected final void onPostExecute(final Erro erro) {
		super.onPostExecute(erro);
		CartoesDebito.getDialogCancelavel(holder.cartoes).dismiss();	
		// Here -1001 marks success, not an error. It is produced only when the server reports the
		// card as valid.
		if (erro.getErro() == -1001) {
			// The balance text must be non-empty and match an optional minus, digits and at most
			// one dot. Anything else shows "Sem Saldo" instead of being parsed.
			if (erro.getMensagem() != null && erro.getMensagem().length() > 0 && erro.getMensagem().matches("^-?\\d*\\.?\\d*$")) {
				final double valor = Double.parseDouble(erro.getMensagem());
				// The balance is scaled by 100 and rounded to an int before building a Moeda, e.g.
				// "10.20" gives 1020.
				final int valorInt = (int) Math.round(valor * 100);
				final Moeda moeda = new Moeda(valorInt);
				Dialogs.alertaErroAtivaBotao("Saldo", "Saldo do cartão: " + moeda.toString(), CartoesDebito.getActivity(holder.cartoes));
			} else {
				Dialogs.alertaErroAtivaBotao("Saldo", "Sem Saldo", CartoesDebito.getActivity(holder.cartoes));
			}
		}
		else
			Dialogs.alertaErros(erro.getErro(), CartoesDebito.getActivity(holder.cartoes));
		// Clicks on the list are re-enabled after every outcome, errors included.
		CartoesDebito.getListModel(holder.cartoes).setPodeClicar(true);
	}

	private Erro consultarSaldo() {
		final Garagem chveGaragem = debito.getGaragem();
		final String udid = Share.getUDID(CartoesDebito.getActivity(holder.cartoes));
		final String cartaoDebido = debito.getCartao();
		final String chaveGaragem = chveGaragem.getKey();
		// Same hash order as card registration: card number, garage key, UDID, then the pass.
		final String hash = Share.stringHash(cartaoDebido + chaveGaragem + udid + Propriedades.getPass(), "SHA1");
		final String url = String.format("%s/consultarCartao/cartao/%s/chaveGaragem/%s/udid/%s/apiKey/%s",
															Propriedades.getLinkServicos()
															,cartaoDebido
															,chaveGaragem
															,udid
															,hash);
		final RespostaHttp resposta = HttpUtil.lerHttps(url, CartoesDebito.getActivity(holder.cartoes));
		if (resposta.getStatus() == 200) {
			final String response = resposta.getMensagem();
			try {
				final JSONObject jObjRoot = new JSONObject(response);
				final JSONObject jObj = jObjRoot.getJSONObject("consulta");
				final boolean cartaoValido = jObj.getBoolean("cartaoValido");
				if (cartaoValido) 
					return new Erro(-1001,jObj.getString("saldo"));
				else
					return new Erro(16);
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
		// A cancelled task skips onPostExecute, so list clicks are restored here as well.
		CartoesDebito.getListModel(holder.cartoes).setPodeClicar(true);
	}

}
