/*
 * Runs a typed-card top-up payment off the UI thread for the activity held by the submitting
 * listener. It shows a progress dialog, validates the form, builds a signed request URL from
 * stored extras and the typed card fields, calls the service and parses its JSON reply. An
 * approved reply stores the receipt and message in Extras and moves the activity to its approved
 * screen. Any other outcome comes back as an Erro, which onPostExecute turns into an alert dialog
 * that also receives the confirm button SubmitCardClickListener disabled before starting the task.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Button;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

final class CardBalanceTask extends AsyncTask {

	CardBalanceTask(SubmitCardClickListener listener) {
		this.listener = listener;
	}

	protected final Object doInBackground(Object aobj[]) {
		return processPayment();
	}

	/**
	 * Code 10000 is the decline set in processPayment and shows the server's message under the
	 * not-authorized title; every other code, including 0 after an approval, goes through
	 * Dialogs.alertaErros.
	 */
	protected final void onPostExecute(Object obj) {
		Erro erro = (Erro) obj;
		super.onPostExecute(erro);
		CartoesDebitoAdicionarSaldoCartao.getProgressDialogRef(
				listener.activity).dismiss();
		if (erro.getErro() == 10000)
			Dialogs.alertaErroAtivaBotao(listener.activity
					.getString(R.string.pag_nao_autorizado),
					erro.getMensagem(),
					CartoesDebitoAdicionarSaldoCartao
							.getActivityTerciaria(listener.activity),
					new Button[] { CartoesDebitoAdicionarSaldoCartao
							.getConfirmarButton(listener.activity) });
		else
			Dialogs.alertaErros(erro.getErro(),
					CartoesDebitoAdicionarSaldoCartao
							.getActivityQuaternaria(listener.activity),
					new Button[] { CartoesDebitoAdicionarSaldoCartao
							.getConfirmarButton(listener.activity) });
	}

	protected final void onPreExecute() {
		CartoesDebitoAdicionarSaldoCartao.getDialog(listener.activity).show();
	}

	private Erro processPayment() {
		Erro erro = new Erro();
		// Security code sent when the form asks for none; it still feeds both the hash and the
		// URL.
		String s = "0";
		int i = CartoesDebitoAdicionarSaldoCartao
				.validarCampos(listener.activity);
		// A nonzero validation code skips the request entirely and is shown as-is by
		// onPostExecute.
		if (i != 0) {
			erro.setErro(i);
			return erro;
		}
		String s1 = Extras.getCartaoDebido();
		String s2 = Extras.getChaveGaragem();
		String s3 = Share.getUDID(CartoesDebitoAdicionarSaldoCartao
				.getActivityPrincipal(listener.activity));
		String s4 = (new StringBuilder())
				.append(Extras.getMoeda().getValor()).toString();
		String s5 = CartoesDebitoAdicionarSaldoCartao
				.getNumeroEdit(listener.activity).getText().toString();
		// Slashes are stripped, so an expiry typed as MM/YY is sent as MMYY.
		String s6 = CartoesDebitoAdicionarSaldoCartao
				.getValidadeEdit(listener.activity).getText().toString()
				.replaceAll("/", "");
		if (Extras.isSolitarCodigo())
			s = CartoesDebitoAdicionarSaldoCartao
					.getCodigoEdit(listener.activity).getText().toString();
		String s7 = Share.getLocalIpAddress();
		String s8 = Extras.getRps();
		// An empty value would leave an empty path segment, so 0 is sent instead.
		if (s8.equals(""))
			s8 = "0";
		String s9 = CartoesDebitoAdicionarSaldoCartao
				.getBandeiraSpinner(listener.activity).getSelectedItem()
				.toString().toLowerCase();
		StringBuilder stringbuilder = new StringBuilder();
		// Transaction id is the query date, the device id and the card number concatenated; it is
		// used as the idTransacao segment and again inside the hash.
		String s10 = stringbuilder.append(Extras.getDataConsulta()).append(s3)
				.append(s1).toString();
		// The apiKey is a SHA1 over these values in this fixed order plus the pass from
		// Propriedades, which is hashed but never placed in the URL.
		String s11 = Share.stringHash(new StringBuilder(String.valueOf(s1))
				.append(s2).append(s4).append(s5).append(s6).append(s9)
				.append(s).append(s7).append(s8).append(s10).append(s3)
				.append(Propriedades.getPass()).toString(), "SHA1");
		// Only the card number, security code and cpfCnpj go through Uri.encode; the other values
		// enter the path unchanged.
		RespostaHttp respostahttp = HttpUtil
				.lerHttps(
						String.format((new StringBuilder())
								.append("%s/creditarCartao")
								.append("/numeroCartao/").append("%s")
								.append("/chaveGaragem/").append("%s")
								.append("/valor/").append("%s")
								.append("/cartaoDeCredito/").append("%s")
								.append("/validade/").append("%s")
								.append("/bandeira/").append("%s")
								.append("/codigoDeSeguranca/").append("%s")
								.append("/enderecoIP/").append("%s")
								.append("/cpfCnpj/").append("%s")
								.append("/idTransacao/").append("%s")
								.append("/udid/").append("%s")
								.append("/apiKey/").append("%s").toString(),
								new Object[] { Propriedades.getLinkServicos(),
										s1, s2, s4, Uri.encode(s5), s6, s9, Uri.encode(s), s7, Uri.encode(s8), s10,
										s3, s11 }),
						CartoesDebitoAdicionarSaldoCartao
								.getActivitySecundaria(listener.activity));
		// Any non-200 status becomes error 9 without reading the body.
		if (respostahttp.getStatus() != 200) {
			(new StringBuilder("Erro http: ")).append(
					respostahttp.getStatus()).toString();
			erro = new Erro(9);
			return erro;
		}
		String s12 = respostahttp.getMensagem();
		boolean flag = true;
		String s13 = "";
		String s14 = "";
		boolean flag1;
		// If the body is not JSON or any of the three keys is missing, flag stays true and the
		// catch leaves error 10 for onPostExecute.
		try {
			JSONObject jsonobject = (new JSONObject(s12))
					.getJSONObject("consulta");
			s13 = jsonobject.getString("comprovante");
			flag1 = jsonobject.getBoolean("pagamentoAceito");
			s14 = jsonobject.getString("mensagem");
			flag = false;
		} catch (Exception exception) {
			flag1 = false;
			erro.setErro(10);
			exception.getMessage();
		}
		if (!flag)
			if (flag1) {
				Extras.setComprovante(s13);
				Extras.setMensagem(s14);
				Extras.setAprovado(true);
				listener.activity.telaCartoesDebitoPagamentoAprovado();
			} else {
				erro.setErro(10000);
				// A JSON null read through getString arrives as the text null, so the local
				// not-authorized message replaces it.
				if (s14.equals("null"))
					s14 = listener.activity
							.getString(R.string.pag_nao_autorizado_msg);
				erro.setMensagem(s14);
				return erro;
			}
		return erro;
	}

	/**
	 * Listener that started the task; its activity supplies every form field and dialog used here.
	 */
	final SubmitCardClickListener listener;
}
