package br.com.lorvidor.lorvidor;

/**
 * View ids, 116 of them from 2131230720 (none) to 2131230835 (menu_limpar_cache), not ordered by
 * name. A view is found only in the layout or menu that declares its id; looking up an id the
 * current layout lacks compiles but yields no view.
 */
public final class R$id
{
    public static int bg = 2131230765;
    public static int botao_adicionar = 2131230739;
    public static int botao_consultar = 2131230741;
    public static int botao_deletar = 2131230728;
    public static int botao_navegar = 2131230769;
    /**
     * btAdicionar, btadicionar and botao_adicionar are three distinct ids; Java names are
     * case-sensitive, so one cannot stand in for another.
     */
    public static int btAdicionar = 2131230789;
    public static int btCartaoCadastrado = 2131230797;
    public static int btConfirmar = 2131230805;
    public static int btContinuar = 2131230796;
    public static int btEnviar = 2131230819;
    public static int btEscanear = 2131230787;
    public static int btFinalizar = 2131230811;
    public static int btOutro = 2131230827;
    public static int btRetornar = 2131230788;
    public static int btadicionar = 2131230781;
    public static int btlogo = 2131230743;
    public static int btvoltar = 2131230768;
    public static int cameraPreview = 2131230777;
    public static int cameraTexto = 2131230778;
    public static int cartao = 2131230735;
    public static int cartao_mascarado = 2131230726;
    public static int cbSalvar = 2131230813;
    public static int decrement = 2131230761;
    public static int editBandeira = 2131230812;
    /**
     * editCod and editCodigo are separate ids with separate values.
     */
    public static int editCod = 2131230804;
    public static int editCodigo = 2131230759;
    public static int editComprovante = 2131230810;
    public static int editEmail = 2131230814;
    public static int editNumero = 2131230802;
    public static int editNumeroCartao = 2131230751;
    public static int editRPS = 2131230795;
    public static int editSenha = 2131230815;
    public static int editSenha2 = 2131230816;
    public static int editTicket = 2131230818;
    public static int editValidade = 2131230803;
    public static int editValor = 2131230828;
    public static int filtroGaragens = 2131230791;
    public static int garagem = 2131230744;
    public static int hybrid = 2131230724;
    public static int imagem_bandeira = 2131230725;
    public static int imagem_garagem = 2131230730;
    public static int imagemticket = 2131230820;
    public static int increment = 2131230763;
    public static int label = 2131230746;
    public static int labelnegrito = 2131230745;
    public static int layout1 = 2131230742;
    public static int layoutAno = 2131230755;
    public static int layoutMes = 2131230752;
    public static int layout_root = 2131230760;
    public static int listCartoes = 2131230780;
    public static int listPagamentos = 2131230830;
    public static int listView1 = 2131230833;
    public static int logobg = 2131230766;
    public static int logotop = 2131230774;
    public static int logotop_direita = 2131230775;
    public static int map = 2131230764;
    public static int menu_configuracoes = 2131230834;
    public static int menu_limpar_cache = 2131230835;
    public static int nome = 2131230727;
    public static int nome_garagem = 2131230731;
    public static int nome_titular = 2131230736;
    /**
     * none, normal, satellite, terrain and hybrid hold the five lowest ids, 2131230720 to
     * 2131230724.
     */
    public static int none = 2131230720;
    public static int normal = 2131230721;
    public static int npAno = 2131230757;
    public static int npMes = 2131230754;
    public static int numeroCartao = 2131230785;
    public static int pref_num_picker = 2131230772;
    public static int relative1 = 2131230729;
    public static int relative2 = 2131230738;
    public static int relative3 = 2131230732;
    public static int relativeLayout = 2131230807;
    public static int rlayout = 2131230784;
    public static int rlayout_bot = 2131230782;
    public static int rlayout_top = 2131230831;
    public static int satellite = 2131230722;
    public static int scannerLayout = 2131230776;
    public static int scroll = 2131230749;
    public static int scrollView = 2131230767;
    public static int servicotext = 2131230773;
    public static int servtext = 2131230832;
    public static int snippet = 2131230771;
    /**
     * spinerBandeira and spinnerBandeira differ by one letter and hold different ids, 2131230750
     * and 2131230801.
     */
    public static int spinerBandeira = 2131230750;
    public static int spinnerBandeira = 2131230801;
    public static int spinnerCartao = 2131230758;
    public static int spinnerGaragens = 2131230792;
    public static int spinnerValores = 2131230794;
    public static int sublabel = 2131230747;
    public static int subtitulo = 2131230748;
    public static int subtituloGaragens = 2131230790;
    public static int subtituloGaragens2 = 2131230786;
    public static int subtituloValores = 2131230793;
    public static int tabelaInfo = 2131230822;
    public static int terrain = 2131230723;
    public static int textAno = 2131230756;
    /**
     * textCPF and textCpf differ only in case and are separate ids, 2131230829 and 2131230826.
     */
    public static int textCPF = 2131230829;
    public static int textCartao = 2131230800;
    public static int textCpf = 2131230826;
    public static int textData = 2131230809;
    public static int textDataTitle = 2131230824;
    public static int textGaragem = 2131230821;
    public static int textLogo = 2131230779;
    public static int textLogo2 = 2131230817;
    public static int textMes = 2131230753;
    public static int textPagTicket = 2131230783;
    public static int textPermanencia = 2131230825;
    public static int textTicket = 2131230808;
    public static int textTicketTitle = 2131230823;
    public static int textValPag = 2131230798;
    public static int textValor = 2131230799;
    public static int text_titulo_cartao = 2131230734;
    public static int text_titulo_titular = 2131230733;
    public static int texto = 2131230740;
    public static int timepicker_input = 2131230762;
    public static int title = 2131230770;
    public static int titular = 2131230737;
    public static int webinfo = 2131230806;
}
