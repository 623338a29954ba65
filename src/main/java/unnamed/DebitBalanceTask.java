/*
 * Pays a top-up with a card the user saved earlier and chose in CartaoCadastradoDialogFragment,
 * following the same cycle as the typed-card flow. onPreExecute shows a progress dialog,
 * processPayment builds the request and parses the JSON on the background thread, and
 * onPostExecute shows an alert. The card is picked by the fragment spinner's position in the
 * fragment's card list, and its stored encrypted form is sent instead of a typed number and
 * expiry. Approval writes the receipt to Extras and switches the activity to the approved screen;
 * failures come back as an Erro code.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Button;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.Moeda;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

public final class DebitBalanceTask extends AsyncTask
{

    /**
     * Both references must stay valid until onPostExecute, since the fragment supplies the card
     * list and code field and the activity supplies the dialogs.
     */
    public DebitBalanceTask(CartoesDebitoAdicionarSaldo activity, CartaoCadastradoDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return processPayment();
    }

    /**
     * 0x2710 is the decline code set in processPayment and shows the server text; other codes,
     * including 0 after approval, go through Dialogs.alertaErros, and both alerts receive the
     * saved-card button.
     */
    protected final void onPostExecute(Object obj)
    {
        Erro erro = (Erro)obj;
        super.onPostExecute(erro);
        CartoesDebitoAdicionarSaldo.getDialogProgresso(activity).dismiss();
        if(erro.getErro() == 0x2710)
            Dialogs.alertaErroAtivaBotao(activity.getString(R.string.pag_nao_autorizado), erro.getMensagem(), CartoesDebitoAdicionarSaldo.getActivity(activity), new Button[] {
                CartoesDebitoAdicionarSaldo.getBotaoCartaoCadastrado(activity)
            });
        else
            Dialogs.alertaErros(erro.getErro(), CartoesDebitoAdicionarSaldo.getActivity(activity), new Button[] {
                CartoesDebitoAdicionarSaldo.getBotaoCartaoCadastrado(activity)
            });
    }

    protected final void onPreExecute()
    {
        CartoesDebitoAdicionarSaldo.getDialogProgresso(activity).show();
    }

    private Erro processPayment()
    {
        Erro erro = new Erro();
        String codigoDeSeguranca = "0";
        // A nonzero value here aborts before any request and is shown as that error code.
        int i = CartoesDebitoAdicionarSaldo.getTaxaServico();
        if(i != 0)
        {
            erro.setErro(i);
            return erro;
        }
        String numeroCartao = Extras.getCartaoDebido();
        String chaveGaragem = Extras.getChaveGaragem();
        String udid = Share.getUDID(CartoesDebitoAdicionarSaldo.getActivity(activity));
        // The amount comes from the Moeda selected in the activity's spinner, not from Extras as
        // in the typed-card flow.
        String valor = "" + ((Moeda)CartoesDebitoAdicionarSaldo.getSpinnerValores(activity).getSelectedItem()).getValor();
        // The spinner position indexes the fragment's card list, so both must keep the same order;
        // with nothing selected the position is -1 and get throws.
        String cartaoCriptografado = ((Cartao)fragment.getCartoes().get(fragment.getCartaoSpinner()
					  .getSelectedItemPosition())).getCartaoCriptografado();
        if(Extras.isSolitarCodigo())
            codigoDeSeguranca = fragment.getCodigo().getText().toString();
        String enderecoIP = Share.getLocalIpAddress();
        String cpfCnpj = Extras.getRps();
        if(cpfCnpj.equals(""))
            cpfCnpj = "0";
        String bandeira = ((Cartao)fragment.getCartoes().get(fragment.getCartaoSpinner()
					  .getSelectedItemPosition())).getBandeira().toLowerCase();
        StringBuilder stringbuilder = new StringBuilder();
        // Same transaction id recipe as the typed-card task: query date, device id, then card
        // number.
        String idTransacao = stringbuilder.append(Extras.getDataConsulta()).append(udid).append(numeroCartao).toString();
        // Unlike the typed-card signature, this hash covers neither the encrypted card nor an
        // expiry; the pass is only hashed, never sent.
        String apiKey = Share.stringHash(numeroCartao + chaveGaragem + valor + bandeira + codigoDeSeguranca + enderecoIP + cpfCnpj + idTransacao + udid + Propriedades.getPass(), "SHA1");
        StringBuilder stringbuilder1 = new StringBuilder();
        // Segments follow the hash order apart from cartaoCriptografado; only the security code
        // and cpfCnpj are URL-encoded.
        RespostaHttp respostahttp = HttpUtil.lerHttps(stringbuilder1.append(Propriedades.getLinkServicos()).append("/creditarCartao").append("/numeroCartao/").append(numeroCartao).append("/chaveGaragem/").append(chaveGaragem).append("/valor/").append(valor).append("/cartaoCriptografado/").append(cartaoCriptografado).append("/bandeira/").append(bandeira).append("/codigoDeSeguranca/").append(Uri.encode(codigoDeSeguranca)).append("/enderecoIP/").append(enderecoIP).append("/cpfCnpj/").append(Uri.encode(cpfCnpj)).append("/idTransacao/").append(idTransacao).append("/udid/").append(udid).append("/apiKey/").append(apiKey).toString(), CartoesDebitoAdicionarSaldo.getActivity(activity));
        // Non-200 answers become error 9 without the body being parsed.
        if(respostahttp.getStatus() != 200)
        {
            new StringBuilder("Erro http: ");
            respostahttp.getStatus();
            erro = new Erro(9);
            return erro;
        }
        String resposta = respostahttp.getMensagem();
        boolean flag = true;
        String comprovante = "";
        String mensagem = "";
        boolean pagamentoAceito;
        // A non-JSON body or a missing key lands in the catch with error 10, and flag stays true
        // so neither branch below runs.
        try
        {
            JSONObject jsonobject = (new JSONObject(resposta)).getJSONObject("consulta");
            comprovante = jsonobject.getString("comprovante");
            pagamentoAceito = jsonobject.getBoolean("pagamentoAceito");
            mensagem = jsonobject.getString("mensagem");
            flag = false;
        }
        catch(Exception exception)
        {
            pagamentoAceito = false;
            erro.setErro(10);
            exception.getMessage();
            flag = true;
        }
        if(!flag)
            if(pagamentoAceito)
            {
                Extras.setComprovante(comprovante);
                Extras.setMensagem(mensagem);
                Extras.setAprovado(true);
                activity.telaCartoesDebitoPagamentoAprovado();
            } else
            {
                erro.setErro(0x2710);
                String mensagemRecusa;
                // A JSON null message arrives from getString as the text null, so the local
                // fallback text replaces it.
                if(mensagem.equals("null"))
                    mensagemRecusa = activity.getString(R.string.pag_nao_autorizado_msg);
                else
                    mensagemRecusa = mensagem;
                erro.setMensagem(mensagemRecusa);
                return erro;
            }
        return erro;
    }

    final CartoesDebitoAdicionarSaldo activity;
    final CartaoCadastradoDialogFragment fragment;
}
