/*
 * Gathers the app's shared helpers: hashing and device identification, DES encryption of JSON kept
 * in the default SharedPreferences, CPF/CNPJ check-digit validation, text and card-number
 * formatting, and a few view and geocoding tweaks. The pieces connect through getUDID. Its stored
 * SHA1 value, joined with Propriedades.getPass, keys criptografar in savePreferenceVar and
 * descriptografar in getGsonDecrypt, so data saved by one can be read by the other only while
 * UDID_KEY keeps its value. stringHash produces both the UDID hash and the apiKeys built in
 * JsonHelper.
 */
package br.com.lorvidor.lorvidor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/*
 * Descricao :
 *  <p> Classe utilitária utilizada para criptografia, concatenação de strings com um separador, limpar cartões (antigos)
 *   salvar variáveis do sistema, etc. </p>
 *
 */
public class Share {

    /**
     * Hashes the text's UTF-8 bytes with the named algorithm; returns null when the algorithm or
     * encoding is unavailable.
     */
    private static byte[] digest(String text, String algotirm) {
        byte[] digestBytes = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(algotirm);

            digest.update(text.getBytes(Share.getUtf8Charset().name()));
            digestBytes = digest.digest();
        } catch (NoSuchAlgorithmException nsa) {
            nsa.getMessage();
        } catch (UnsupportedEncodingException ue) {
            ue.getMessage();
        }

