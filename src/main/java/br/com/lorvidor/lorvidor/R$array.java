package br.com.lorvidor.lorvidor;

/**
 * Array ids; scanners and scannersRetorno are separate arrays, one id apart.
 */
public final class R$array
{
    public static int cartoes_array = 2131427328;
    public static int scanners = 2131427329;
    public static int scannersRetorno = 2131427330;
}
