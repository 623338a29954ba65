/*
 * Handles WebView load failures for the Informacoes screen: page errors show a short toast with
 * the description, and SSL errors stop the load.
 */
package unnamed;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import br.com.lorvidor.lorvidor.Informacoes;

public final class ErrorWebViewClient extends WebViewClient
{
	final Informacoes informacoes;
	final Activity activity;
	
	public ErrorWebViewClient(Informacoes anInformacoes,Activity anActivity)
	{
		informacoes = anInformacoes;
		activity = anActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// Duration 0 is Toast.LENGTH_SHORT; the failing URL and the error code are not shown.
		Toast.makeText(activity, (new StringBuilder()).append("Erro html! ").append(description).toString(), 0).show();
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Invalid certificates are rejected instead of silently trusted
		handler.cancel();
	}
}
