/*
 * Pays the current ticket by credit card through one HTTPS GET whose path carries the card data,
 * then records an approval in Extras or returns an error code. PagarCartaoClickListener creates
 * and runs the task. onPreExecute disables the confirm button and shows the dialog,
 * efetuarPagamento runs in the background and reads the form through the listener's cartao, and
 * onPostExecute re-enables the button, dismisses the progress dialog and shows the result. The
 * ticket, tariffs, dataConsulta and the security-code flag come from Extras as filled by
 * ConsultarTicketTask.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.objetos.RespostaHttp;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;

import org.json.JSONObject;

final class PagamentoCartaoTask extends AsyncTask<Void, Void, Erro> {
    PagamentoCartaoTask(PagarCartaoClickListener pagarCartaoClickListener) {
        this.pagamento = pagarCartaoClickListener;
    }

    @Override
    protected final Erro doInBackground(Void[] params) {
        return this.efetuarPagamento();
    }

    @Override
    protected final void onPostExecute(Erro erro) {
        super.onPostExecute(erro);
        PagamentoCartao.getConfirmButton(this.pagamento.cartao).setEnabled(true);
        PagamentoCartao.progressDialogOf(this.pagamento.cartao).dismiss();
        // 10000 is the refusal code set by efetuarPagamento and is shown with the server's
        // message; validation codes, 9 for HTTP, 10 for parsing and the Erro of an approved
        // payment all go to alertaErros.
        if (erro.getErro() == 10000) {
            Dialogs.alertaErroAtivaBotao(this.pagamento.cartao.getString(R.string.pag_nao_autorizado), erro.getMensagem(), PagamentoCartao.activityOf(this.pagamento.cartao), new int[]{R.id.btConfirmar});
            return;
        }
        Dialogs.alertaErros(erro.getErro(), PagamentoCartao.currentActivityOf(this.pagamento.cartao), new int[]{R.id.btConfirmar});
    }

    @Override
    protected final void onPreExecute() {
        PagamentoCartao.getConfirmButton(this.pagamento.cartao).setEnabled(false);
        PagamentoCartao.dialogOf(this.pagamento.cartao).show();
    }

    private Erro efetuarPagamento() {
        String senha;
        Erro erro = new Erro();
        int validacao = PagamentoCartao.validarCampos(this.pagamento.cartao);
        // A nonzero result from validarCampos skips the request and becomes the returned code. The
        // regex below turns "ABC123456789012345" into "456789012345", because the greedy prefix
        // leaves the last twelve digits; a ticket without twelve consecutive digits passes
        // unchanged.
        if (validacao == 0) {
            int erroJson;
            String email;
            // Only the last 12 digits of the ticket are sent
            String codigo = Extras.getTicket().replaceAll(".*(\\d{12})", "$1");
            String udid = Share.getUDID(PagamentoCartao.hostActivityOf(this.pagamento.cartao));
            // This is the same amount as in ConsultarTicketTask, so tarifa 1000 and tarifaPaga 400
            // give valor "600.0".
            double pagar = Extras.getTarifa() - Extras.getTarifaPaga();
            String valor = new StringBuilder().append("").append(pagar).toString();
            String numCartao = PagamentoCartao.getCardNumberField(this.pagamento.cartao).getText().toString();
            String validadeDigitada = PagamentoCartao.getExpiryField(this.pagamento.cartao).getText().toString();
            // Slashes are dropped, so an expiry typed as "MM/YY" is sent as "MMYY".
            String validade = validadeDigitada.replaceAll("/", "");
            // When the consulted ticket did not ask for a security code, the placeholder "0" is
            // sent instead of the field.
            String seguranca = "0";
            if (Extras.isSolitarCodigo()) {
                seguranca = PagamentoCartao.getCodeField(this.pagamento.cartao).getText().toString();
            }
            String ip = Share.getLocalIpAddress();
            String rps = Extras.getRps();
            // Empty rps, email and password values are replaced with "0" or "null", so no path
            // segment of the URL is empty.
            if (rps.equals("")) {
                rps = "0";
            }
            String recorrente = "0";
            if (PagamentoCartao.getSaveCardCheckBox(this.pagamento.cartao).isChecked()) {
                recorrente = "1";
            }
            email = PagamentoCartao.getEmailField(this.pagamento.cartao).getText().toString();
            if (email.equals("")) {
                email = "null";
            }
            String senhaDigitada = PagamentoCartao.getPasswordField(this.pagamento.cartao).getText().toString();
            // The password is sent only as its MD5 hash, or as the literal "null" when left blank.
            senha = senhaDigitada.equals("") ? "null" : Share.stringHash(senhaDigitada, "MD5");
            String bandeira = PagamentoCartao.getBrandSpinner(this.pagamento.cartao).getSelectedItem().toString().toLowerCase();
            // The key hashes udid, ip, email, senha and the shared pass in that order, using the
            // same placeholder values that go into the URL, so the key follows any change to them.
            String chave = new StringBuilder().append(udid).append(ip).append(email).append(senha).append(Propriedades.getPass()).toString();
            String apiKey = Share.stringHash(chave, "SHA1");
            // The transaction id joins dataConsulta, udid and the trimmed code, so retrying the
            // same consulted ticket on the same device yields the same id.
            String idTransacao = new StringBuilder().append(Extras.getDataConsulta()).append(udid).append(codigo).toString();
            // Only the card number, security code, rps and email are URI-encoded; the other values
            // go into the path as they are.
            RespostaHttp respostaHttp = HttpUtil.lerHttps(new StringBuilder().append(Propriedades.getLinkServicos()).append("/pagarTicket/codigoDeBarras/").append(codigo).append("/udid/").append(udid).append("/valor/").append(valor).append("/cartaoDeCredito/").append(Uri.encode(numCartao)).append("/validade/").append(validade).append("/codigoDeSeguranca/").append(Uri.encode(seguranca)).append("/enderecoIP/").append(ip).append("/cpfCnpj/").append(Uri.encode(rps)).append("/ativarRecorrente/").append(recorrente).append("/email/").append(Uri.encode(email)).append("/senha/").append(senha).append("/bandeira/").append(bandeira).append("/idTransacao/").append(idTransacao).append("/apiKey/").append(apiKey).toString(), PagamentoCartao.ownerActivityOf(this.pagamento.cartao));
            // Any status other than 200 gives code 9 and skips parsing.
            if (respostaHttp.getStatus() != 200) {
                String erroHttp = new StringBuilder().append("Erro http: ").append(respostaHttp.getStatus()).toString();
                erro = new Erro(9);
            } else {
                String corpo = respostaHttp.getMensagem();
                String comprovante = "";
                String mensagem = "";
                long dataSaida = 0;
                boolean ticketPago = false;
                erroJson = 0;
                String numeroTicket = "";
                try {
                    JSONObject json = new JSONObject(corpo);
                    JSONObject pagamentoJson = json.getJSONObject("pagamento");
                    comprovante = pagamentoJson.getString("comprovante");
                    ticketPago = pagamentoJson.getBoolean("ticketPago");
                    mensagem = pagamentoJson.getString("mensagem");
                    // A JSON null exit time arrives as the text "null" and is stored as 0.
                    dataSaida = pagamentoJson.getString("dataHoraSaida").equals("null") ? 0 : pagamentoJson.getLong("dataHoraSaida");
                    numeroTicket = pagamentoJson.getString("numeroTicket");
                }
                catch (Exception e) {
                    erroJson = 1;
                    erro.setErro(10);
                    e.getMessage();
                }
                if (erroJson == 0) {
                    // An approved payment stores the receipt data in Extras and opens the approval
                    // screen; the returned Erro keeps its constructor defaults.
                    if (ticketPago) {
                        Extras.setComprovante(comprovante);
                        Extras.setMensagem(mensagem);
                        Extras.setDataSaida(dataSaida);
                        Extras.setAprovado(ticketPago);
                        Extras.setTicketPago(numeroTicket);
                        this.pagamento.cartao.telaPagamentoAprovado();
                    } else {
                        // A refusal carries code 10000 and the server's message, or the
                        // pag_nao_autorizado_msg string when the server sent null.
                        erro.setErro(10000);
                        if (mensagem.equals("null")) {
                            mensagem = this.pagamento.cartao.getString(R.string.pag_nao_autorizado_msg);
                        }
                        erro.setMensagem(mensagem);
                    }
                }
            }
        } else {
            erro.setErro(validacao);
        }
        return erro;
    }

    /**
     * The listener that started the task; its package-visible cartao field is the screen that
     * every step reads.
     */
    final PagarCartaoClickListener pagamento;

}
