package br.com.lorvidor.lorvidor;

public final class R$xml
{
    public static int preference_screen = 2131034112;
    public static int preferences = 2131034113;
}
