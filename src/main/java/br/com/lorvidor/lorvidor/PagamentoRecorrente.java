/*
 * Recurring payment screen: it shows the ticket, time parked and amount still owed, and offers
 * paying with the stored card, whose masked number sits on the confirm button, or going on with
 * another card. The owed amount is tarifa minus tarifa paga, and its formatted text is saved
 * through Extras.setPagamento. validatePayment yields a numeric code, exposed through
 * checkPaymentStatus and acted on by handleValidation, while startPayment runs
 * PagarRecorrenteTask. Click handling lives in outside listeners that reach the views only through
 * the static accessors.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.HttpUtil;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import unnamed.PagamentoRecorrenteClickListener;
import unnamed.PagarRecorrenteTask;
import unnamed.FecharPagamentoRecorrenteListener;
import unnamed.ConfirmarPagamentoRecorrenteListener;

public class PagamentoRecorrente extends WpsActivity {

    private EditText rpsField;
    private EditText passwordField;
    private TextView valueText;
    private TextView permanenceText;
    private TextView ticketText;
    private Button confirmButton;
    private Button otherButton;
    private Button returnButton;
    private ImageView ticketImage;
    
    /**
     * Two fixed decimals applied after dividing by 100, so 750 renders as 7.50; the separator
     * follows the default locale.
     */
    private NumberFormat formatter = new DecimalFormat("0.00");

    private final View.OnClickListener confirmClickListener = new PagamentoRecorrenteClickListener(this);

    private final View.OnClickListener returnClickListener = new FecharPagamentoRecorrenteListener(this);

    private final View.OnClickListener otherClickListener = new ConfirmarPagamentoRecorrenteListener(this);

    public static Button getConfirmButton(PagamentoRecorrente inst) {
        return inst.confirmButton;
    }

    public static Activity activityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    /**
     * Confirm is disabled before the task starts so a second tap cannot start a second payment;
     * onResume enables it again.
     */
    public static void startPayment(PagamentoRecorrente inst) {
        inst.confirmButton.setEnabled(false);
        PagarRecorrenteTask pagarRecorrenteTask = new PagarRecorrenteTask(inst);
        pagarRecorrenteTask.execute();
    }

    public static ProgressDialog dialogOf(PagamentoRecorrente inst) {
        return inst.dialog;
    }

    public static EditText getRpsField(PagamentoRecorrente inst) {
        return inst.rpsField;
    }

    public static EditText getPasswordField(PagamentoRecorrente inst) {
        return inst.passwordField;
    }

    public static Activity hostActivityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    public static int checkPaymentStatus(PagamentoRecorrente inst) {
        return inst.validatePayment();
    }

    public static Activity currentActivityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    public static ProgressDialog progressDialogOf(PagamentoRecorrente inst) {
        return inst.dialog;
    }

    public static Activity ownerActivityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    public static Activity contextActivityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    public static Button getOtherButton(PagamentoRecorrente inst) {
        return inst.otherButton;
    }

    public static Activity screenActivityOf(PagamentoRecorrente inst) {
        return inst.getActivity();
    }

    /**
     * Codes 13 (nothing owed) and 7 (bad RPS) stop here with an alert against the other-card
     * button; the RPS text is stored in Extras before telaPagamentoCartao is called.
     */
    public static void handleValidation(PagamentoRecorrente inst) {
        int exception = inst.validatePayment();
        if (exception == 0 || exception == 12) { // 12: senha vazia, aceita para pagar com outro cartão
            Extras.setRps(inst.rpsField.getText().toString());
            inst.telaPagamentoCartao();
        } else {
            Dialogs.alertaErros(exception, inst.getActivity(), new int[]{R.id.btOutro});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_pagamento_recorrente);
        this.confirmButton = (Button) findViewById(R.id.btConfirmar);
        this.otherButton = (Button) findViewById(R.id.btOutro);
        this.returnButton = (Button) findViewById(R.id.btRetornar);
        this.rpsField = (EditText) findViewById(R.id.editRPS);
        this.passwordField = (EditText) findViewById(R.id.editSenha);
        this.valueText = (TextView) findViewById(R.id.textValor);
        this.ticketText = (TextView) findViewById(R.id.textTicket);
        this.permanenceText = (TextView) findViewById(R.id.textPermanencia);
        this.ticketImage = (ImageView) findViewById(R.id.imagemticket);


        confirmButton.setOnClickListener(confirmClickListener);
        otherButton.setOnClickListener(otherClickListener);
        returnButton.setOnClickListener(returnClickListener);
        
        ticketText.setText(Extras.getTicket());
        // Time parked runs from Extras.getData() to the current clock.
        permanenceText.setText(Share.diferencaHoras(new Date().getTime(),
				Extras.getData().longValue()));

        // Owed amount: tarifa 1250 with 500 paid gives 750, shown between the currency prefix and
        // suffix as 7.50; below zero the text turns red and keeps its minus sign.
        double valor =0;
    	valor = Extras.getTarifa() - Extras.getTarifaPaga();
        if (valor<0){
        	valueText.setTextColor(Color.RED);
        }
    	String pag =getString(R.string.moeda_prefixo)+""+formatter.format(valor/100)+getString(R.string.moeda_sufixo);
    	// Only exactly zero swaps the amount for a message: the no-fee text when tarifa is 0, else
    	// the already-paid text.
    	if (valor ==0) {
    		int ta=Extras.getTarifa();
			if(ta== 0 ){
    			pag = getString(R.string.ticket_sem_tarifa);
			}else{
				pag = getString(R.string.ticketpago);
			}
		}
    	valueText.setText(pag);
    	// PagamentoCartao reads this text back through Extras.getPagamento.
    	Extras.setPagamento(pag);
    	// The second line of the label holds the masked stored card.
    	confirmButton .setText(getString(R.string.confirmar)+"\n"+Extras.getCartaoMascarado());
		Drawable d = HttpUtil.lerImagemHttps(Extras.getLogoLink(), this);
		ticketImage.setImageDrawable(d);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child on request 20 ending with result 9 makes this screen return 9 to its own caller
		// and close.
		if(requestCode == 20){
			if(resultCode == 9){
				setResult(9);
				finish();
			}
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        confirmButton.setEnabled(true); // Sempre habilite o botão confirmar ao reiniciar a activity.
        otherButton.setEnabled(true); // Sempre habilite o botão outro cartão para permitir que ele possa ser clicado pelo usuário.
    }
    
    /**
     * Order matters: nothing owed gives 13 before the RPS is read, then 7 for a non-empty RPS that
     * is not a CPF or CNPJ, then 12 for an empty password.
     */
    private int validatePayment() {
        if((Extras.getTarifa() - Extras.getTarifaPaga()) == 0){
        	return 13;// não se deve cadastrar quando a tarifa for igual a zero
        }
        String rps = this.rpsField.getText().toString();
        // Verifica se o RPS digitado é um CPF ou CNPJ válido.
        boolean validaRps = Share.isCpfCnpj(rps);
        if (!validaRps && rps.length() != 0) {
            return 7; // RPS inválido. Obs: O usuário pode deixar vazio.
        } else if (this.passwordField.getText().toString().length() == 0) {
            return 12; // Preencha a senha do cartão
        }
        return 0; // Sem erros. Retorne 0.
    }
    
    @Override
	public int getRequestNumber() {
		return 20;
	}
}
