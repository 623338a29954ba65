package br.com.lorvidor.lorvidor;

/**
 * String ids, 159 of them from 2131296256 to 2131296414, not ordered by name. getString needs an
 * id from this class; an id from another R class still compiles, as all are int, but throws
 * Resources.NotFoundException at run time.
 */
public final class R$string
{
    public static int adicionar = 2131296340;
    public static int adicionar_cartao = 2131296342;
    public static int adicionar_saldo = 2131296393;
    public static int ajuda = 2131296315;
    public static int ano = 2131296320;
    public static int app_name = 2131296282;
    public static int auth_client_needs_enabling_title = 2131296277;
    public static int auth_client_needs_installation_title = 2131296278;
    public static int auth_client_needs_update_title = 2131296279;
    public static int auth_client_play_services_err_notification_msg = 2131296280;
    public static int auth_client_requested_by_msg = 2131296281;
    public static int auth_client_using_bad_version_title = 2131296276;
    public static int bandeira = 2131296308;
    public static int botao_fechar = 2131296352;
    public static int btPagamentoTicket = 2131296322;
    public static int cadastrar_cartao = 2131296341;
    public static int cameratexto = 2131296388;
    public static int cancelar = 2131296313;
    public static int carregando = 2131296344;
    /**
     * The string cartao, 2131296297, and the view id R$id.cartao, 2131230735, share a name but not
     * a value; the class prefix decides which is meant.
     */
    public static int cartao = 2131296297;
    public static int cartao_cadastrado = 2131296389;
    public static int cartao_cadastrado_dialog_title = 2131296399;
    public static int cartao_debito_creditado = 2131296343;
    public static int cartao_dialog_title = 2131296398;
    public static int cartoe_pre_pago = 2131296390;
    public static int cartoes_prepago = 2131296391;
    public static int cbsalvar = 2131296301;
    public static int codigo = 2131296300;
    /**
     * The common_google_play_services_, common_signin_ and auth_client_ entries hold the lowest
     * block, 2131296256 to 2131296281, just below app_name at 2131296282.
     */
    public static int common_google_play_services_enable_button = 2131296262;
    public static int common_google_play_services_enable_text = 2131296261;
    public static int common_google_play_services_enable_title = 2131296260;
    public static int common_google_play_services_install_button = 2131296259;
    public static int common_google_play_services_install_text_phone = 2131296257;
    public static int common_google_play_services_install_text_tablet = 2131296258;
    public static int common_google_play_services_install_title = 2131296256;
    public static int common_google_play_services_invalid_account_text = 2131296268;
    public static int common_google_play_services_invalid_account_title = 2131296267;
    public static int common_google_play_services_network_error_text = 2131296266;
    public static int common_google_play_services_network_error_title = 2131296265;
    public static int common_google_play_services_unknown_issue = 2131296269;
    public static int common_google_play_services_unsupported_date_text = 2131296272;
    public static int common_google_play_services_unsupported_text = 2131296271;
    public static int common_google_play_services_unsupported_title = 2131296270;
    public static int common_google_play_services_update_button = 2131296273;
    public static int common_google_play_services_update_text = 2131296264;
    public static int common_google_play_services_update_title = 2131296263;
    public static int common_signin_button_text = 2131296274;
    public static int common_signin_button_text_long = 2131296275;
    public static int comprovante = 2131296307;
    public static int configuracoes = 2131296312;
    public static int configurar = 2131296314;
    public static int confirmar = 2131296295;
    public static int continuar = 2131296293;
    public static int dataEntrada = 2131296289;
    public static int dataSaida = 2131296305;
    public static int definir = 2131296339;
    public static int desc_icone_garagem = 2131296348;
    public static int desc_logotipo = 2131296349;
    public static int desc_logotipo_direita = 2131296350;
    public static int desc_marcadagua = 2131296351;
    public static int description_adicionar = 2131296395;
    public static int description_consultar = 2131296396;
    public static int description_deletar = 2131296394;
    public static int description_logoticket = 2131296334;
    /**
     * dialog_cartao_cadastrado, 2131296385, is followed by pref_scanner rather than by a
     * dialog_msg_ entry.
     */
    public static int dialog_cartao_cadastrado = 2131296385;
    /**
     * Most dialog_ entries pair with a dialog_msg_ entry one id higher, as dialog_cartao_invalido
     * 2131296353 and dialog_msg_cartao_invalido 2131296354; swapping the two compiles and shows
     * the other text.
     */
    public static int dialog_cartao_debito_invalido = 2131296355;
    public static int dialog_cartao_invalido = 2131296353;
    public static int dialog_cod_invalido = 2131296359;
    public static int dialog_email_invalido = 2131296361;
    public static int dialog_erro_http = 2131296371;
    public static int dialog_erro_http_socket = 2131296373;
    public static int dialog_escaner_cancelado = 2131296375;
    public static int dialog_msg_cartao_debito_invalido = 2131296356;
    public static int dialog_msg_cartao_invalido = 2131296354;
    /**
     * dialog_msg_cartao_invalido_cadastrado, 2131296392, has no dialog_ partner one id below;
     * 2131296391 is cartoes_prepago.
     */
    public static int dialog_msg_cartao_invalido_cadastrado = 2131296392;
    public static int dialog_msg_cod_invalido = 2131296360;
    public static int dialog_msg_email_invalido = 2131296362;
    public static int dialog_msg_erro_http = 2131296372;
    public static int dialog_msg_erro_http_socket = 2131296374;
    public static int dialog_msg_escaner_cancelado = 2131296376;
    public static int dialog_msg_nenhum_cartao_cadastrado = 2131296384;
    public static int dialog_msg_rps_invalido = 2131296368;
    public static int dialog_msg_senha_confirmacao_invalido = 2131296364;
    public static int dialog_msg_senha_obrigatoria = 2131296378;
    public static int dialog_msg_ticket_invalido = 2131296370;
    public static int dialog_msg_ticket_obrigatorio = 2131296382;
    public static int dialog_msg_ticket_pago = 2131296380;
    public static int dialog_msg_validade_invalida = 2131296358;
    public static int dialog_msg_valor_invalido = 2131296366;
    public static int dialog_nenhum_cartao_cadastrado = 2131296383;
    public static int dialog_rps_invalido = 2131296367;
    public static int dialog_senha_confirmacao_invalido = 2131296363;
    public static int dialog_senha_obrigatoria = 2131296377;
    public static int dialog_ticket_invalido = 2131296369;
    public static int dialog_ticket_obrigatorio = 2131296381;
    public static int dialog_ticket_pago = 2131296379;
    public static int dialog_validade_invalida = 2131296357;
    public static int dialog_valor_invalido = 2131296365;
    public static int email = 2131296302;
    public static int enviar = 2131296286;
    public static int escanear = 2131296287;
    public static int estacionamento = 2131296285;
    public static int estacionamentosHabilitados = 2131296410;
    public static int filtro = 2131296402;
    public static int finalizar = 2131296306;
    public static int hint_numticket = 2131296333;
    public static int i_cadastro_de_cartoes = 2131296408;
    public static int i_cartoes_prepago = 2131296406;
    public static int i_informacoes = 2131296409;
    public static int i_mapa_garagens = 2131296414;
    public static int i_pagamento_de_ticket = 2131296405;
    public static int i_pagamentos_efetuados = 2131296407;
    public static int informacoes = 2131296331;
    public static int ip = 2131296316;
    public static int labelInformacoes = 2131296332;
    public static int limpar_cache = 2131296397;
    public static int mais_informacoes = 2131296413;
    public static int mapa_garagens = 2131296411;
    public static int mes = 2131296319;
    public static int moeda_prefixo = 2131296310;
    public static int moeda_sufixo = 2131296311;
    public static int navegar = 2131296412;
    public static int nome = 2131296284;
    public static int numero = 2131296298;
    public static int outro = 2131296296;
    public static int pagTicket = 2131296288;
    public static int pag_nao_autorizado = 2131296346;
    public static int pag_nao_autorizado_msg = 2131296347;
    public static int pagamento_cartao_credito = 2131296309;
    public static int pagefet = 2131296330;
    public static int permanencia = 2131296326;
    public static int porta = 2131296317;
    public static int pref_scanner = 2131296386;
    public static int pref_scanner_category = 2131296387;
    public static int retornar = 2131296292;
    public static int root = 2131296318;
    public static int rps = 2131296291;
    public static int saida_permitida = 2131296337;
    public static int sair = 2131296335;
    public static int scantxt = 2131296324;
    public static int senha = 2131296294;
    public static int senha2 = 2131296303;
    public static int textGaragens = 2131296403;
    public static int textLogo = 2131296321;
    public static int textValor = 2131296328;
    public static int textcartao = 2131296329;
    public static int textcpf = 2131296327;
    public static int textservico = 2131296323;
    public static int ticket = 2131296283;
    /**
     * ticket_pago, ticketpago and dialog_ticket_pago are three separate strings, ids 2131296338,
     * 2131296304 and 2131296379.
     */
    public static int ticket_pago = 2131296338;
    public static int ticket_sem_tarifa = 2131296345;
    public static int ticketnum = 2131296325;
    public static int ticketpago = 2131296304;
    public static int titulo_cartao = 2131296401;
    public static int titulo_titular = 2131296400;
    public static int validade = 2131296299;
    public static int validade_cartao = 2131296336;
    public static int valorRecarga = 2131296404;
    public static int valorpagar = 2131296290;
}
