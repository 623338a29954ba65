package br.com.lorvidor.lorvidor;

/**
 * Color ids. The fields are static but not final, so code that reads them picks up the value at
 * run time rather than a copy fixed into it when it was built.
 */
public final class R$color
{
    public static int common_action_bar_splitter = 2131165193;
    public static int common_signin_btn_dark_text_default = 2131165184;
    public static int common_signin_btn_dark_text_disabled = 2131165186;
    public static int common_signin_btn_dark_text_focused = 2131165187;
    public static int common_signin_btn_dark_text_pressed = 2131165185;
    public static int common_signin_btn_default_background = 2131165192;
    public static int common_signin_btn_light_text_default = 2131165188;
    public static int common_signin_btn_light_text_disabled = 2131165190;
    public static int common_signin_btn_light_text_focused = 2131165191;
    public static int common_signin_btn_light_text_pressed = 2131165189;
    public static int common_signin_btn_text_dark = 2131165194;
    public static int common_signin_btn_text_light = 2131165195;
}
