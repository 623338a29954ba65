/*
 * Shows the result of a ticket payment from Extras: on approval, the receipt and the paid ticket;
 * otherwise, the message in the receipt view. The date label is always emptied, and the back key
 * closes the screen with result 9.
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

import unnamed.PagamentoAprovadoFecharListener;

public class PagamentoAprovado extends WpsActivity {

	private final View.OnClickListener finalizarListener = new PagamentoAprovadoFecharListener(this);		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);						
		
		setContentView(R.layout.tela_pagamento_aprovado);		
				
		Button finalizarButton = (Button)findViewById(R.id.btFinalizar);
		
		finalizarButton.setOnClickListener(finalizarListener);
		
		TextView comprovante = (TextView)findViewById(R.id.editComprovante);
		TextView textData = (TextView)findViewById(R.id.textData);
		TextView ticket = (TextView)findViewById(R.id.textTicket);
		
		textData.setText("");					
		
		Share.arrumarVisibilidadeDosTextViews(textData);
		
		if (Extras.isAprovado()){
														
			comprovante.setText(Extras.getComprovante());
			// The ticket label is the ticket_pago string, a space, then Extras.getTicketPago().
			ticket.setText(getString(R.string.ticket_pago) + " " + Extras.getTicketPago());								
			
		}
		else{						
			
			comprovante.setText(Extras.getMensagem());								
			
		}// if (Extras.isAprovado())
				
	}	
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
	    // Returning true consumes the key. Result 9 lets
	    // CartoesDebitoAdicionarSaldoCartao.onActivityResult pass the code on to its own caller.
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
		// The same request number as CartoesDebitoPagamentoAprovado, which uses the same layout.
		return 18;
	}	

}
