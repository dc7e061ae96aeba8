/*
 * Shared codes, keys and formats for the bridge library: return codes, socket ports and timeouts
 * with STX/ETX framing bytes and a field separator, date patterns, JSON keys and operation ids,
 * parameter names with their defaults or skip values, two numbering schemes for operations and
 * payment types, and result Intent keys. The IPv4 pattern anchors the whole string to four
 * dot-separated octets, each matching 250-255, 200-249, or one to three digits starting with 0 or
 * 1, so "255" passes, "256" fails and "007" passes. Several groups reuse the same numbers, so a
 * value means something only within its own group.
 */
package com.altania.e1.Pagamento.Brigde;

/**
 * Contem constantes comuns a biblioteca
 */
@SuppressWarnings("WeakerAccess")
public class Constantes {
    //codigos de retorno
    public static final int SUCCESS = 0;
    /**
     * 0 is success and -1 failure here; ConstantesPrinter uses 1 for failure, so results from the
     * two sets must be checked against their own constants.
     */
    public static final int ERROR = -1;

    // constantes auxiliares
    public static final int TRUE = 1;
    /**
     * Integer forms of true and false, 1 and 0, for values carried as numbers.
     */
    public static final int FALSE = 0;

    //constantes para socket
    public static final int TIMEOUT_SOCKET = 4000; //*msegundos de espera de conexão na porta de transação
    /**
     * Timeouts are in milliseconds: 4000 ms to connect to the transaction port and 180000 / 1000 =
     * 180 s to wait for a reply.
     */
    public static final int TIMEOUT_RESPOSTA = 180000; //*3 minutos
    public static final int PORTA_TRANSACAO = 3000; //*porta de transação
    /**
     * The status port is the transaction port plus one, 3000 and 3001.
     */
    public static final int PORTA_STATUS = 3001; //*porta para consulta de status
    /**
     * STX (0x02) and ETX (0x03) are the ASCII start-of-text and end-of-text control bytes that
     * mark where a message begins and ends, and SEP '|' divides fields inside it.
     */
    public static final byte STX = 0x002;
    public static final byte ETX = 0x003;
    public static final char SEP = '|';

    //formato data e hora
    public static final String SHORT_DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Both patterns put the day first; the longer one adds a 24-hour time with seconds, HH running
     * 00 to 23.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    //constantes de status
    public static final int STATUS_OFF = 0;
    /**
     * Status values are 0 off, 1 in transaction, 2 blocked; ImplementacaoPersonalizacao also
     * writes 2 as the code of its file-read failure reply.
     */
    public static final int STATUS_TRANSACAO = 1;
    public static final int STATUS_BLOQUEIO = 2;

    //opcoes de construcao de objetos
    public static final String JSON_OPERATION = "operation";
    /**
     * Keys of the JSON request and reply objects; ConstantesPrinter's templates use the same
     * "operation" and "params" keys.
     */
    public static final String JSON_PARAMS = "params";
    public static final String JSON_PASSWORD = "password";
    public static final String JSON_CODE = "code";
    public static final String JSON_CONTENT = "content";

    /**
     * Reply template whose $CODE$ and $MSG$ are filled by String.replace; its keys equal
     * EXTRA_KEY_CODE and EXTRA_KEY_MSG. $CODE$ sits outside quotes, so it must be replaced by a
     * number to give valid JSON.
     */
    public static final String PER_LOGO = "{\"e1_bridge_code\": $CODE$,\"e1_bridge_msg\": \"$MSG$\"}";


