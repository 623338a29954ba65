/*
 * Loads the device's payment history from the server in the background and shows it in the
 * PagamentosEfetuados list. onPreExecute shows the progress dialog, and doInBackground clears the
 * shared static payment list and refills it from JSON. onPostExecute then dismisses the dialog,
 * binds a new ListModelPagamentos to that same list and passes the integer result to
 * Dialogs.alertaErros. The result is 0 on success and 10 when both HTTP attempts fail or the
 * response cannot be parsed; a cancelled task finishes the activity.
 */
package unnamed;

import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.PagamentosEfetuados;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.listas.ListButtonPagamentos;
import br.com.lorvidor.lorvidor.listas.ListModelPagamentos;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarregarPagamentosEfetuadosTask extends AsyncTask<Void, Void, Integer>
{
	final PagamentosEfetuados activity;
	public CarregarPagamentosEfetuadosTask(PagamentosEfetuados activity)
	{
		this.activity = activity;
	}

	//metodo executado em paralelo
	@Override
	protected Integer doInBackground(Void... params)
	{
		return carregarPagamentos();
	}

	@Override
	protected void onPostExecute( Integer result )
	{
		super.onPostExecute( result );
		// Dismissed on every outcome, so the adapter below is built even after a failure and then
		// shows whatever entries were added before the error.
		PagamentosEfetuados.dialogOf( activity ).dismiss();

		ListModelPagamentos arrayAdapter = new ListModelPagamentos( PagamentosEfetuados.currentActivityOf( activity ) , PagamentosEfetuados.getPaymentList() );
		PagamentosEfetuados.getPaymentsListView( activity ).setAdapter( arrayAdapter );

		// The result, 0 or 10, is passed to Dialogs.alertaErros with an empty list of buttons.
		Dialogs.alertaErros( result , PagamentosEfetuados.activityOf( activity ) , new int[0] );

	}

	@Override
	protected void onPreExecute()
	{
		PagamentosEfetuados.progressDialogOf( activity ).show();
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		// A cancelled load closes the screen.
		activity.finish();
	}

	/**
	 * Returns 0 when the list was filled and 10 when both requests failed or parsing threw. One
	 * entry is appended per JSON element in server order, so JSON index i and list index i refer
	 * to the same payment.
	 */
	private Integer carregarPagamentos()
	{

		// limpar a lista
		PagamentosEfetuados.getPaymentList().clear();



		String anid = Share.getUDID( PagamentosEfetuados.hostActivityOf( activity ) );
		// The API key is the SHA1 hash of the device id followed by Propriedades.getPass(), and
		// both the id and the key go into the URL path.
		String apiKey = Share.stringHash( anid + Propriedades.getPass() , "SHA1" );


		// link com servico
		String link = Propriedades.getLinkServicos() + "/consultarPagamentosComPrepagos/anid/" + anid + "/apiKey/" + apiKey;

		// Stays 0 unless a step below fails; 10 marks failure and also skips parsing.
		int resultadoFinal = 0;
		// http
		RespostaHttp message = HttpUtil.lerHttps( link , PagamentosEfetuados.ownerActivityOf( activity ) );

		//tratamento de erros da comunicação com o servidor
		if( message.getStatus() != 200 )
		{
			// qualquer erro de http sera a mesma coisa
			String mensagemErro = "Erro http: " + message.getStatus();
			// antes de dar erro, tenta com o antigo que nao manda prepagos
			link = Propriedades.getLinkServicos() + "/consultarPagamentos/anid/" + anid + "/apiKey/" + apiKey;
			// This second request goes to the endpoint without prepaid entries and is sent only
			// when the first returned a status other than 200; its response replaces the first
			// one.
			message = HttpUtil.lerHttps( link , PagamentosEfetuados.contextActivityOf( activity ) );

			if( message.getStatus() != 200 )
			{
				mensagemErro = "Erro http: " + message.getStatus();
				// Only a second non-200 status marks failure; a 200 here falls through to parsing
				// the older endpoint's response.
				resultadoFinal = 10;
			}
		}

		if( resultadoFinal != 10 )
		{
			String resposta = message.getMensagem();

			// começa a parsear
			try
			{
				// Expects an object with a pagamentos array; a missing key or invalid JSON throws
				// JSONException, which sets the result to 10.
				JSONArray jsonArray = new JSONObject(resposta).getJSONArray("pagamentos");

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);

						// Entries with prepago true become prepaid card top-ups with three label
						// lines (date, card, amount). All others, including entries without the
						// flag, are ticket payments with four lines (date, ticket, stay, amount).
						if (json.has("prepago") && json.getBoolean("prepago")) {
							// The get(i) calls below reach the item just added, because the list
							// was cleared at the start and exactly one item is added per JSON
							// element.
							PagamentosEfetuados.getPaymentList().add(new ListButtonPagamentos(json.getString("estaticonamento")));
							// insiro o link para a foto
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setLogoLink(json.getString("linkLogoGaragem"));
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setLabel("Data: " + "\n" + "Cartão: " + "\n" + "Valor Pago: ");
							Date date = new Date(json.getLong("data"));
							// data is read as epoch milliseconds and formatted in local time.
							// getMonth()+1 and getYear()+1900 undo Date's zero-based month and
							// 1900-based year. Minutes go through Share.zerosEsquerda with width
							// 2, while hours are used as they are.
							String newDate = date.getDate() + "/" + ( date.getMonth() + 1 ) + "/" + ( date.getYear() + 1900 ) + " " + date.getHours() + "h" + Share.zerosEsquerda( date.getMinutes() , 2 );

							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setSublabel(newDate + "\n" +
									json.getString("cartao") + "\n" +
									(new Moeda(json.getInt("valorPago"))).toString() );
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setTipoDoPagamento("Carga de Cartão Pré-pago");

						}
						else {
							// versao normal
							PagamentosEfetuados.getPaymentList().add(new ListButtonPagamentos(json.getString("estaticonamento")));
							// insiro o link para a foto
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setLogoLink(json.getString("linkLogoGaragem"));
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setLabel("Data: " + "\n" + "Ticket: " + "\n" + "Permanência: " + "\n" + "Valor Pago: ");
							Date date = new Date(json.getLong("data"));
							String newDate = date.getDate() + "/" + ( date.getMonth() + 1 ) + "/" + ( date.getYear() + 1900 ) + " " + date.getHours() + "h" + Share.zerosEsquerda( date.getMinutes() , 2 );

							// The stay text comes from Share.diferencaHoras, applied to the
							// payment time in milliseconds and the permanencia value from the
							// JSON.
							String permanencia = Share.diferencaHoras(date.getTime(), json.getLong("permanencia"));

							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setSublabel(newDate + "\n" +
									json.getString("ticket") + "\n" +
									permanencia + " " + "\n" +
									(new Moeda(json.getInt("valorPago"))).toString() );
							((ListButtonPagamentos) PagamentosEfetuados.getPaymentList().get(i)).setTipoDoPagamento("Pagamento de Ticket");
						}
					}
				}

			}
			catch ( JSONException e )
			{
				String mensagemErro = "JSONException: " + e.getMessage();
				// Any parse failure leaves the entries added so far in the list and returns 10.
				resultadoFinal = 10;
			}
			catch ( Exception e )
			{
				String mensagemErro = e.getMessage();
				// Other exceptions, such as a failed cast or a missing field read by a non-JSON
				// call, are also reported as 10.
				resultadoFinal = 10;
			}
		}

		return resultadoFinal;
	}

}
