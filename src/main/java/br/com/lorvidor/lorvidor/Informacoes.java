/*
 * Shows the page from Propriedades.getLinkInfo() in a WebView with JavaScript on, with a window
 * progress feature and a back button. The hardware back key walks the page history before leaving
 * the screen.
 */
package br.com.lorvidor.lorvidor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import unnamed.ProgressChromeClient;
import unnamed.ErrorWebViewClient;
import unnamed.InformacoesCloseListener;
import unnamed.UrlLoadWebViewClient;

public class Informacoes extends WpsActivity {

	private final View.OnClickListener voltarListener = new InformacoesCloseListener(this);
	private WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);						
		
		// Window features must be requested before setContentView, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.tela_informacoes);	
				
		Button voltarButton = (Button)findViewById(R.id.btvoltar);
			
		voltarButton.setOnClickListener(voltarListener);
				
    	webView = (WebView)findViewById(R.id.webinfo);
    	webView.setWebViewClient(new UrlLoadWebViewClient((byte) 0)); 
        // enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // vertical scroll bar overlays the content
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebChromeClient(new ProgressChromeClient(this, this));
        webView.setWebViewClient(new ErrorWebViewClient(this, this));
		webView.loadUrl(Propriedades.getLinkInfo());
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}	

	@Override
	public int getRequestNumber() {
		return 17;
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back goes to the previous page while the WebView has history; only with no history left
	    // does the default handling close the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops any page still loading after the activity is destroyed.
		if(webView != null) {
			webView.stopLoading();			
		}
	}
}
