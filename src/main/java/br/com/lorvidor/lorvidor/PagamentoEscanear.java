/*
 * Ticket lookup screen: the ticket code is typed in or read by a scanner activity, and when a scan
 * returns a code it is written into the field and ConsultarTicketTask is started at once. Which
 * result format is parsed depends on Propriedades.getScanner(): an IntentIntegrator result, or a
 * ZBar result under request code 32 with the code in the SCAN_RESULT extra. The scan, send and
 * return buttons are handled by outside listener classes that reach the views and the inherited
 * dialog through the static accessors.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.lorvidor.lorvidor.scanner.IntentIntegrator;
import br.com.lorvidor.lorvidor.scanner.IntentResult;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.utils.Dialogs;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import unnamed.PagamentoEscanearCloseListener;
import unnamed.IniciarEscaneamentoListener;
import unnamed.ConsultarTicketTask;
import unnamed.ScannerClickListener;

public class PagamentoEscanear extends WpsActivity {

	private EditText ticketField;
	private Button scanButton;
	private Button sendButton;
	private Button returnButton;

	private final View.OnClickListener returnClickListener = new PagamentoEscanearCloseListener(this);

	private final View.OnClickListener sendClickListener = new IniciarEscaneamentoListener(this);

	private final View.OnClickListener scanClickListener = new ScannerClickListener(this);

	public static Button getSendButton(PagamentoEscanear inst) {
		return inst.sendButton;
	}

	/**
	 * dialogOf and progressDialogOf both return the inherited cancellable progress dialog.
	 */
	public static ProgressDialog dialogOf(PagamentoEscanear inst) {
		return inst.dialogCancelavel;
	}

	public static Activity activityOf(PagamentoEscanear inst) {
		return inst.getActivity();
	}

	public static EditText getTicketField(PagamentoEscanear inst) {
		return inst.ticketField;
	}

	public static Activity hostActivityOf(PagamentoEscanear inst) {
		return inst.getActivity();
	}

	public static ProgressDialog progressDialogOf(PagamentoEscanear inst) {
		return inst.dialogCancelavel;
	}

	public static Button getScanButton(PagamentoEscanear inst) {
		return inst.scanButton;
	}

	public static Activity currentActivityOf(PagamentoEscanear inst) {
		return inst.getActivity();
	}

	public static Activity ownerActivityOf(PagamentoEscanear inst) {
		return inst.getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_pagamento_escanear);
		this.scanButton = (Button) findViewById(R.id.btEscanear);
		this.sendButton = (Button) findViewById(R.id.btEnviar);
		this.returnButton = (Button) findViewById(R.id.btRetornar);
		this.ticketField = (EditText) findViewById(R.id.editTicket);
		scanButton.setOnClickListener(scanClickListener);
		sendButton.setOnClickListener(sendClickListener);
		returnButton.setOnClickListener(returnClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		sendButton.setEnabled(true); // Sempre habilite o botão para permitir que ele seja clicado pelo usuário.
	}

	/**
	 * Starts ConsultarTicketTask for this screen and the given activity and keeps it in the
	 * inherited asyncTask field.
	 */
	public final void submitTicket(Activity activity) {
		asyncTask = new ConsultarTicketTask(this, activity).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// When getScanner matches neither branch no result is handled and only the scan button is
		// re-enabled.
		if(Propriedades.getScanner() == Scanners.BARCODESCANNER){
			IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
			// Null means parseActivityResult produced nothing for this request and no message
			// appears; a result with null contents shows error 11 against the scan button.
			if (result != null) {
				if (result.getContents() != null) { // Verificar se existe algum conteúdo do resultado do scan do código.
					String contents = result.getContents();
					ticketField.setText(contents);
					this.submitTicket(this);
				}else // Se o conteúdo do resultado for nulo (Alguma exceção).
					Dialogs.alertaErros(11, this.getActivity(), new int[]{R.id.btEscanear}); // ticket inválido
			}
		}else if(Propriedades.getScanner() == Scanners.ZBAR){
			// The extra is read only when the scan ended with RESULT_OK; any other code, a cancel
			// included, shows error 11.
			if (requestCode == 32) {
				if (resultCode == RESULT_OK) {
					String contents = intent.getStringExtra("SCAN_RESULT");
					ticketField.setText(contents);
					this.submitTicket(this);
				}else // Se o escaneamento não foi concluído.
					Dialogs.alertaErros(11, this.getActivity(), new int[]{R.id.btEscanear}); // ticket inválido
			}
		}
		scanButton.setEnabled(true); // Sempre reative o scanner quando o usuário tentar escanear o código.
	}
	
	/**
	 * Request number 16; onActivityResult here compares against the scanner's codes, not this one.
	 */
	@Override
	public int getRequestNumber() {
		return 16;
	}
}
