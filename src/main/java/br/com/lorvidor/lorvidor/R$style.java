package br.com.lorvidor.lorvidor;

/**
 * Style ids, 17 values not ordered by name: titulo is lowest at 2131492864 and imagem_bg highest
 * at 2131492880.
 */
public final class R$style
{
    public static int background = 2131492870;
    public static int background_rodape = 2131492871;
    public static int botao = 2131492868;
    public static int botao2 = 2131492869;
    public static int camera_texto = 2131492878;
    public static int imagem = 2131492879;
    public static int imagem_bg = 2131492880;
    public static int subtitulo = 2131492865;
    public static int texto = 2131492866;
    public static int texto_grande = 2131492875;
    public static int texto_lista = 2131492876;
    public static int texto_medio = 2131492874;
    public static int texto_pequeno = 2131492872;
    public static int texto_pequeno2 = 2131492873;
    public static int texto_subLista = 2131492877;
    public static int titulo = 2131492864;
    public static int titulo2 = 2131492867;
}
