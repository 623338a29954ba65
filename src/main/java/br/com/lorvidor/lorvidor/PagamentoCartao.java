/*
 * Card payment screen: it collects card number, expiry and security code, plus e-mail and password
 * when the card is saved for recurring use, while click handling lives in outside listener objects
 * built with this instance. Those listeners can reach the private views and the inherited dialog
 * and activity only through the static accessors. The expiry month and year sit in static fields
 * shared by every instance, seeded from today's date in onCreate and overwritten by the date
 * dialog. validarCampos returns a numeric code, 0 when no check failed.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;
import br.com.lorvidor.lorvidor.dialog.DateDialogListener;
import br.com.lorvidor.lorvidor.picker.NumberPicker;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import java.util.Date;

import unnamed.ValidadeClickListener;
import unnamed.CartaoSalvarCheckedListener;
import unnamed.PagamentoCartaoCloseListener;
import unnamed.PagarCartaoClickListener;

public class PagamentoCartao extends WpsFragmentActivity implements DateDialogListener{

    private EditText cardNumberField;
    private EditText expiryField;
    private EditText codeField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private EditText emailField;
    private Spinner brandSpinner;
    private CheckBox saveCardCheckBox;
    private TextView valueText;
    private Button confirmButton;
    private Button returnButton;
    
    /**
     * Static, so every instance and the outside listeners see one value; mesSelecionado and getMes
     * both read it.
     */
    private static int mes;
    /**
     * Two-digit year: onCreate stores the year modulo 1000 and the date dialog stores the picker
     * value as is.
     */
    private static int ano;

    /**
     * Built during construction, before onCreate finds any view, so each listener holds only this
     * instance.
     */
    private final View.OnClickListener expiryClickListener = new ValidadeClickListener(this);

    private final CompoundButton.OnCheckedChangeListener saveCardCheckListener = new CartaoSalvarCheckedListener(this);

    private final View.OnClickListener returnClickListener = new PagamentoCartaoCloseListener(this);

    private final View.OnClickListener confirmClickListener = new PagarCartaoClickListener(this);

    public static int mesSelecionado() {
        return mes;
    }

    public static EditText getEmailField(PagamentoCartao inst) {
        return inst.emailField;
    }

    public static int anoSelecionado() {
        return ano;
    }

    public static EditText getPasswordField(PagamentoCartao inst) {
        return inst.passwordField;
    }

    public static EditText getConfirmPasswordField(PagamentoCartao inst) {
        return inst.confirmPasswordField;
    }

    public static Button getConfirmButton(PagamentoCartao inst) {
        return inst.confirmButton;
    }

    public static ProgressDialog dialogOf(PagamentoCartao inst) {
        return inst.dialog;
    }

    /**
     * The first failing check decides the code: 1 empty number, 2 empty expiry, 3 empty code only
     * when Extras asks for one, then, only with the save box checked, 4 bad e-mail and 5 empty or
     * mismatched password. Empty number and empty expiry together give 1, and with the box
     * unchecked e-mail and password are never read.
     */
    public static int validarCampos(PagamentoCartao inst) {
        if (inst.cardNumberField.getText().toString().length() == 0) {
            return 1; // Preencha o número do cartão
        } else if (inst.expiryField.getText().toString().length() == 0) {
            return 2; // Preencha a validade do cartão
        } else if (Extras.isSolitarCodigo() && inst.codeField.getText().toString().length() == 0) {
            return 3; // Preencha o código do cartão
        } else if (inst.saveCardCheckBox.isChecked()) {
            if (!inst.emailField.getText().toString().matches("[a-zA-Z0-9]+[a-zA-Z0-9_.-]+@[a-zA-Z0-9_.-]+\\.+[a-z]{2,4}"))
                return 4; // E-mail inválido
            else if (inst.passwordField.getText().toString().length() == 0
                    || !inst.passwordField.getText().toString().equals(inst.confirmPasswordField.getText().toString()))
                return 5; // Senha vazia ou não é igual no campo confirmar senha
        }
        return 0;
    }

    /**
     * activityOf, hostActivityOf, currentActivityOf and ownerActivityOf all return the inherited
     * getActivity().
     */
    public static Activity activityOf(PagamentoCartao inst) {
        return inst.getActivity();
    }

    public static EditText getCardNumberField(PagamentoCartao inst) {
        return inst.cardNumberField;
    }

    public static EditText getExpiryField(PagamentoCartao inst) {
        return inst.expiryField;
    }

    public static EditText getCodeField(PagamentoCartao inst) {
        return inst.codeField;
    }

    public static CheckBox getSaveCardCheckBox(PagamentoCartao inst) {
        return inst.saveCardCheckBox;
    }

    public static Spinner getBrandSpinner(PagamentoCartao inst) {
        return inst.brandSpinner;
    }

    public static Activity hostActivityOf(PagamentoCartao inst) {
        return inst.getActivity();
    }

    public static ProgressDialog progressDialogOf(PagamentoCartao inst) {
        return inst.dialog;
    }

    public static Activity currentActivityOf(PagamentoCartao inst) {
        return inst.getActivity();
    }

    public static Activity ownerActivityOf(PagamentoCartao inst) {
        return inst.getActivity();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_pagamento_cartao);
        // Date.getMonth is zero-based and getYear counts from 1900, so in March 2027 this stores
        // month 3 and year 2027 % 1000 = 27.
        Date data = new Date(System.currentTimeMillis());//data atual
        setMes(data.getMonth()+1);
        setAno((data.getYear()+1900)%1000);
        this.returnButton = (Button) findViewById(R.id.btRetornar);
        this.confirmButton = (Button) findViewById(R.id.btConfirmar);
        this.emailField = (EditText) findViewById(R.id.editEmail);
        this.passwordField = (EditText) findViewById(R.id.editSenha);
        this.confirmPasswordField = (EditText) findViewById(R.id.editSenha2);
        this.codeField = (EditText) findViewById(R.id.editCod);
        this.cardNumberField = (EditText) findViewById(R.id.editNumero);
        this.expiryField = (EditText) findViewById(R.id.editValidade);
        this.saveCardCheckBox = (CheckBox) findViewById(R.id.cbSalvar);
        this.valueText = (TextView) findViewById(R.id.textValor);
        this.brandSpinner = (Spinner) findViewById(R.id.editBandeira);
        
        confirmButton.setOnClickListener(confirmClickListener);
        returnButton.setOnClickListener(returnClickListener);
        saveCardCheckBox.setOnCheckedChangeListener(saveCardCheckListener);
        expiryField.setOnClickListener(expiryClickListener);
        // PagamentoTicket and PagamentoRecorrente both store a formatted amount through
        // Extras.setPagamento.
        valueText.setText(Extras.getPagamento()); // Carrega o valor correspondente ao pagamento que foi concatenado.
        codeField.setEnabled(Extras.isSolitarCodigo()); // Verifica se deve solicitar o código. Caso não desabilita.

        // The button goes below the save box; when recurrence is off the box is hidden and a
        // second BELOW rule replaces that anchor with the code field.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        layout.addRule(RelativeLayout.BELOW, R.id.cbSalvar);
        if (!Extras.isPermiteRecorrencia()) {
            saveCardCheckBox.setEnabled(false);
            saveCardCheckBox.setVisibility(View.GONE);
            layout.addRule(RelativeLayout.BELOW, R.id.editCod);
        }
        // These fields start hidden and disabled whatever the box state; validarCampos still reads
        // them when the box is checked.
        emailField.setEnabled(false);
        emailField.setVisibility(View.GONE);
        passwordField.setEnabled(false);
        passwordField.setVisibility(View.GONE);
        confirmPasswordField.setEnabled(false);
        confirmPasswordField.setVisibility(View.GONE);
        confirmButton.setLayoutParams(layout);
    }

    public static int getAno() {
        return ano;
    }

    public static void setAno(int ano) {
        PagamentoCartao.ano = ano;
    }

    public static int getMes() {
        return mes;
    }

    public static void setMes(int mes) {
        PagamentoCartao.mes = mes;
    }
    
    /**
     * Request 19 equals getRequestNumber; a child ending with result 9 makes this screen return 9
     * to its own caller and close, other results are ignored.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 19){
			if(resultCode == 9){
				setResult(9);
				finish();
			}
		}
	}

	@Override
	public int getRequestNumber() {
		return 19;
	}

    /**
     * Shows MM/20YY but stores the raw picker values: month 3 and year 27 display as 03/2027 and
     * set mes 3 and ano 27.
     */
    @Override
    public void onDateDialogPositiveClick(DateDialogFragment dialog) {
        NumberPicker mPos=dialog.getNpMes();
        NumberPicker aPos=dialog.getNpAno();

        String mesString=String.format("%02d",mPos.getCurrent());
        String anoString= "20"+String.format("%02d",aPos.getCurrent());

        setMes(mPos.getCurrent());
        setAno(aPos.getCurrent());

        expiryField.setText(mesString+"/"+anoString);

        dialog.dismiss();
    }

    /**
     * Cancelling leaves the expiry text and the shared month and year unchanged.
     */
    @Override
    public void onDateDialogNegativeClick(DateDialogFragment dialog) {

    }
}