    /**
     * TAGS para o identificador de operação do JSON.
     */
    public static final int OP_GET_LAST_TRANSACTION     = 100;
    /**
     * Operation ids run without gaps from 100 to 122; 105 and 106 are also written literally in
     * ConstantesPrinter's JSON_STATUS and JSON_IMPRESSAO, so changing them means changing those
     * strings too.
     */
    public static final int OP_PRINT_XML_SAT            = 101;
    public static final int OP_PRINT_XML_SAT_CL         = 102;
    public static final int OP_PRINT_XML_NFCE           = 103;
    public static final int OP_SET_SENHA_SERVER         = 104;
    public static final int OP_STATUS_IMPRESSORA        = 105;
    public static final int OP_IMPRIMIR_LAYOUT          = 106;
    public static final int OP_PERSONALIZAR_COR_BOTAO   = 107;
    public static final int OP_PERSONALIZAR_COR_FONTE   = 108;
    public static final int OP_PERSONALIZAR_LOGO        = 109;
    public static final int OP_PERSONALIZAR_COR_BACKGROUND=110;
    public static final int OP_PERSONALIZAR_FONTE         =111;
    /**
     * 112 to 121 style the payment screen and 122 the receipt; ImplementacaoPersonalizacao sends
     * each through one method.
     */
    public static final int OP_PERSO_PAGAMENTO_ICONE_TOOLBAR = 112;
    public static final int OP_PERSO_PAGAMENTO_FONTE = 113;
    public static final int OP_PERSO_PAGAMENTO_COR_FONTE = 114;
    public static final int OP_PERSO_PAGAMENTO_COR_FONTE_TECLADO = 115;
    public static final int OP_PERSO_PAGAMENTO_COR_FUNDO_TOOLBAR = 116;
    public static final int OP_PERSO_PAGAMENTO_COR_FUNDO_TELA = 117;
    public static final int OP_PERSO_PAGAMENTO_COR_TECLA_LIB_TECLADO = 118;
    public static final int OP_PERSO_PAGAMENTO_COR_FUNDO_TECLADO = 119;
    public static final int OP_PERSO_PAGAMENTO_COR_TEXTO_CX_EDICAO = 120;
    public static final int OP_PERSO_PAGAMENTO_COR_SEPARADOR_MENU = 121;
    public static final int OP_PERSO_COMPROVANTE = 122;

    /**
     * Parâmetros para chamada das operações.
     */
    public static final String PARAM_XML                    = "xml";
    /**
     * Key names inside the params object; PARAM_IMPRIMIR's key is "html", the same key
     * JSON_IMPRESSAO uses for the text to print.
     */
    public static final String PARAM_PDV                    = "pdv";
    public static final String PARAM_ASS_QRCODE             = "assQRCode";
    public static final String PARAM_CSC                    = "csc";
    public static final String PARAM_IMPRIMIR               = "html";
    public static final String PARAM_NOVA_SENHA             = "novaSenha";
    public static final String PARAM_NS_HABILITADA          = "novaSenhaHabilitada";
    public static final String PARAM_STATUS                 = "status";
    public static final String PARAM_VALOR_TOTAL            = "valorTotal";
    public static final String PARAM_NUM_PARCELAS           = "numParcelas";
    public static final String PARAM_TIPO_CARTAO            = "tipoCartao";
    public static final String PARAM_TIPO_FINANCIAMENTO     = "tipoFinanciamento";
    public static final String PARAM_INDEXCSC               = "indexcsc";
    public static final String PARAM_DATA_HORA              = "dataHora";
    public static final String PARAM_NSU                    = "nsu";
    public static final String PARAM_ID_TRANSACAO           = "idTransacao";
    public static final String PARAM_PERSO_COR_FONTE        = "persoCorFonte";
    public static final String PARAM_PERSO_COR_BOTAO        = "persoCorBotao";
    public static final String PARAM_PERSO_LOGO             = "persoLogo";
    public static final String PARAM_PERSO_COR_BACKGROUND   = "persoCorBackground";
    public static final String PARAM_PERSO_FONTE            = "persoFonte";
    public static final String PARAM_PERSO_PAGAM_ICONE_TOOLBAR = "persoPagIconeToolbar";
    public static final String PARAM_PERSO_PAGAM_FONTE = "persoPagFonte";
    public static final String PARAM_PERSO_PAGAM_COR_FONTE = "persoPagCorFonte";
    public static final String PARAM_PERSO_PAGAM_COR_FONTE_TECLADO = "persoPagCorFonteTeclado";
    public static final String PARAM_PERSO_PAGAM_COR_FUNDO_TOOLBAR = "persoPagCorFundoToolbar";
    public static final String PARAM_PERSO_PAGAM_COR_FUNDO_TELA = "persoPagCorFundoTela";
    public static final String PARAM_PERSO_PAGAM_COR_TECLA_LIB_TECLADO = "persoPagCorTeclaLibTeclado";
    public static final String PARAM_PERSO_PAGAM_COR_FUNDO_TECLADO = "persoPagCorFundoTeclado";
    public static final String PARAM_PERSO_PAGAM_COR_TEXTO_CX_EDICAO = "persoPagTextoCxEdicao";
    public static final String PARAM_PERSO_PAGAM_SEPARADOR_MENU = "persoPagSeparadorMenu";
    public static final String PARAM_PERSO_PAGAM_COMPROVANTE = "persoPagComprovante";

