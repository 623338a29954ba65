/*
 * Checks a typed ticket code with the server and, if it is valid, copies its payment data into the
 * static Extras and moves the PagamentoEscanear screen on to a payment screen. onPreExecute shows
 * a dialog, consultarTicket does the request and parsing in the background, and onPostExecute
 * dismisses the progress dialog and reports the integer result. The send button is tied to every
 * outcome: each result hands that button to a Dialogs call, and cancellation re-enables it
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Button;

import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

public final class ConsultarTicketTask extends AsyncTask<Void, Void, Integer> {
    
	/**
	 * Validation text from the server, written in doInBackground and read in onPostExecute;
	 * AsyncTask makes the background write visible there.
	 */
	String mensagemValidacao = "";
	final PagamentoEscanear escanear;
	final Activity activity;
	
    public ConsultarTicketTask(PagamentoEscanear aContext,Activity anActivity)
    {
    	this.escanear = aContext;
    	this.activity = anActivity;
    }

    @Override
    protected final void onPostExecute(Integer erro)
    {
        super.onPostExecute(erro);
        PagamentoEscanear.progressDialogOf(escanear).dismiss();
        // -1 means the server rejected the ticket and is shown with mensagemValidacao; every other
        // code, including 0 from a valid ticket, goes to alertaErros.
        if(erro.intValue() == -1)
            Dialogs.alertaErroAtivaBotao("Ticket inv\u00e1lido!", mensagemValidacao, activity, new Button[] {
                PagamentoEscanear.getSendButton(escanear)
            });
        else
            Dialogs.alertaErros(erro.intValue(), activity, new Button[] {
                PagamentoEscanear.getSendButton(escanear)
            });
    }
    
    @Override
    protected final Integer doInBackground(Void params[])
    {
        return consultarTicket();
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        PagamentoEscanear.dialogOf(escanear).show();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        PagamentoEscanear.getSendButton(escanear).setEnabled(true);
    }
    
    /**
     * Returns 0 when the ticket is valid, -1 when it is invalid, 14 for an empty code, and 9 for
     * an HTTP status other than 200 or any JSON parse failure.
     */
    private Integer consultarTicket()
    {
        String mensagem;
        int podePagar;
        podePagar = 0;
        String UDID = Share.getUDID(PagamentoEscanear.ownerActivityOf(escanear));
        // The apiKey is the SHA1 hash of the device UDID followed by Propriedades.getPass(), using
        // the same UDID that is sent in the URL.
        String apiKey = (new StringBuilder()).append(UDID).append(Propriedades.getPass()).toString();
        apiKey = Share.stringHash(apiKey, "SHA1");
        String codigo = PagamentoEscanear.getTicketField(escanear).getText().toString();
        // An empty code returns 14 without any network request.
        if(codigo.length() == 0)
            podePagar = 14;
        else
        {
            // The code, UDID and apiKey are appended as raw path segments, without URI encoding.
            RespostaHttp resposta = HttpUtil.lerHttps((new StringBuilder()).append(Propriedades.getLinkServicos()).append("/consultarTicket/codigoDeBarras/").append(codigo).append("/udid/").append(UDID).append("/apiKey/").append(apiKey).toString(), PagamentoEscanear.activityOf(escanear));
            if(resposta.getStatus() != 200)
            {
                mensagem = (new StringBuilder()).append("Erro http: ").append(resposta.getStatus()).toString();
                return Integer.valueOf(9);
            }
            mensagem = resposta.getMensagem();
            try
            {
                // Any missing key or malformed body throws, either here or in the getters below,
                // and ends in the catch, which returns 9; values already stored in Extras stay
                // set.
                JSONObject json = new JSONObject(mensagem);
                json = json.getJSONObject("consulta");
                boolean ticketOk = json.getBoolean("ticketValido");
                if(ticketOk)
                {
                    boolean recorrente = json.getBoolean("recorrente");
                    // These fields are what the payment screens and PagamentoCartaoTask later read
                    // from Extras, such as the ticket, the tariffs, dataConsulta and whether a
                    // security code is requested.
                    Extras.zerarExtras();
                    Extras.setSolitarCodigo(json.getBoolean("solicitarCodigoSeguranca"));
                    Extras.setCartaoMascarado(json.getString("cartaoMascarado"));
                    Extras.setData(json.getLong("dataDeEntrada"));
                    Extras.setTicket(PagamentoEscanear.getTicketField(escanear).getText().toString());
                    Extras.setPermiteRecorrencia(json.getBoolean("permiteRecorrencia"));
                    Extras.setTarifa(json.getInt("tarifa"));
                    Extras.setTarifaPaga(json.getInt("tarifaPaga"));
                    Extras.setLogoLink(json.getString("imagemLink"));
                    Extras.setGaragem(json.getString("garagem"));
                    // The remaining amount is a double, so tarifa 1000 with tarifaPaga 400 is
                    // stored as "600.0".
                    double pagar = Extras.getTarifa() - Extras.getTarifaPaga();
                    Extras.setPagamento((new StringBuilder()).append("").append(pagar).toString());
                    Extras.setDataConsulta(json.getLong("dataConsulta"));
                    // The recurring screen needs both the server's permission and the ticket's
                    // recorrente flag; otherwise the regular ticket payment screen opens.
                    if(Extras.isPermiteRecorrencia() && recorrente)
                    {
                        escanear.telaPagamentoRecorrente();
                    }
                    else
                    {
                        escanear.telaPagamentoTicket();
                    }
                }else
                {
                    podePagar = -1;
                    mensagemValidacao = json.getString("mensagemValidacao");
                    // org.json returns the text "null" for a JSON null, and that text is replaced
                    // by the default invalid-ticket string resource.
                    if(mensagemValidacao.equals("null"))
                        mensagemValidacao = activity.getString(R.string.dialog_msg_ticket_invalido); 
                }
            }
            catch(Exception e)
            {
                e.getMessage();
                podePagar = 9;
            }
            return Integer.valueOf(podePagar);
    }
    return Integer.valueOf(podePagar);
	}
}
