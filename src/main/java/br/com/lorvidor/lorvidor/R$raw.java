package br.com.lorvidor.lorvidor;

public final class R$raw
{
    /**
     * Raw resource id; read its bytes through Resources.openRawResource.
     */
    public static int cert = 2131099648;
}