    /**
     * Valores padrão para parâmetros de chamada das operações.
     */
    public static final String  DF_XML                      = "</>";
    /**
     * Values used when the caller gives none; DF_ASS_QRCODE is a fixed run of dots and DF_CSC a
     * single dot.
     */
    public static final String  DF_PDV                      = "0";
    public static final String  DF_ASS_QRCODE               = "........................................................................................................................................................................................................................................................................................................................................................";
    public static final String  DF_CSC                      = ".";
    public static final String   DF_NOVA_SENHA             = "";
    public static final boolean DF_NS_HABILITADA          = false;
    public static final int     DF_INDEXCSC                 = 0;
    public static final int     DF_ID_TRANSACAO         = 0;
    /**
     * SKIP_ values are empty strings or 0; since DF_INDEXCSC and DF_ID_TRANSACAO are 0 as well, a
     * zero alone cannot tell a default from a skipped parameter.
     */
    public static final String  SKIP_PARAMETRO              = "";
    public static final String SKIP_STRING                  = "";
    public static final int SKIP_INTEGER                    = 0;
    public static final int SKIP_VALOR_TOTAL                = 0;
    public static final int SKIP_NUM_PARCELAS               = 0;
    public static final int SKIP_TIPO_CARTAO                = 0;
    public static final int SKIP_TIPO_FINANCIAMENTO         = 0;
    public static final String SKIP_DATA_HORA               = "";
    public static final String SKIP_NSU                     = "";

    //constantes para as operacoes da DLL
    public static final int TESTE_COMUNICACAO = 19;
    /**
     * Two numbering schemes for the same operations, e.g. TESTE_COMUNICACAO 19 against
     * DLL_TESTE_COMUNICACAO 4; the numbers share no pattern, so translation must go name to name.
     */
    public static final int INSTALACAO = 15;
    public static final int REIMPRESSAO = 16;
    public static final int CONFIGURACAO = 23;
    public static final int TRANSACAO = 0;
    public static final int MANUTENCAO = 24;
    public static final int DLL_TESTE_COMUNICACAO = 4;
    public static final int DLL_INSTALACAO = 1;
    public static final int DLL_MANUTENCAO = 3;
    public static final int DLL_CONFIGURACAO = 2;
    public static final int DLL_ADMINISTRATIVA = 0;
    public static final int DLL_REIMPRESSAO = 5;
    /**
     * DLL_PRINT_XML_* reuse 1, 2 and 3, as do DLL_INSTALACAO, DLL_CONFIGURACAO and DLL_MANUTENCAO,
     * so these values are meaningful only inside their own group.
     */
    public static final int DLL_PRINT_XML_SAT = 1;
    public static final int DLL_PRINT_XML_SAT_CL = 2;
    public static final int DLL_PRINT_XML_NFCE = 3;
    /**
     * The DLL financing and card codes equal the plain A_VISTA/PARCELADO_* and CARTAO_* values, so
     * those groups map one to one with no change of number.
     */
    public static final int DLL_A_VISTA = 1;
    public static final int DLL_PARCELADO_EMISSOR = 2;
    public static final int DLL_PARCELADO_ESTABELECIMENTO = 3;
    public static final int DLL_CARTAO_CREDITO = 1;
    public static final int DLL_CARTAO_DEBITO = 2;

    //constantes para o tipo de operacao
    public static final int VENDA = 1;
    /**
     * VENDA and BLOQUEIO share the value 1.
     */
    public static final int ADMINISTRATIVA = 2;
    public static final int CANCELAMENTO = 4;
    public static final int BLOQUEIO = 1;

    //constantes para descrever o modelo de financiamento
    public static final int A_VISTA                     = 1;
    public static final int PARCELADO_EMISSOR           = 2;
    public static final int PARCELADO_ESTABELECIMENTO   = 3;

    //Constantes para o tipo de cartão
    public static final int CARTAO_DEBITO               = 2;
    /**
     * Credit is 1 and debit 2, the same as DLL_CARTAO_CREDITO and DLL_CARTAO_DEBITO.
     */
    public static final int CARTAO_CREDITO              = 1;

    //opcoes de regex
    public static final String IPV4_REGEX = "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";

    //mensagens de log
    public static final String ERRO_ARQ_LOGO = "Erro ao carregar arquivo";

    //Constantes para o Intent de realizar uma operação
    public static final String EXTRA_KEY_CODE = "e1_bridge_code";
    /**
     * Intent extra keys for the result code and message; they match the keys in the PER_LOGO
     * reply.
     */
    public static final String EXTRA_KEY_MSG = "e1_bridge_msg";

    /**
     * Key name of the flag that marks a request as a special operation.
     */
    public static final String IS_SPECIAL_OPERATION = "is_special_operation";
}
