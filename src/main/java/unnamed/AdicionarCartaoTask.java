/*
 * Background job that encrypts a newly entered card and, on success, adds it to the
 * card-registration screen's card list, list adapter and saved preferences. onPreExecute shows a
 * cancelable dialog, doInBackground passes the card number and expiry to
 * JsonHelper.criptografarCartao, and onPostExecute dismisses the progress dialog and branches on
 * the returned Erro code. Code 0 carries the encrypted card in its message, code 0x2710 carries a
 * message to show, and any other code goes to the generic error alerts.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.listas.ListButtonCartoes;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.JsonHelper;
import br.com.lorvidor.lorvidor.utils.Share;

public final class AdicionarCartaoTask extends AsyncTask
{
    public AdicionarCartaoTask(CadastroCartao cadastrocartao, String s, String s1, String s2, String s3)
    {
        cadastro = cadastrocartao;
        cardNumber = s;
        expiryMonth = s1;
        expiryYear = s2;
        brand = s3;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Expiry is sent as the month followed by the year, e.g. "05" and "27" give "0527".
        return JsonHelper.criptografarCartao(CadastroCartao.getContextoCriptografia(cadastro), cardNumber, (new StringBuilder(String.valueOf(expiryMonth))).append(expiryYear).toString());
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Erro erro = (Erro)obj;
        super.onPostExecute(erro);
        CadastroCartao.getDialogProgresso(cadastro).dismiss();
        if (erro.getErro() == 0)
        {
            // A card whose encrypted form and brand match a saved one only shows a long toast, and
            // nothing is added or saved.
            if (cadastro.temCartao(erro.getMensagem(), brand))
            {
                Toast.makeText(CadastroCartao.getContexto(cadastro), R.string.dialog_cartao_cadastrado, 1).show();
                return;
            }
            Cartao cartao = new Cartao();
            // The stored card keeps the formatted number for display plus the encrypted value; the
            // new list row gets the same formatted number and the brand's image.
            cartao.setCartao(Share.formatarCartao(cardNumber));
            cartao.setBandeira(brand);
            cartao.setCartaoCriptografado(erro.getMensagem());
            CadastroCartao.getCartoes(cadastro).add(cartao);
            ListButtonCartoes listbuttoncartoes = new ListButtonCartoes();
            listbuttoncartoes.setCartaoMascarado(Share.formatarCartao(cardNumber));
            Drawable drawable = cadastro.getResources().getDrawable(Share.getImagemCartao(brand));
            listbuttoncartoes.setImagemBandeira(drawable);
            CadastroCartao.getAdaptador(cadastro).add(listbuttoncartoes);
            CadastroCartao.getAdaptador(cadastro).notifyDataSetChanged();
            // Saving the whole list under "CARTOES" after the add keeps the stored preferences in
            // step with what the adapter now shows.
            Share.savePreferenceVar(CadastroCartao.getContextoPreferencias(cadastro), CadastroCartao.getCartoes(cadastro), "CARTOES");
            return;
        }
        // For code 0x2710 the message text from the result is shown to the user as it is.
        if (erro.getErro() == 0x2710)
        {
            Dialogs.alertaErroAtivaBotao("Erro ao adicionar cart\u00e3o!", erro.getMensagem(), CadastroCartao.getActivityAlerta(cadastro), new int[0]);
            return;
        } else
        {
            // Every other nonzero code is passed as a bare number to Dialogs.alertaErros.
            Dialogs.alertaErros(erro.getErro(), CadastroCartao.getActivityErros(cadastro), new int[0]);
            return;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        CadastroCartao.getDialogCancelavel(cadastro).show();
    }

    final String brand;
    final CadastroCartao cadastro;
    final String cardNumber;
    final String expiryMonth;
    final String expiryYear;
}
