package br.com.lorvidor.lorvidor;

/**
 * Drawable ids, one apart in name order: botao_background is 2130837504 and timepicker_up_selected
 * is 2130837584, 81 entries in all. An id from here passed where a layout or string id is expected
 * still compiles, since every field is a plain int, and fails only when the resource is loaded.
 */
public final class R$drawable
{
    public static int botao_background = 2130837504;
    public static int botao_credito = 2130837505;
    public static int cartao_diners = 2130837506;
    public static int cartao_mastercard = 2130837507;
    public static int cartao_visa = 2130837508;
    public static int clickable_relativelayout_bg = 2130837509;
    public static int clickable_relativelayout_bg_precionado = 2130837510;
    public static int common_signin_btn_icon_dark = 2130837511;
    public static int common_signin_btn_icon_disabled_dark = 2130837512;
    public static int common_signin_btn_icon_disabled_focus_dark = 2130837513;
    public static int common_signin_btn_icon_disabled_focus_light = 2130837514;
    public static int common_signin_btn_icon_disabled_light = 2130837515;
    public static int common_signin_btn_icon_focus_dark = 2130837516;
    public static int common_signin_btn_icon_focus_light = 2130837517;
    public static int common_signin_btn_icon_light = 2130837518;
    public static int common_signin_btn_icon_normal_dark = 2130837519;
    public static int common_signin_btn_icon_normal_light = 2130837520;
    public static int common_signin_btn_icon_pressed_dark = 2130837521;
    public static int common_signin_btn_icon_pressed_light = 2130837522;
    public static int common_signin_btn_text_dark = 2130837523;
    public static int common_signin_btn_text_disabled_dark = 2130837524;
    public static int common_signin_btn_text_disabled_focus_dark = 2130837525;
    public static int common_signin_btn_text_disabled_focus_light = 2130837526;
    public static int common_signin_btn_text_disabled_light = 2130837527;
    public static int common_signin_btn_text_focus_dark = 2130837528;
    public static int common_signin_btn_text_focus_light = 2130837529;
    public static int common_signin_btn_text_light = 2130837530;
    public static int common_signin_btn_text_normal_dark = 2130837531;
    public static int common_signin_btn_text_normal_light = 2130837532;
    public static int common_signin_btn_text_pressed_dark = 2130837533;
    public static int common_signin_btn_text_pressed_light = 2130837534;
    /**
     * The horizontal_numberpicker_ and timepicker_ sets use the same suffixes but distinct ids, so
     * swapping one prefix for the other compiles and shows the other set's image.
     */
    public static int horizontal_numberpicker_down_btn = 2130837535;
    public static int horizontal_numberpicker_down_disabled = 2130837536;
    public static int horizontal_numberpicker_down_disabled_focused = 2130837537;
    /**
     * The _normal, _pressed, _selected, _disabled and _disabled_focused variants are each a
     * separate id, and the _btn and _input entries are separate from them too.
     */
    public static int horizontal_numberpicker_down_normal = 2130837538;
    public static int horizontal_numberpicker_down_pressed = 2130837539;
    public static int horizontal_numberpicker_down_selected = 2130837540;
    public static int horizontal_numberpicker_input = 2130837541;
    public static int horizontal_numberpicker_input_disabled = 2130837542;
    public static int horizontal_numberpicker_input_normal = 2130837543;
    public static int horizontal_numberpicker_input_pressed = 2130837544;
    public static int horizontal_numberpicker_input_selected = 2130837545;
    public static int horizontal_numberpicker_up_btn = 2130837546;
    public static int horizontal_numberpicker_up_disabled = 2130837547;
    public static int horizontal_numberpicker_up_disabled_focused = 2130837548;
    public static int horizontal_numberpicker_up_normal = 2130837549;
    public static int horizontal_numberpicker_up_pressed = 2130837550;
    public static int horizontal_numberpicker_up_selected = 2130837551;
    public static int ic_action_directions = 2130837552;
    public static int ic_plusone_medium_off_client = 2130837553;
    public static int ic_plusone_small_off_client = 2130837554;
    public static int ic_plusone_standard_off_client = 2130837555;
    public static int ic_plusone_tall_off_client = 2130837556;
    public static int ico_cartao = 2130837557;
    public static int ico_cartao_debito = 2130837558;
    public static int ico_image_loading = 2130837559;
    public static int ico_informacoes = 2130837560;
    public static int ico_mapa = 2130837561;
    public static int ico_pagamento = 2130837562;
    public static int ico_pagamentos_efetuados = 2130837563;
    public static int icon = 2130837564;
    public static int logo_marcadagua = 2130837565;
    public static int logo_top = 2130837566;
    public static int logo_top_direita = 2130837567;
    public static int timepicker_down_btn = 2130837568;
    public static int timepicker_down_disabled = 2130837569;
    public static int timepicker_down_disabled_focused = 2130837570;
    public static int timepicker_down_normal = 2130837571;
    public static int timepicker_down_pressed = 2130837572;
    public static int timepicker_down_selected = 2130837573;
    public static int timepicker_input = 2130837574;
    public static int timepicker_input_disabled = 2130837575;
    public static int timepicker_input_normal = 2130837576;
    public static int timepicker_input_pressed = 2130837577;
    public static int timepicker_input_selected = 2130837578;
    public static int timepicker_up_btn = 2130837579;
    public static int timepicker_up_disabled = 2130837580;
    public static int timepicker_up_disabled_focused = 2130837581;
    public static int timepicker_up_normal = 2130837582;
    public static int timepicker_up_pressed = 2130837583;
    public static int timepicker_up_selected = 2130837584;
}
