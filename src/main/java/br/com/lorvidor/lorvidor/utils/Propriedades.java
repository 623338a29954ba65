/*
 * Holds the app's global settings as static fields read across the utility classes: service base
 * URLs, the scanner choice, the certificate resource, network timeouts, log-level bits and the
 * values used in hashing and encryption. Nothing is persisted. Every setter changes a value only
 * for the running process, so setLinkServicos must run before any JsonHelper request.
 */
package br.com.lorvidor.lorvidor.utils;

import br.com.lorvidor.lorvidor.scanner.Scanners;

public class Propriedades
{
    private static Scanners scanner = Scanners.ZBAR;
    public static int certificado = br.com.lorvidor.lorvidor.R.raw.cert;

    /**
     * Null until set; JsonHelper formats it into every service URL.
     */
    private static String linkServicos;
    private static String linkInfo;

    /**
     * In milliseconds; both HttpUtil request paths use these for the connect and read timeouts.
     */
    public static final int CONNECTION_TIMEOUT = 20000;
    public static final int SOCKET_TIMEOUT = 30000;

    /**
     * When true, HttpUtil.lerHttps hands every request to lerHttpsComCertificado.
     */
    private static boolean usarCertificadoBk = true;


    // Niveis de log
    public static final int DEBUG_ERROR      = 1;
    public static final int DEBUG_WARNING    = 2;
    public static final int DEBUG_INFO       = 4;
    public static final int DEBUG_DEBUG      = 8;
    public static final int DEBUG_VERBOSE    = 16;
    /**
     * Each level is a distinct bit, so OR-ing all five gives 31, and Logs tests any level against
     * this mask.
     */
    public static final int DEBUG_OPTS       = DEBUG_ERROR | DEBUG_WARNING | DEBUG_INFO | DEBUG_DEBUG | DEBUG_VERBOSE;


    // Forcar UTF-8.
    public static final boolean UTF8_GATEWAY = false;

    private static int[] certPass = {};
    private static boolean debug = true;


    public static String getCertPass() {
        int[] certo = certPass;
        char[] retorno = new char[certo.length];
        for (int i = 0 ; i < certo.length ; i++) {
            // Reads the array from the end and XORs each element with twice a position value; *
            // binds tighter than ^. For an array of length 3, the first character is certPass[2] ^
            // ((2 + 3) * 2), that is certPass[2] ^ 10.
            retorno[i] = (char) (((certPass.length - i - 1) + certPass.length) * 2 ^ certPass[certPass.length - i - 1]);
        }
        return new String(retorno);
    }

    /**
     * Copies the array, so later changes to the caller's array do not alter the stored one.
     */
    public static void setCertPass(int[] certPass) {
        Propriedades.certPass = new int[certPass.length];
        System.arraycopy(certPass, 0, Propriedades.certPass, 0, certPass.length);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        Propriedades.debug = debug;
    }

    public static Scanners getScanner() {
        return scanner;
    }

    public static void setScanner(Scanners scanner) {
        Propriedades.scanner = scanner;
    }

    public static String getLinkServicos() {
        return linkServicos;
    }

    public static String getLinkInfo() {
        return linkInfo;
    }

    public static void setLinkServicos(String linkServicos) {
        Propriedades.linkServicos = linkServicos;
    }

    public static void setLinkInfo(String linkInfo) {
        Propriedades.linkInfo = linkInfo;
    }

    public static int getCertificado() {
        return certificado;
    }

    public static void setCertificado(int certificado) {
        Propriedades.certificado = certificado;
    }

    public static boolean isUsarCertificadoBk() {
        return usarCertificadoBk;
    }

    public static void setUsarCertificadoBk(boolean usarCertificadoBk) {
        Propriedades.usarCertificadoBk = usarCertificadoBk;
    }

    public static String getPass() {
        // A senha e montada a partir do array lido de tras para frente.
        int[] se = {0, 0, 0, 0, 0, 0, 0, 0};
        int[] certo = se;
        char[] retorno = new char[certo.length];
        for (int i = 0 ; i < certo.length ; i++) {
            // Uses the same reverse-and-XOR construction as getCertPass over a fixed local array.
            // The result goes into every apiKey hashed in JsonHelper and into the key Share uses
            // for preferences.
            retorno[i] = (char) (((se.length - i - 1) + se.length) * 2 ^ se[se.length - i - 1]);
        }
        return new String(retorno);
    }
}
