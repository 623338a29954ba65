/*
 * Calls the app's remote services and turns their JSON replies into app objects. Each method
 * builds a GET URL under Propriedades.getLinkServicos and signs it with an apiKey: the SHA1 hex of
 * the request values, the device UDID and Propriedades.getPass. The URL is fetched with
 * HttpUtil.lerHttps. Failures never throw: criptografarCartao reports them as codes in an Erro,
 * and obterLatLngGaragens returns null.
 */
package br.com.lorvidor.lorvidor.utils;

import android.app.Activity;
import android.net.Uri;

import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.LatLngGaragem;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LatLngGaragemListTypeToken;

public class JsonHelper
{

    private static final Gson gson = new Gson();

    /**
     * Returns an Erro whose code tells the outcome. Code 0 means success, with the encrypted card
     * in its message. Code 10000 means the returned card was empty, with the service's own
     * message. Code 10 means the reply was not the expected JSON. Code 9 means the HTTP status was
     * not 200, including the -1 that lerHttps uses for exceptions.
     */
    public static Erro criptografarCartao(Activity  activity,
                                          String    numeroDoCartao,
                                          String    validade)
    {
        Erro erro = null;
        String retorno = "";
        String udid = Share.getUDID(activity);
        // The server has to hash the same concatenation in the same order (card, validity, UDID,
        // pass) for this apiKey to match.
        String apiKey = Share.stringHash(numeroDoCartao + validade + udid
                + Propriedades.getPass(), "SHA1");

        // Only the card number and validity go through Uri.encode; the UDID and apiKey are
        // lowercase hex from stringHash and need no escaping. If setLinkServicos was never called,
        // String.format writes "null" as the base.
        String url = String.format("%s/criptografarCartao/numeroDoCartao/%s/validade/%s/udid/%s/apiKey/%s",
                Propriedades.getLinkServicos(),
                Uri.encode(numeroDoCartao),
                Uri.encode(validade),
                udid,
                apiKey);

        RespostaHttp resposta = HttpUtil.lerHttps(url, activity);
        if (resposta.getStatus() == HttpStatus.SC_OK)
        {
            retorno = resposta.getMensagem();
            erro = new Erro();
            erro.setErro(10000);
            try
            {
                JSONObject json = new JSONObject(retorno);
                // A missing "retornoCriptografarCartao" object or "cartaoCriptografado" field
                // throws here and ends in code 10.
                JSONObject jCriptografarCartao = json.getJSONObject("retornoCriptografarCartao");
                String cartaoCriptografado = jCriptografarCartao.getString("cartaoCriptografado");

                if ((cartaoCriptografado != null) && (cartaoCriptografado.length() > 0))
                {
                    erro.setErro(0);
                    erro.setMensagem(cartaoCriptografado);
                } else
                {
                    erro.setErro(10000);
                    erro.setMensagem(jCriptografarCartao.getString("mensagem"));
                }
            } catch (Exception e)
            {
                erro.setErro(10);
                e.getMessage();
            }
        }  else
        {
            String msg = "Erro http: " + resposta.getStatus();
            erro = new Erro(9);
        }
        return erro;
    }

    /**
     * Returns the list parsed from the "latLngGaragensList" array, or null when the HTTP status is
     * not 200 or the body cannot be parsed.
     */
    public static List<LatLngGaragem> obterLatLngGaragens(Activity activity)
    {
        String retorno = "";
        String udid = Share.getUDID(activity);
        String apiKey = Share.stringHash(udid + Propriedades.getPass(), "SHA1");
        List<LatLngGaragem> latLngGaragens = null;

        String url = String.format("%s/obterLatLngGaragens/udid/%s/apiKey/%s",
                Propriedades.getLinkServicos(),
                udid,
                apiKey);

        RespostaHttp resposta = HttpUtil.lerHttps(url, activity);
        if (resposta.getStatus() == HttpStatus.SC_OK)
        {
            retorno = resposta.getMensagem();
            try
            {
                JSONObject json = new JSONObject(retorno);
                JSONArray jsonLatLngGaragens = json.getJSONArray("latLngGaragensList");

                // The array is serialized back to text so that Gson can map it to the list type
                // given by LatLngGaragemListTypeToken.
                latLngGaragens = gson.fromJson(jsonLatLngGaragens.toString(),
                        new LatLngGaragemListTypeToken().getType());

            }  catch (Exception e)
            {
            }
        }  else
        {
            String msg = "Erro http: " + resposta.getStatus();
        }
        return latLngGaragens;
    }
}
