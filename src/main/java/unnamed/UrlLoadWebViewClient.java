/*
 * Keeps every link inside the same WebView: shouldOverrideUrlLoading loads the URL itself and
 * returns true, so the system does not handle it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadWebViewClient extends WebViewClient {
    private UrlLoadWebViewClient() {}

    /**
     * The byte argument is ignored; it only selects this public constructor instead of the private
     * one.
     */
    public UrlLoadWebViewClient(byte marker) {
        this();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
