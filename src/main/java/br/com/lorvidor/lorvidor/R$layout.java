package br.com.lorvidor.lorvidor;

/**
 * Layout ids, one apart in name order from 2130903040 (buttonlistlayout_cartoes) to 2130903068
 * (tela_servicos), 29 in all. Ids from R$id become findable only after the layout that declares
 * them is inflated.
 */
public final class R$layout
{
    public static int buttonlistlayout_cartoes = 2130903040;
    public static int buttonlistlayout_cartoes_prepago = 2130903041;
    public static int buttonlistlayout_pagamentos = 2130903042;
    public static int buttonlistlayout_servicos = 2130903043;
    public static int buttonspinner_cartoes = 2130903044;
    public static int dialog_adicionar_cartao = 2130903045;
    public static int dialog_cartao_cadastrado = 2130903046;
    public static int dialog_data_cartao = 2130903047;
    public static int horizontal_number_picker = 2130903048;
    public static int mapa_garagens = 2130903049;
    public static int mapa_informacoes = 2130903050;
    public static int mapa_popup = 2130903051;
    public static int number_picker = 2130903052;
    public static int number_picker_pref = 2130903053;
    public static int rodape = 2130903054;
    public static int scanner = 2130903055;
    public static int tela_cartoes = 2130903056;
    public static int tela_cartoes_debito = 2130903057;
    public static int tela_cartoes_debito_adicionar_cartao = 2130903058;
    public static int tela_cartoes_debito_adicionar_credito = 2130903059;
    public static int tela_cartoes_debito_adicionar_credito_pagamento = 2130903060;
    public static int tela_informacoes = 2130903061;
    public static int tela_pagamento_aprovado = 2130903062;
    public static int tela_pagamento_cartao = 2130903063;
    public static int tela_pagamento_escanear = 2130903064;
    public static int tela_pagamento_recorrente = 2130903065;
    public static int tela_pagamento_ticket = 2130903066;
    public static int tela_pagamentos_efetuados = 2130903067;
    public static int tela_servicos = 2130903068;
}
