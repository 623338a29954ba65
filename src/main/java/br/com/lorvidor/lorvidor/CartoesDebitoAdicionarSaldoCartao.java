/*
 * Screen for entering a debit card to add balance. onCreate binds the number, validity,
 * security-code and brand views, shows the amount from Extras, and wires the return, confirm and
 * validity-date click handlers. The validity field is filled from a date dialog. The dialog's
 * month and year go into static fields, which are seeded with the current month and two-digit year
 * each time the screen is created. Public static accessors let code outside the class read the
 * private views, run validarCampos and reach the inherited dialog. If a child started with request
 * code 32 returns 9, this screen also returns 9 and closes.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.dialog.DateDialogFragment;
import br.com.lorvidor.lorvidor.dialog.DateDialogListener;
import br.com.lorvidor.lorvidor.picker.NumberPicker;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.WpsFragmentActivity;

import java.util.Date;

import unnamed.FinishClickListener;
import unnamed.ValidityDateClickListener;
import unnamed.SubmitCardClickListener;

public class CartoesDebitoAdicionarSaldoCartao extends WpsFragmentActivity implements DateDialogListener {		

	/**
	 * These are static, so every instance shares one month and year; onCreate resets them to today
	 * and each positive date-dialog click overwrites them.
	 */
	private static int mes; 
	private static int ano;
	
	private EditText numeroEdit;
	private EditText validadeEdit;		
	private EditText codigoEdit;
	private Spinner bandeiraSpinner;		
	private Button retornarButton;
	
	private Button confirmarButton;	
	
	/**
	 * Created during field initialisation, before onCreate has bound any view.
	 */
	private final View.OnClickListener confirmarListener = new SubmitCardClickListener(this);	
	private TextView valorText;		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);						
		
		setContentView(R.layout.tela_cartoes_debito_adicionar_credito_pagamento);	
		 						
		
		Date date = new Date(System.currentTimeMillis());
		// Date.getMonth is zero-based, hence the +1. getYear counts from 1900, and % 1000 keeps
		// the trailing digits: 2024 gives 24, the same two-digit form the date dialog stores.
		setMes(date.getMonth()+1);
		setAno((date.getYear()+1900) % 1000);
				
		retornarButton = (Button)findViewById(R.id.btRetornar);	
		confirmarButton = (Button)findViewById(R.id.btConfirmar);
		valorText = (TextView)findViewById(R.id.textValor);
		validadeEdit = (EditText)findViewById(R.id.editValidade);
		numeroEdit = (EditText)findViewById(R.id.editNumero);
		codigoEdit = (EditText)findViewById(R.id.editCod);
		bandeiraSpinner = (Spinner)findViewById(R.id.spinnerBandeira);
																	
		retornarButton.setOnClickListener(new FinishClickListener(this));
		confirmarButton.setOnClickListener(confirmarListener);
		validadeEdit.setOnClickListener(new ValidityDateClickListener(this));
		valorText.setText(Extras.getMoeda().toString());
		
	}

	@Override
	public int getRequestNumber() {
		// onActivityResult compares incoming request codes against this value.
		return 32;
	}	

	/**
	 * These static accessors take the activity as an argument so outside code can reach its
	 * private views. The four getActivity* variants all return the same getActivity() result.
	 */
	public static Activity getActivitySecundaria(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.getActivity();
	}	

	/**
	 * Checks the fields in order and returns the code of the first empty one: 1 for number, 2 for
	 * validity, 3 for security code, or 0 when all pass. The code is required only when
	 * Extras.isSolitarCodigo() is true. Example: number filled, validity and code empty gives 2,
	 * because checking stops at validity. Text is not trimmed, so a field with only spaces counts
	 * as filled.
	 */
	public static int validarCampos(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		
		EditText numeroEdit = cartoesDebitoAdicionarSaldoCartao.numeroEdit;
		EditText validadeEdit = cartoesDebitoAdicionarSaldoCartao.validadeEdit;
		EditText codigoEdit = cartoesDebitoAdicionarSaldoCartao.codigoEdit;
				
		if (numeroEdit.getText().toString().length() == 0) {		
		
			return 1;
		
		}// if ((numeroEdit.getText().toString().length() == 0))
		
		if (validadeEdit.getText().toString().length() == 0) {
			
			return 2;
			
		}// if ((validadeEdit.getText().toString().length() == 0))		
		
		if (Extras.isSolitarCodigo()
				&& codigoEdit.getText().toString().length() == 0) {		
							
			return 3;
					
		}// if (Extras.isSolitarCodigo()		
						
		return 0;
	}

	public static EditText getNumeroEdit(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.numeroEdit;
	}

	public static EditText getValidadeEdit(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.validadeEdit;
	}

	public static EditText getCodigoEdit(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.codigoEdit;
	}

	public static Spinner getBandeiraSpinner(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.bandeiraSpinner;
	}	

	public static Button getConfirmarButton(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.confirmarButton;
	}

	/**
	 * Returns the same static value as getAno, which is the dialog's latest pick once the user has
	 * chosen a date, not necessarily the current year.
	 */
	public static int getAnoAtual() {
		return ano;
	}

	public static int getMesAtual() {
		return mes;
	}

	public static Activity getActivityPrincipal(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.getActivity();
	}

	public static Activity getActivityTerciaria(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.getActivity();
	}

	public static Activity getActivityQuaternaria(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.getActivity();
	}

	/**
	 * Both this method and getDialog return the dialog field declared in the base class.
	 */
	public static ProgressDialog getProgressDialogRef(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.dialog;
	}

	public static ProgressDialog getDialog(
			CartoesDebitoAdicionarSaldoCartao cartoesDebitoAdicionarSaldoCartao) {
		return cartoesDebitoAdicionarSaldoCartao.dialog;
	}

	public static int getAno() {
		return ano;
	}

	public static void setAno(int ano) {
		CartoesDebitoAdicionarSaldoCartao.ano = ano;
	}

	public static int getMes() {
		return mes;
	}

	public static void setMes(int mes) {
		CartoesDebitoAdicionarSaldoCartao.mes = mes;
	}

	@Override
	public void onDateDialogPositiveClick(DateDialogFragment dateDialogFragment) {
		NumberPicker npMes = dateDialogFragment.getNpMes();
		NumberPicker npAno = dateDialogFragment.getNpAno();
				
		// Builds MM/20YY with both pickers zero-padded: month 3 and year 27 give 03/2027. The
		// stored year stays two-digit, matching the seed from onCreate.
		String data = String.format("%02d", npMes.getCurrent())
					  + "/" 
					  + "20" + String.format("%02d", npAno.getCurrent());
		setMes(npMes.getCurrent());
		setAno(npAno.getCurrent());
		validadeEdit.setText(data);
		
		// Dismissed only after the field and the static month and year are updated.
		dateDialogFragment.dismiss();
		
	}

	/**
	 * Cancelling leaves the validity text and the stored month and year unchanged.
	 */
	@Override
	public void onDateDialogNegativeClick(DateDialogFragment dateDialogFragment) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only results for this screen's own request code are handled. Result 9, which the
		// approval screens set on back, is passed to this screen's caller and closes it too.
		if (getRequestNumber() == requestCode) {
			
			if (9 == resultCode) {
				
				this.setResult(9);
				finish();
				
			}// if (9 == resultCode)			
				
		}
		
	}

}