        return digestBytes;
    }

    /**
     * Produces lowercase hex with two characters per byte, so a SHA1 digest gives 40 characters.
     */
    public static String stringHash(String text, String algotirm) {
        byte[] digestBytes = digest(text, algotirm);

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digestBytes.length; i++) {
            // two_halfs keeps only the high nibble, masked after the shift so the sign extension
            // of negative bytes is dropped; for byte 0xF3 it is 0xF0, and the output is "f3".
            int two_halfs = ((digestBytes[i] >> 4) & 0x0F) << 4;
            int halfbyte = digestBytes[i] & 0x0F;

            // Integer.toHexString drops leading zeros, so a zero high nibble needs an explicit
            // '0': byte 0x0A gives "0" followed by "a".
            if (two_halfs == 0) {
                result.append('0');
            }

            result.append(Integer.toHexString(two_halfs | halfbyte));
        }

        return result.toString();
    }

    // Primeiro IPv4 local que nao seja de loopback.
    public static String getLocalIpAddress() {
        // Returns null when no interface has such an address or the interfaces cannot be listed.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.toString();
        }

        return null;
    }

    /**
     * Valida o CPF/CNPJ:
     *
     * @return true se o valor for um CPF ou CNPJ válido
     */
    public static boolean isCpfCnpj(String val) {
        // isCpf accepts only 11 characters and isCnpj only 14, so the value must be bare digits
        // without dots, slashes or dashes.
        return isCpf(val) || isCnpj(val);
    }

    /**
     * Checks the two CPF check digits with the mod-11 rule. Each character is mapped to its
     * distance from '0', and only the length is tested beforehand.
     */
    public static boolean isCpf(String val) {
        if (val.length() == 11) {
            int[] num = new int[11];
            for (int i = 0; i < 11; i++) {
                num[i] = val.charAt(i) - '0';
            }

            int sum = 0;
            for (int i = 0; i < 9; i++) {
                sum += num[i] * (10 - i);
            }
            // A rest below 2 means digit 0, otherwise 11 minus the rest; a first sum of 162 gives
            // 162 % 11 = 8, so num[9] must be 3.
            int rest = sum % 11;
            if (rest < 2) {
                rest = 0;
            } else {
                rest = 11 - rest;
            }

            if (rest != num[9])
                return false;
            sum = 0;
            // The second check digit includes the first one, weighting all ten leading digits from
            // 11 down to 2.
            for (int i = 0; i < 10; i++) {
                sum += num[i] * (11 - i);
            }
            rest = sum % 11;
            if (rest < 2) {
                rest = 0;
            } else {
                rest = 11 - rest;
            }
            if (rest != num[10])
                return false;
            return true;
        }
        return false;
    }

    /**
     * The first CNPJ check digit weights the 12 leading digits as 5, 4, 3, 2 and then 9 down to 2.
     * The second weights the 13 leading digits as 6 down to 2 and then 9 down to 2. Both use the
     * rest rule from isCpf.
     */
    public static boolean isCnpj(String val) {
        if (val.length() == 14) {
            int[] num = new int[14];
            for (int i = 0; i < 14; i++) {
                num[i] = val.charAt(i) - '0';
            }

            int sum = 0;
            for (int i = 0; i < 4; i++) {
                sum += num[i] * (5 - i);
            }
            for (int i = 0; i < 8; i++) {
                sum += num[i + 4] * (9 - i);
            }
            int rest = sum % 11;
            if (rest < 2) {
                rest = 0;
            } else {
                rest = 11 - rest;
            }
            if (rest != num[12])
                return false;
            sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += num[i] * (6 - i);
            }
            for (int i = 0; i < 8; i++) {
                sum += num[i + 5] * (9 - i);
            }
            rest = sum % 11;
            if (rest < 2) {
                rest = 0;
            } else {
                rest = 11 - rest;
            }
            if (rest != num[13])
                return false;
            return true;
        }

        return false;
    }

    /**
     * Reinterprets text that was decoded as ISO-8859-1 but holds UTF-8 bytes, so "Ã©" becomes "é".
     * Null or empty input comes back unchanged, as does the input if a charset is unsupported.
     */
    public static String toUTF8(String origem) {
        String destino = origem;
        if (null != origem && !origem.equals("")) {
            try {
            destino = new String(origem.getBytes("ISO-8859-1"), "UTF-8");
            } catch (UnsupportedEncodingException ue) {
                ue.getMessage();
            }
        }
        return destino;
    }

    /**
     * Pads with zeros to qtd digits without truncating: (5, 2) gives "05" and (123, 2) gives
     * "123"; a qtd of 0 or less means no padding.
     */
    public static String zerosEsquerda(int valorInteiro, int qtd) {
        String inteiroString = null;
        if (qtd <= 0) {
            inteiroString = "" + valorInteiro;
        } else {
            String formato = "%0" + qtd + "d";
            inteiroString = String.format(formato, valorInteiro);
        }
        return inteiroString;
    }

    /**
     * Formats entrada minus saida, in milliseconds, as days, hours and two-digit minutes, dropping
     * seconds; entrada must be the later time. quinhentos holds the 1000 ms of one second. For
     * example, 93,780,000 ms gives "1d 2h03", and the day part appears only when it is at least 1.
     */
    public static String diferencaHoras(long entrada, long saida) {
        String retorno = "";

        long quinhentos = 1000;
        long sessenta   = 60;
        long minutos    = sessenta * quinhentos;
        long horas      = sessenta * minutos;
        long dia        = 24 * horas;
        long tempo      = entrada - saida;
        long qtdDias    = (long) (tempo / dia);
        tempo           = tempo - (qtdDias * dia);
        long qtdHoras   = (long) (tempo / horas);
        tempo           = tempo - (qtdHoras * horas);
        long qtdMinutos = (long) (tempo / minutos);

        if (qtdDias > 0L) {
            retorno += qtdDias + "d ";
        }

        retorno += qtdHoras + "h" + Share.zerosEsquerda((int) qtdMinutos, 2);

        return retorno;
    }

    /**
     * Replaces every character but the last four with '*': a 16-digit number becomes twelve
     * asterisks plus its last four digits. Values of four characters or fewer are returned as they
     * are.
     */
    public static String formatarCartao(String pan) {
        char[] aPan = pan.toCharArray();
        for (int i = 0; i < aPan.length - 4; i++) {
            aPan[i] = '*';
        }
        return new String(aPan);
    }

    /**
     * Encrypts with DES keyed by the first 8 bytes of the key's UTF-8 form; DESKeySpec reads no
     * more and fails on fewer. Returns Base64 text, or null on any failure.
     */
    public static String criptografar(String texto, String key) {
        String resultado = null;
        try {
            byte[] keyBytes = key.getBytes("UTF8");
            DESKeySpec pass = new DESKeySpec(keyBytes);
            SecretKeyFactory	skf = SecretKeyFactory.getInstance("DES");
            SecretKey cifraKey = null;
            cifraKey = skf.generateSecret(pass);
            byte[] clearText = texto.getBytes("UTF8");
            Cipher cifra = Cipher.getInstance("DES");
            cifra.init(Cipher.ENCRYPT_MODE, cifraKey);
            // Base64.DEFAULT may insert line breaks; descriptografar decodes with the same flag.
            resultado = Base64.encodeToString(cifra.doFinal(clearText), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return resultado;
    }

    /**
     * Reverses criptografar with the same key derivation. Returns an empty string if Base64
     * decoding, key setup or decryption fails, for example with a wrong key or text not produced
     * by criptografar.
     */
    public static String descriptografar(String texto, String key) {
        String textoDescriptografado = "";
        try {
            byte[] keyBytes = key.getBytes("UTF8");
            DESKeySpec pass = new DESKeySpec(keyBytes);
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey cifraKey = null;
            cifraKey = skf.generateSecret(pass);

            byte[] cripto = Base64.decode(texto, Base64.DEFAULT);
            Cipher decifra = Cipher.getInstance("DES");
            decifra.init(Cipher.DECRYPT_MODE, cifraKey);
            byte[] plainTextBytes = decifra.doFinal(cripto);

            textoDescriptografado = new String(plainTextBytes, Share.getUtf8Charset().name());
        } catch (Exception e) {
        }

        return textoDescriptografado;
    }

    /**
     * Any value other than "visa" or "diners" (case-insensitive), including null, maps to the
     * Mastercard image.
     */
    public static int getImagemCartao(String bandeira) {
        int imagem = R.drawable.cartao_mastercard;
        if ("visa".equalsIgnoreCase(bandeira)) {
            imagem = R.drawable.cartao_visa;
        }
        if ("diners".equalsIgnoreCase(bandeira)) {
            imagem = R.drawable.cartao_diners;
        }
        return imagem;
    }

    /**
     * Reads the JSON that savePreferenceVar stored under variableKey, decrypts it with the same
     * UDID-plus-pass key, and lets Gson map it to tipo.
     */
    public static <T> T getGsonDecrypt(Activity activity, TypeToken tipo, String variableKey) {
        Gson gson = new Gson();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        String json;

        /** Descriptografando... * */
        json = prefs.getString(variableKey, "[]");
        // When decryption fails, json is empty, and Gson then returns null rather than an empty
        // collection.
        json = Share.descriptografar(json, Share.getUDID(activity) + Propriedades.getPass());

        String str0 = "<getGsonDecrypt> : " + json;

        return gson.fromJson(json, tipo.getType());
    }

    /**
     * Serializes the list to JSON, encrypts it with the key getGsonDecrypt uses, and stores it
     * under variableKey. commit writes synchronously, so the value is saved when the method
     * returns.
     */
    public static void savePreferenceVar(Activity activity, ArrayList variable, String variableKey) {
        Gson gson = new Gson();
        String json = gson.toJson(variable);
        String str0 = "<savePreferenceVar> : " + json;

        activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        /** Criptografando... * */
        json = Share.criptografar(json, Share.getUDID(activity) + Propriedades.getPass());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(variableKey, json);
        editor.commit();
    }

    public static Charset getUtf8Charset() {
        // Charset.defaultCharset is only a fallback for platforms without UTF-8.
        return Charset.isSupported("UTF-8") ? Charset.forName("UTF-8") : Charset.defaultCharset();
    }

    /**
     * Sizes the ListView so all items show at once. Each item is measured at up to the list's
     * current width with unbounded height, and the list height becomes the sum plus one divider
     * between each pair: 3 items of 50 px with a 2 px divider give 154. Every item view is built
     * fresh with no recycled view, and the list must already have layout params.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, null, listView);
                // ViewGroup items get fresh WRAP_CONTENT RelativeLayout params before measuring,
                // while other views keep the params they came with.
                if (view instanceof ViewGroup)
                    view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Strings longer than 12 characters are cut to the six characters at indices 6 to 11 (the 7th
     * to 12th); shorter ones pass through unchanged.
     */
    public static String formatarCartaoDebito(String cartao) {
        if (cartao.length() > 12) {
            cartao = cartao.substring(6, 12);
        }
        return cartao;
    }

    /**
     * Sets each non-null TextView with no text to GONE, so it takes no layout space, and makes the
     * rest VISIBLE.
     */
    public static void arrumarVisibilidadeDosTextViews(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                if (textView.getText().toString().length() == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Pegando o UDID do aparelho e guardando em preferences
    public static String getUDID(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        SharedPreferences.Editor editor;
        // The hash is computed only while UDID_KEY is empty, so later calls return the stored
        // value even if Build fields change. Clearing it changes the preference encryption key and
        // every apiKey in JsonHelper.
        if (prefs.getString("UDID_KEY", "").length() == 0) {
            // Concatena as informações disponiveis que referenciam o aparelho.
            String UDID = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
                    + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER
                    + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            UDID = Share.stringHash(UDID, "SHA1"); // Gerando o hash.

            editor = prefs.edit();
            editor.putString("UDID_KEY", UDID);
            editor.commit();
        }

        String udid = prefs.getString("UDID_KEY", "null");
        return udid;
    }
    /**
     * Remove os cartões antigos que ficaram no shared preference.
     *
     * A remoção é feita uma única vez: depois dela a chave
     * CARTOES_REMOVIDOS fica marcada e o método não remove mais nada.
     */
    public static void limparCartoesAntigos(Activity activity) {
        int CARTOES_REMOVIDOS = 0;
        SharedPreferences.Editor editor;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        CARTOES_REMOVIDOS       = prefs.getInt("CARTOES_REMOVIDOS", 0);

        if (CARTOES_REMOVIDOS <= 0) {
            editor = prefs.edit();
            editor.remove("CARTOES");
            editor.putInt("CARTOES_REMOVIDOS", 1);
            editor.commit();
        }
    }

    /**
     * Skips null and empty parts, trims the rest, and puts sep only between kept parts: (", ",
     * "a", " b ", null, "") gives "a, b". A part made only of spaces is kept and trimmed to
     * nothing.
     */
    public static String concatenarComSeparador(String sep, String... partes) {
        StringBuilder resultado = new StringBuilder();
        String aux = "";
        for (String s : partes) {
            if (null != s && s.length() > 0) {
                resultado.append(aux).append(s.trim());
                aux = sep;
            }
        }
        return resultado.toString();
    }

    public static String stringComDescricao(String descricao, String valor) {
        return stringComDescricao(descricao, valor, null);
    }

    /**
     * Returns "" when valor is null or empty. Otherwise it joins descricao, the trimmed valor and
     * final_string, treating a null label as "": ("Tel: ", " 12 ", null) gives "Tel: 12".
     */
    public static String stringComDescricao(String descricao, String valor, String final_string) {
        if (valor == null || valor.length() <= 0) {
            return "";
        }

        return new StringBuilder().append((descricao == null) ? "" : descricao).append(valor.trim())
                .append((final_string == null) ? "" : final_string).toString();
    }

    /**
     * Returns the first address the Geocoder finds for the point, or null when there is none or
     * the lookup throws IOException; the lookup runs on the calling thread.
     */
    public static Address addressFromLatLng(LayoutInflater inflater, double lat, double lng)
    {
        Geocoder geocoder;
        List<Address> address = null;
        geocoder = new Geocoder(inflater.getContext());
        try {
            address = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
        }

        return (address != null && address.size() > 0) ? address.get(0) : null;
    }
}
