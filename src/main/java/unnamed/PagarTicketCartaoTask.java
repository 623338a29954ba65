/*
 * Pays the current ticket with a saved card chosen in CartaoCadastradoDialogFragment, in the
 * background, and reports the outcome on PagamentoTicket. The outcome travels in an Erro. Its code
 * is the validarRps result, 10 for HTTP or parse failures, 10000 for a payment the server refused
 * (with the refusal text in its message), or the value new Erro() starts with on approval.
 * onPostExecute hides progress, then sends code 10000 to alertaErroAtivaBotao with that text and
 * every other code to alertaErros, always with the saved-card button.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Button;

import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

public final class PagarTicketCartaoTask extends AsyncTask<Void, Void, Erro>
{

	final PagamentoTicket tela;
	final CartaoCadastradoDialogFragment fragment;
	public PagarTicketCartaoTask(final PagamentoTicket pagamento,CartaoCadastradoDialogFragment fragment)
	{
		this.tela = pagamento;
		this.fragment = fragment;
	}

	//metodo executado em paralelo
	@Override
	protected Erro doInBackground(Void... params)
	{
		return enviarPagamentoTicket();

	}

	@Override
	protected void onPostExecute( Erro result )
	{
		super.onPostExecute( result );

		PagamentoTicket.dialogOf( tela ).dismiss();

		if(result.getErro() == 10000)
		{
			Dialogs.alertaErroAtivaBotao( tela.getString(R.string.pag_nao_autorizado) , result.getMensagem() , PagamentoTicket.activeActivityOf( tela ) , new Button[]{ PagamentoTicket.getSavedCardButton( tela ) });
		}
		else
		{
			Dialogs.alertaErros( result.getErro() , PagamentoTicket.runningActivityOf( tela ) , new Button[]{ PagamentoTicket.getSavedCardButton( tela ) });
		}

	}

	@Override
	protected void onPreExecute()
	{
		// chama a tela de progresso
		PagamentoTicket.progressDialogOf( tela ).show();
	}

	private Erro enviarPagamentoTicket()
	{

		Erro erro = new Erro();
		// validacao
		int result = PagamentoTicket.validarRps( tela );

		// A nonzero validation code skips the request entirely and becomes the Erro code.
		if( result == 0 )
		{
			// enviar para o servidor
			String codigoDeBarras = Extras.getTicket().replaceAll( ".*(\\d{12})" , "$1" );
			String udid = Share.getUDID( PagamentoTicket.activityOf( tela ) );
			String valor = "" + ( Extras.getTarifa() - Extras.getTarifaPaga() );
			// The card is the Cartao at the spinner's selected position in the fragment's card
			// list, so the spinner order must match that list; the same lookup is repeated below
			// for bandeira.
			String cartaoCriptografado = ((Cartao) fragment.getCartoes().get(fragment.getCartaoSpinner().getSelectedItemPosition())).getCartaoCriptografado();
			// The security code is sent only when Extras.isSolitarCodigo() is true; otherwise the
			// string 0 goes in its place.
			String codigoDeSeguranca = ( Extras.isSolitarCodigo() ) ? fragment.getCodigo().getText().toString() : "0";
			String enderecoIP = Share.getLocalIpAddress();
			// se for vazio pe cpf/cnpj zero
			String rps = Extras.getRps();
			String cpfCnpj = rps.equals( "" ) ? "0" : rps;
			String ativarRecorrente = "0";
			String email = "null";
			String senha = "null";
			String bandeira = ((Cartao) fragment.getCartoes().get(fragment.getCartaoSpinner().getSelectedItemPosition())).getBandeira().toLowerCase();
			// email and senha are the literal text null. That text also enters the SHA1 API key,
			// along with the device id, the local IP and Propriedades.getPass().
			String apiKey = Share.stringHash( udid + enderecoIP + email + senha + Propriedades.getPass() , "SHA1" );
			// Built with the trimmed twelve-digit barcode, so it matches the codigoDeBarras
			// segment of the URL.
			String idTransacao = Extras.getDataConsulta() + udid + codigoDeBarras;
			// link
			String link = Propriedades.getLinkServicos()
					+ "/pagarTicket" +
					"/codigoDeBarras/" + codigoDeBarras +
					"/udid/" + udid +
					"/valor/" + valor +
					"/cartaoCriptografado/" + cartaoCriptografado +
					"/codigoDeSeguranca/" + Uri.encode( codigoDeSeguranca ) +
					"/enderecoIP/" + enderecoIP +
					"/cpfCnpj/" + Uri.encode( cpfCnpj ) +
					"/ativarRecorrente/" + ativarRecorrente +
					"/email/" + email +
					"/senha/" + senha +
					"/bandeira/" + bandeira +
					"/idTransacao/" + idTransacao +
					"/apiKey/" + apiKey;

			//http
			RespostaHttp message = HttpUtil.lerHttps( link, PagamentoTicket.screenActivityOf( tela ) );

			//tratamento de erros da comunicação com o servidor
			if( message.getStatus() != 200 )
			{
				String mensagemErro = "Erro http: " + message.getStatus();
				// A non-200 status replaces erro with new Erro(10) and skips parsing.
				erro = new Erro( 10 );
			}
			else
			{
				String resposta = message.getMensagem();
				boolean erroBol = false;

				// começa a parsear
				String mensagem = "";
				String comprovante = "";
				long dataHoraSaida = 0;
				boolean ticketPago = false;
				String numeroTicket = "";
				try
				{
					JSONObject objJson = new JSONObject( resposta ).getJSONObject( "pagamento" );

					comprovante = objJson.getString( "comprovante" );
					ticketPago = objJson.getBoolean( "ticketPago" );
					mensagem = objJson.getString( "mensagem" );
					
					// dataHoraSaida may arrive as the text null, in which case it is stored as 0.
					if( !objJson.getString( "dataHoraSaida" ).equals( "null" ) )
					{
						dataHoraSaida = objJson.getLong( "dataHoraSaida" );
					}
					else
					{
						dataHoraSaida = 0;
					}

					numeroTicket = objJson.getString( "numeroTicket" );

				}
				catch ( Exception e )
				{
					// A parse failure sets code 10 on the existing Erro and skips both the
					// approval and the refusal handling.
					erro.setErro( 10 );
					String mensagemErro = e.getMessage();

					erroBol = true;
				}


				if( !erroBol )
				{
					if( ticketPago )
					{
						// On approval erro keeps its initial code, and Extras is filled before
						// telaPagamentoAprovado switches screens.
						Extras.setComprovante( comprovante );
						Extras.setMensagem( mensagem );
						Extras.setDataSaida( dataHoraSaida );
						Extras.setAprovado( true );
						Extras.setTicketPago( numeroTicket );

						// muda para tela de pagamento aprovado
						tela.telaPagamentoAprovado();

					}
					else
					{
						// 10000 is the code onPostExecute checks to show the server's refusal
						// text; a literal null mensagem falls back to pag_nao_autorizado_msg.
						erro.setErro( 10000 );
						erro.setMensagem((mensagem.equals( "null" )) ? tela.getString( R.string.pag_nao_autorizado_msg ) : mensagem);
					}

				}
			}

		}
		else
		{// houve um problema na validacao
			erro.setErro(result);
		}
		return erro;
	}

}
