package br.com.lorvidor.lorvidor;

public final class R$integer
{
    /**
     * This is an id; read the integer itself through Resources.getInteger.
     */
    public static int google_play_services_version = 2131361792;
}
