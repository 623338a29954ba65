/*
 * Ticket payment screen: it shows the ticket, garage, time parked and amount owed, takes an
 * optional RPS, and offers continuing with a new card or paying with a registered card picked in
 * CartaoCadastradoDialogFragment. The formatted amount is stored through Extras.setPagamento,
 * which PagamentoCartao reads back. A positive click in that dialog checks the security code when
 * Extras asks for one and then runs PagarTicketCartaoTask, while the other ways the dialog ends
 * re-enable the saved-card button. validarRps returns a numeric code, 0 when no check failed.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogListener;
import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.IrParaPagamentoCartaoListener;
import unnamed.MostrarCartoesCadastradosListener;
import unnamed.PagarTicketCartaoTask;
import unnamed.FecharPagamentoTicketListener;

public class PagamentoTicket extends WpsFragmentActivity implements CartaoCadastradoDialogListener {

    private EditText rpsField;
    private TextView valueText;
    private Button continueButton;
    private Button savedCardButton;
    private Button returnButton;
    private TextView permanenceText;
    private TextView garageText;
    private TextView ticketText;
    private ImageView ticketImage;
    
    /**
     * Same two-decimal pattern as the recurring screen, with the separator taken from the default
     * locale.
     */
    private NumberFormat formatter = new DecimalFormat("0.00");

    /**
     * Listeners are built at construction with this instance and reach the views through the
     * static accessors.
     */
    private final View.OnClickListener continueClickListener = new IrParaPagamentoCartaoListener(this);

    private final View.OnClickListener savedCardClickListener = new MostrarCartoesCadastradosListener(this);

    private final View.OnClickListener returnClickListener = new FecharPagamentoTicketListener(this);

    public static Button getContinueButton(PagamentoTicket inst) {
        return inst.continueButton;
    }

    public static Activity activityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    /**
     * Like the recurring check minus the password step: only exactly zero owed gives 13, so tarifa
     * 1000 with 1200 paid gives -200 and goes on to the RPS check, where a non-empty RPS that is
     * not a CPF or CNPJ gives 7.
     */
    public static int validarRps(PagamentoTicket inst) {
        if ((Extras.getTarifa() - Extras.getTarifaPaga()) == 0) {
            return 13; // Não se deve cadastrar quando a tarifa for igual a zero
        }

        String rps = inst.rpsField.getText().toString();
        // Verifica se o RPS digitado é um CPF ou CNPJ válido.
        boolean validaRps = Share.isCpfCnpj(rps);
        if (!validaRps && rps.length() != 0) {
            return 7; // RPS inválido. Obs: O usuário pode deixar vazio.
        }
        return 0; // Sem erros. Retorne 0.
    }

    public static TextView getValueText(PagamentoTicket inst) {
        return inst.valueText;
    }

    public static EditText getRpsField(PagamentoTicket inst) {
        return inst.rpsField;
    }

    public static Activity hostActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static Button getSavedCardButton(PagamentoTicket inst) {
        return inst.savedCardButton;
    }

    public static Activity currentActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static Activity ownerActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static ProgressDialog dialogOf(PagamentoTicket inst) {
        return inst.dialog;
    }

    public static Activity contextActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static Activity screenActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static ProgressDialog progressDialogOf(PagamentoTicket inst) {
        return inst.dialog;
    }

    public static Activity runningActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    public static Activity activeActivityOf(PagamentoTicket inst) {
        return inst.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_pagamento_ticket);
        this.continueButton = (Button) findViewById(R.id.btContinuar);
        this.savedCardButton = (Button) findViewById(R.id.btCartaoCadastrado);
        this.returnButton = (Button) findViewById(R.id.btRetornar);
        this.permanenceText = (TextView) findViewById(R.id.textPermanencia);
        this.garageText = (TextView) findViewById(R.id.textGaragem);
        this.valueText = (TextView) findViewById(R.id.editValor);
        this.ticketText = (TextView) findViewById(R.id.textTicket);
        this.ticketImage = (ImageView) findViewById(R.id.imagemticket);
        this.rpsField = (EditText) findViewById(R.id.editRPS);

        continueButton.setOnClickListener(continueClickListener);
        savedCardButton.setOnClickListener(savedCardClickListener);
        returnButton.setOnClickListener(returnClickListener);

        String ticket = Extras.getTicket();
        ticketText.setText(ticket);
        // Time parked runs from Extras.getData() to the lookup time Extras.getDataConsulta(), not
        // to the current clock.
        permanenceText.setText(Share.diferencaHoras(Extras.getDataConsulta(),
        		Extras.getData().longValue()));
		garageText.setText(Extras.getGaragem());
		
    	double valor =0;
    	   	
    	// Owed amount divided by 100 for display: tarifa 1250 with 500 paid shows 7.50 between the
    	// currency prefix and suffix.
    	valor = Extras.getTarifa() - Extras.getTarifaPaga();
    	
        String pag= getString(R.string.moeda_prefixo)+formatter.format(valor/100)+getString(R.string.moeda_sufixo);
    	// Zero or below shows a message instead of a number: tarifa 0 gives the no-fee text,
    	// otherwise the paid text, so tarifa 1000 with 1200 paid reads as paid.
    	if (valor <= 0) {
    		int ta=Extras.getTarifa();
    		if(ta== 0 ){
    			pag = getString(R.string.ticket_sem_tarifa);
    				
    		}else{
    			pag = getString(R.string.ticketpago);
    		}
		}
    	valueText.setText(pag);
    	Extras.setPagamento(pag); // Atualiza o valor do pagamento para ser exibido na tela de pagamento.
		ImageLoad imgLoad = new ImageLoad(getBaseContext());
		imgLoad.displayImage(Extras.getLogoLink(), ticketImage);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 9 from request 22 closes this screen without setting a result of its own, while
		// the card and recurring screens pass 9 on.
		if(requestCode == 22){
			if(resultCode == 9){
				finish();
			}
		}
	}
    
    @Override
    public void onResume() {
        super.onResume();
        continueButton.setEnabled(true); // Sempre habilite o botão continuar ao reiniciar a activity.
    }
    
    @Override
    public void onCartaoCadastradoDialogPositiveClick(CartaoCadastradoDialogFragment dialog) {
        // A required but empty code shows error 3 against the saved-card button and starts no
        // task; when no code is required the field is not checked.
        if (Extras.isSolitarCodigo() && dialog.getCodigo().getText().toString().length() == 0) {
            Dialogs.alertaErros(3, getActivity(), new Button[]{this.savedCardButton}); // código do cartão vazio
        } else {
            new PagarTicketCartaoTask(this, dialog).execute();
        }
    }

    /**
     * Negative click, destroy and dismiss each re-enable the saved-card button, so it is usable
     * again however the dialog ends.
     */
    @Override
    public void onCartaoCadastradoDialogNegativeClick(CartaoCadastradoDialogFragment dialog) {
        savedCardButton.setEnabled(true);
    }

    @Override
    public void onDestroyCartaoCadastradoDialog() {
        savedCardButton.setEnabled(true);
    }

    @Override
    public void onDismissCartaoCadastradoDialog() {
        savedCardButton.setEnabled(true);
    }
    
    /**
     * Request number 22, the one onActivityResult checks.
     */
    @Override
	public int getRequestNumber() {
		return 22;
	}
}
