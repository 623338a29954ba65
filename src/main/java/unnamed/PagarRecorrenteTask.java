/*
 * Sends a recurring-payment request for the current ticket in the background and reports the
 * outcome on PagamentoRecorrente. onPreExecute disables the confirm button and shows progress.
 * enviarPagamentoRecorrente checks checkPaymentStatus, builds a hashed-key URL, calls the server
 * and parses the pagamento object. onPostExecute hides progress, passes the integer result to
 * Dialogs.alertaErros, adds a second alert when the server refused the payment, and re-enables
 * confirm. The fields mostrarErro, tituloErro and mensagemErro carry that refusal from the
 * background thread to onPostExecute.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

public final class PagarRecorrenteTask extends AsyncTask<Void, Void, Integer>
{

	/**
	 * Set only when the response parsed but ticketPago was false; onPostExecute reads it after
	 * doInBackground has finished.
	 */
	boolean mostrarErro = false;
	String mensagemErro = "";
	String tituloErro = "";
	final PagamentoRecorrente activity;

	public PagarRecorrenteTask ( PagamentoRecorrente activity )
	{
		this.activity = activity;
	}

	//metodo executado em paralelo
	@Override
	protected Integer doInBackground ( Void... params )
	{
		return enviarPagamentoRecorrente();

	}

	@Override
	protected void onPostExecute ( Integer result )
	{
		super.onPostExecute( result );

		PagamentoRecorrente.progressDialogOf( activity ).dismiss();


		// alertaErros receives every result, including 0. A refusal also leaves the status at 0,
		// so the titled refusal alert below is shown in addition.
		Dialogs.alertaErros( result , PagamentoRecorrente.contextActivityOf( activity ) , new int[]{ R.id.btConfirmar } );
		if ( mostrarErro )
		{
			Dialogs.alertaErroAtivaBotao( tituloErro , mensagemErro , PagamentoRecorrente.screenActivityOf( activity ) , new int[]{ R.id.btConfirmar } );
		}
		// Re-enabled on every outcome, approval included, after the alerts have been raised.
		PagamentoRecorrente.getConfirmButton( activity ).setEnabled( true );

	}

	@Override
	protected void onPreExecute ()
	{
		PagamentoRecorrente.getConfirmButton( activity ).setEnabled( false );
		// chama a tela de progresso
		PagamentoRecorrente.dialogOf( activity ).show();
	}

	private Integer enviarPagamentoRecorrente ()
	{
		// enviar para o servidor
		String codigoDeBarras = Extras.getTicket();
		// The amount sent is the fare minus the amount already paid; for example 1500 − 500 gives
		// the string 1000.
		String valor = "" + ( Extras.getTarifa() - Extras.getTarifaPaga() );
		String cpfCnpj = PagamentoRecorrente.getRpsField( activity ).getText().toString();
		// se for vazio pe cpf/cnpj zero
		cpfCnpj = ( cpfCnpj.equals( "" ) ) ? "0" : cpfCnpj;
		// The password is sent as its MD5 hash. The API key is the SHA1 of the device id, this
		// hashed password and Propriedades.getPass(), concatenated in that order.
		String senha = Share.stringHash( PagamentoRecorrente.getPasswordField( activity ).getText().toString() , "MD5" );
		String udid = Share.getUDID( PagamentoRecorrente.ownerActivityOf( activity ) );
		String apiKey = Share.stringHash( udid + senha + Propriedades.getPass() , "SHA1" );
		// The transaction id concatenates the query date from Extras, the device id and the
		// barcode, so it is the same for repeated attempts on one ticket query from one device.
		String idTransacao = Extras.getDataConsulta() + udid + codigoDeBarras;

		// Any nonzero code from checkPaymentStatus skips the request and is returned unchanged to
		// onPostExecute.
		int result = PagamentoRecorrente.checkPaymentStatus( activity );
		int status;
		if ( result == 0 ){// validacao foi um sucesso
			String comprovante = "", mensagem = "";
			long dataHoraSaida = 0;
			boolean ticketPago = false;
			// link
			String link = Propriedades.getLinkServicos() + "/pagarRecorrente" + "/codigoDeBarras/" + codigoDeBarras + "/udid/" + udid + "/valor/" + valor + "/cpfCnpj/" + Uri.encode( cpfCnpj ) + "/senha/" + senha + "/idTransacao/" + idTransacao + "/apiKey/" + apiKey;
			//http
			RespostaHttp message = HttpUtil.lerHttps( link , PagamentoRecorrente.currentActivityOf( activity ) );
			//tratamento de erros da comunicação com o servidor
			if ( message.getStatus() != 200 )
			{
				String mensagemErro = "Erro http: " + message.getStatus();
				status = 10;
				// A status other than 200 returns 10 at once, before any parsing and without
				// setting mostrarErro.
				return status;
			}
			String resposta = message.getMensagem();
			boolean erro = false;
			// começa a parsear
			String numeroTicket = "";
			try
			{
				// A missing key or wrong type in the pagamento object throws, which yields status
				// 10 with nothing stored in Extras.
				JSONObject objJson = new JSONObject( resposta ).getJSONObject( "pagamento" );
				comprovante = objJson.getString( "comprovante" );
				ticketPago = objJson.getBoolean( "ticketPago" );
				mensagem = objJson.getString( "mensagem" );
				// dataHoraSaida pode vir como o texto "null"
				if ( !objJson.getString( "dataHoraSaida" ).equals( "null" ) )
				{
					dataHoraSaida = objJson.getLong( "dataHoraSaida" );
				}
				else
				{
					dataHoraSaida = 0;
				}
				// Status becomes 0 before numeroTicket is read, but if that read throws, the catch
				// still sets it to 10.
				status = 0;
				numeroTicket = objJson.getString( "numeroTicket" );
			}
			catch ( Exception e )
			{
				String mensagemErro = e.getMessage();
				erro = true;
				status = 10;
			}

			if ( !erro )
			{
				if ( ticketPago )
				{
					// Approval data goes into Extras before telaPagamentoAprovado runs, and that
					// screen change is started from this background method.
					Extras.setComprovante( comprovante );
					Extras.setMensagem( mensagem );
					Extras.setDataSaida( dataHoraSaida );
					Extras.setAprovado( true );
					Extras.setTicketPago( numeroTicket );

					// muda para tela de pagamento aprovado
					activity.telaPagamentoAprovado();

				}
				else
				{
					mostrarErro = true;
					tituloErro = activity.getString( R.string.pag_nao_autorizado );
					// The server may send the literal text null as mensagem; in that case the
					// refusal text from resources is used instead.
					mensagemErro = ( mensagem.equals( "null" ) ) ? activity.getString( R.string.pag_nao_autorizado_msg ) : mensagem;
				}
			}

		}
		else
		{// houve um problema na validacao
			status = result;
		}

		return status;
	}

}
