/*
 * Apache HTTP client that registers plain http on port 80 and https on port 443. For https it
 * trusts the certificates in a BKS keystore bundled as a raw resource, and it checks host names
 * strictly. The stored Context is only needed when the connection manager is built.
 */
package br.com.lorvidor.lorvidor.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

public class WpsHttpClient extends DefaultHttpClient {

	private final Context context;

	/**
	 * Stores context before anything else, because the connection manager, and so the keystore
	 * load that needs context, is built later on first use.
	 */
	public WpsHttpClient(final Context context, final HttpParams params) {
		this.context = context;
		this.setParams(params);
	}

	public WpsHttpClient(final Context context) {
		this.context = context;
	}

	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		final SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", buildSslSocketFactory(), 443));
		// SingleClientConnManager holds one connection at a time, so this client should not serve
		// concurrent requests.
		return new SingleClientConnManager(getParams(), registry);
	}

	private SSLSocketFactory buildSslSocketFactory() {
		try {
			final KeyStore trusted = KeyStore.getInstance("BKS");
			final InputStream in = context.getResources().openRawResource(Propriedades.certificado);
			try {
				// The finally block closes the resource stream whether or not loading throws.
				trusted.load(in, Propriedades.getCertPass().toCharArray());
			} finally {
				in.close();
			}
			final SSLSocketFactory factory = new SSLSocketFactory(trusted);
			factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			return factory;
		} catch (final Exception e) {
			return null;
		}
	}

}
