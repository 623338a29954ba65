/*
 * Forwards the WebView's load progress to the activity's progress bar.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.com.lorvidor.lorvidor.Informacoes;

public final class ProgressChromeClient extends WebChromeClient
{
	final Informacoes informacoes;
	final Activity activity;
	
	public ProgressChromeClient(Informacoes anInformacoes,Activity anActivity)
	{
		informacoes = anInformacoes;
		activity = anActivity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress)
	{
		// WebView reports 0 to 100, while Activity.setProgress expects 0 to 10000, so 50 percent
		// becomes 5000.
		activity.setProgress(progress * 100);
	}

}
