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

    public DebitBalanceTask(CartoesDebitoAdicionarSaldo activity, CartaoCadastradoDialogFragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return processPayment();
    }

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
        String s = "0";
        int i = CartoesDebitoAdicionarSaldo.getTaxaServico();
        if(i != 0)
        {
            erro.setErro(i);
            return erro;
        }
        String s1 = Extras.getCartaoDebido();
        String s2 = Extras.getChaveGaragem();
        String s3 = Share.getUDID(CartoesDebitoAdicionarSaldo.getActivity(activity));
        String s4 = "" + ((Moeda)CartoesDebitoAdicionarSaldo.getSpinnerValores(activity).getSelectedItem()).getValor();
        String s5 = ((Cartao)fragment.getCartoes().get(fragment.getCartaoSpinner()
					  .getSelectedItemPosition())).getCartaoCriptografado();
        if(Extras.isSolitarCodigo())
            s = fragment.getCodigo().getText().toString();
        String s6 = Share.getLocalIpAddress();
        String s7 = Extras.getRps();
        if(s7.equals(""))
            s7 = "0";
        String s8 = ((Cartao)fragment.getCartoes().get(fragment.getCartaoSpinner()
					  .getSelectedItemPosition())).getBandeira().toLowerCase();
        StringBuilder stringbuilder = new StringBuilder();
        String s9 = stringbuilder.append(Extras.getDataConsulta()).append(s3).append(s1).toString();
        String s10 = Share.stringHash(s1 + s2 + s4 + s8 + s + s6 + s7 + s9 + s3 + Propriedades.getPass(), "SHA1");
        StringBuilder stringbuilder1 = new StringBuilder();
        RespostaHttp respostahttp = HttpUtil.lerHttps(stringbuilder1.append(Propriedades.getLinkServicos()).append("/creditarCartao").append("/numeroCartao/").append(s1).append("/chaveGaragem/").append(s2).append("/valor/").append(s4).append("/cartaoCriptografado/").append(s5).append("/bandeira/").append(s8).append("/codigoDeSeguranca/").append(Uri.encode(s)).append("/enderecoIP/").append(s6).append("/cpfCnpj/").append(Uri.encode(s7)).append("/idTransacao/").append(s9).append("/udid/").append(s3).append("/apiKey/").append(s10).toString(), CartoesDebitoAdicionarSaldo.getActivity(activity));
        if(respostahttp.getStatus() != 200)
        {
            new StringBuilder("Erro http: ");
            respostahttp.getStatus();
            erro = new Erro(9);
            return erro;
        }
        String s11 = respostahttp.getMensagem();
        boolean flag = true;
        String s12 = "";
        String s13 = "";
        boolean flag1;
        try
        {
            JSONObject jsonobject = (new JSONObject(s11)).getJSONObject("consulta");
            s12 = jsonobject.getString("comprovante");
            flag1 = jsonobject.getBoolean("pagamentoAceito");
            s13 = jsonobject.getString("mensagem");
            flag = false;
        }
        catch(Exception exception)
        {
            flag1 = false;
            erro.setErro(10);
            exception.getMessage();
            flag = true;
        }
        if(!flag)
            if(flag1)
            {
                Extras.setComprovante(s12);
                Extras.setMensagem(s13);
                Extras.setAprovado(true);
                activity.telaCartoesDebitoPagamentoAprovado();
            } else
            {
                erro.setErro(0x2710);
                String s14;
                if(s13.equals("null"))
                    s14 = activity.getString(R.string.pag_nao_autorizado_msg);
                else
                    s14 = s13;
                erro.setMensagem(s14);
                return erro;
            }
        return erro;
    }

    final CartoesDebitoAdicionarSaldo activity;
    final CartaoCadastradoDialogFragment fragment;
}
