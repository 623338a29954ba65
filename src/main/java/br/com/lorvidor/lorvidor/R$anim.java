package br.com.lorvidor.lorvidor;

/**
 * Id for the rotate90 animation; it must match an entry in the packaged resources.
 */
public final class R$anim
{
    public static int rotate90 = 2130968576;
}
