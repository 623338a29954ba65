package br.com.lorvidor.lorvidor;

public final class R$menu
{
    /**
     * Id of the menu resource itself, not of any item in it.
     */
    public static int menu = 2131558400;
}
