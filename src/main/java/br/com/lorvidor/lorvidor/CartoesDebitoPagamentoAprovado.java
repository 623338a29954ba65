/*
 * Shows the outcome of adding balance to a debit card, reading the approval flag, receipt, message
 * and card from Extras. On approval it shows the receipt and the credited card; otherwise the
 * receipt view carries the message instead.
 */
package br.com.lorvidor.lorvidor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import unnamed.PagamentoAprovadoOkListener;

public class CartoesDebitoPagamentoAprovado extends WpsActivity {

	private final View.OnClickListener finalizarListener = new PagamentoAprovadoOkListener(this);		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);						
		
		setContentView(R.layout.tela_pagamento_aprovado);		
				
		Button finalizarButton = (Button)findViewById(R.id.btFinalizar);
		
		finalizarButton.setOnClickListener(finalizarListener);
		
		TextView pagamentoAprovado = (TextView)findViewById(R.id.textPagTicket);
				
		// This layout is also used by PagamentoAprovado, so the header is replaced with the
		// add-balance title.
		pagamentoAprovado.setText(getString(R.string.adicionar_saldo));											
		
		TextView comprovante = (TextView)findViewById(R.id.editComprovante);
		TextView textData = (TextView)findViewById(R.id.textData);
		TextView ticket = (TextView)findViewById(R.id.textTicket);
		
		if (Extras.isAprovado()){
														
			comprovante.setText(Extras.getComprovante());
			textData.setText("");
			ticket.setText(
					this.getString(R.string.cartao_debito_creditado) + " " +
					Share.formatarCartaoDebito(Extras.getCartaoDebido()));			
			
		}
		else{						
			
			// On failure, the date and ticket views keep their layout text.
			comprovante.setText(Extras.getMensagem());								
			
		}// if (Extras.isAprovado())
				
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
	    // Back returns result 9 and closes. CartoesDebitoAdicionarSaldoCartao.onActivityResult
	    // forwards that code to its own caller.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) 
	    {	    		    	
	    	setResult(9);
	        finish();
	        return true;
	    }	   
	    
	    return super.onKeyDown(keyCode, event);
	    
	}		
	
	@Override
	public int getRequestNumber() {
		return 18;
	}	

}
