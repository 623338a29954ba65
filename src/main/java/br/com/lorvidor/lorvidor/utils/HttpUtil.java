/*
 * Fetches text and images over HTTP(S) for the app. Text comes back as a RespostaHttp holding a
 * status and a message, and images come back as cached Drawables. lerHttps is the entry point for
 * text: it either hands off to lerHttpsComCertificado, which sends the GET through WpsHttpClient
 * with the shared timeouts, or opens a plain URLConnection and drains it through copyInputStream.
 * Both paths report 200 with the body on success and -1 on any exception, so callers only compare
 * the status. lerImagemHttps builds the same WpsHttpClient request and keeps every decoded image
 * in a static map keyed by URL for the life of the process.
 */
package br.com.lorvidor.lorvidor.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import br.com.lorvidor.lorvidor.objetos.RespostaHttp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil
{
    /**
     * Static cache shared by every caller of lerImagemHttps; entries are never removed, so each
     * distinct URL stays in memory once loaded.
     */
    private static Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    /**
     * On this path the status comes only from whether an exception occurred: 200 with the whole
     * body, or -1 with an empty message when URL parsing, connecting or reading throws.
     */
    public static RespostaHttp lerHttps(String url, Activity activity)
    {
        // Propriedades starts with this flag set to true, so every request takes the WpsHttpClient
        // path unless setUsarCertificadoBk(false) is called.
        if (Propriedades.isUsarCertificadoBk())
        {
            return lerHttpsComCertificado(url, activity);
        }
        String str0 = "<lerHttps> : " + url;

        RespostaHttp resposta = new RespostaHttp();
        InputStream msgStream = null;
        try {
            URL urlx = new URL(url);
            URLConnection urlc = urlx.openConnection();
            // Both values are in milliseconds, giving 20 s to connect and 30 s between reads.
            urlc.setConnectTimeout(Propriedades.CONNECTION_TIMEOUT);
            urlc.setReadTimeout(Propriedades.SOCKET_TIMEOUT);
            msgStream = urlc.getInputStream();
            String str2 = copyInputStream(msgStream);
            resposta.setStatus(200); // Nao foi gerada exception, ok...
            resposta.setMensagem(str2);
        }
        catch (Exception e)
        {
            resposta.setStatus(-1);
            resposta.setMensagem("");
        }
        finally
        {
            if (msgStream != null)
            {
                // Closing is best effort; a failure here must not replace the response already
                // built.
                try { msgStream.close(); } catch (IOException e) {}
            }
        }

        return resposta;
    }

    /**
     * Unlike the plain path, a non-200 reply is returned with its real status code and an empty
     * message. A thrown exception gives -1 together with whatever lines were read before the
     * failure.
     */
    public static RespostaHttp lerHttpsComCertificado(String url, Activity activity)
    {
        String str0 = "<lerHttps> : " + url;
        InputStream is = null;
        Reader reader = null;
        StringBuilder buffer = new StringBuilder();
        //
        RespostaHttp resposta = new RespostaHttp();

        try
        {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, Propriedades.CONNECTION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, Propriedades.SOCKET_TIMEOUT);

            HttpGet httpGet;
            httpGet = new HttpGet(url);

            // The client is built from the application context rather than the activity, plus the
            // timeout parameters above.
            HttpClient newClient = new WpsHttpClient(activity.getApplicationContext(), httpParams);

            HttpResponse response = newClient.execute(httpGet);

            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode != HttpStatus.SC_OK)
            {
                resposta.setStatus(statusCode);
                resposta.setMensagem(buffer.toString());
                // This early return still runs the finally block; reader and is are still null
                // here, so nothing is closed.
                return resposta;
            }

            is = response.getEntity().getContent();
            //
            reader = new BufferedReader(
                    new InputStreamReader(is, Share.getUtf8Charset()));
            //
            String line;
            // readLine strips line terminators and the loop appends lines with no separator, so a
            // body "a\nb" arrives as "ab".
            while ((line = ((BufferedReader) reader).readLine())!=null)
                buffer.append(line);
            //
            resposta.setStatus(200); // Nao foi gerada exception, ok...
            resposta.setMensagem(buffer.toString());
        }
        catch (Exception e)
        {
            resposta.setStatus(-1);
            resposta.setMensagem(buffer.toString());
        }
        finally
        {
            if (reader != null)
            {
                try { reader.close(); } catch (IOException e) {}
            }
            if (is != null)
            {
                try { is.close(); } catch (IOException e) {}
            }
        }

        return resposta;
    }

    /**
     * Reads the stream as UTF-8, or as the platform default if UTF-8 is unsupported, and joins its
     * lines without separators. Read errors propagate to the caller, and closing the reader also
     * closes the given stream.
     */
    public static String copyInputStream(InputStream in) throws IOException {
        Reader reader = null;
        StringBuilder buffer = new StringBuilder();

        try {
            reader = new BufferedReader(
                    new InputStreamReader(in, Share.getUtf8Charset()));
            String line;
            while ((line = ((BufferedReader) reader).readLine())!=null)
                buffer.append(line);
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException ioe) {
                }
        }

        return buffer.toString();
    }

    /*
     *
     * Leitura da imagem pela URL, guardada em cache na memoria.
     */
    public static Drawable lerImagemHttps(String url, Activity activity)
    {
        String str0 = "<lerImagemHttps> : " + url;

        // A cache hit returns at once without touching the network.
        Drawable imagem = drawableCache.get(url);

        if (imagem == null)
        {
            try
            {
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, Propriedades.CONNECTION_TIMEOUT);
                HttpConnectionParams.setSoTimeout(httpParams, Propriedades.SOCKET_TIMEOUT);

                HttpGet httpGet;

                httpGet = new HttpGet(url);

                HttpClient newClient = new WpsHttpClient(activity.getApplicationContext(), httpParams);

                HttpResponse response = newClient.execute(httpGet);

                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Any status other than 200 leaves imagem null and caches nothing.
                if (statusCode == HttpStatus.SC_OK)
                {

                    InputStream is = response.getEntity().getContent();

                    // If the bytes cannot be decoded this is null; storing null still leaves get
                    // returning null, so the next call for that URL tries the network again.
                    imagem = Drawable.createFromStream(is, "src");

                    drawableCache.put(url, imagem);

                    is.close();
                }
            }
            catch (Exception e)
            {
                // Any network or decoding exception yields null, and the URL is not cached.
                return null;
            }
        }

        return imagem;
    }
}
