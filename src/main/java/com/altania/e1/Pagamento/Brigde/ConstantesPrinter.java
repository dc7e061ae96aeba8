/*
 * Constants for TEF printing: return codes, the name of the layout file, JSON templates for
 * printer-status and print requests, and the markup tags that format printed text, barcodes, QR
 * codes and images. Tags come in open/close pairs that wrap the content they apply to, and
 * TAG_FINALIZADOR marks the end of one print.
 */
package com.altania.e1.Pagamento.Brigde;

/**
 * Contem constantes com as TAGS da impressao do TEF.
 */
@SuppressWarnings({"DeprecatedIsStillUsed", "WeakerAccess"})
public class ConstantesPrinter {


    /**
     * Códigos de retorno
     */
    public static final int SUCESSO                 = 0;
    // 1 is a general error here, unlike Constantes.ERROR which is -1.
    public static final int ERRO                    = 1;
    // 2 and 3 narrow a failure down to a missing file or a bad parameter.
    public static final int ARQUIVO_NAO_ENCONTRADO  = 2;
    public static final int ERRO_PARAMETRO          = 3;

    /**
     * Diretório do arquivo de layout para impressão.
     */
    public static final String PATH_BASE = "/.layout_impressao.elg";

    /**
     * TAGS para o modelo do JSON de impressão.
     */
    public static final String JSON_STATUS =
            "{ \"operation\": 105, \"params\": { \"status\": $NUMERO$ } }";
    // Both templates hold the operation ids 105 and 106 literally (Constantes.OP_STATUS_IMPRESSORA
    // and OP_IMPRIMIR_LAYOUT), and $NUMERO$ or $TEXTO$ is replaced with the value. $TEXTO$ sits
    // inside quotes, so the text placed there must already be JSON-escaped, a double quote written
    // as \".
    public static final String JSON_IMPRESSAO =
            "{ \"operation\": 106, \"params\": { \"html\": \"$TEXTO$\" } }";


    // Wraps the data part of a print.
    public static final String TAG_DADOS_OPEN = "<txt>";
    public static final String TAG_DADOS_CLOSE = "</txt>";


    // Alignment pairs: centred, left and right.
    public static final String TAG_CENTRO_OPEN = "<ce>";
    public static final String TAG_CENTRO_CLOSE = "</ce>";


    public static final String TAG_ESQUERDA_OPEN = "<ae>";
    public static final String TAG_ESQUERDA_CLOSE = "</ae>";


    public static final String TAG_DIREITA_OPEN = "<ad>";
    public static final String TAG_DIREITA_CLOSE = "</ad>";


    public static final String TAG_QUEBRALINHA_OPEN = "<sl>";
    public static final String TAG_QUEBRALINHA_CLOSE = "</sl>";


    // Style pairs: bold, underline, condensed, reverse mode and expanded.
    public static final String TAG_NEGRITO_OPEN = "<b>";
    public static final String TAG_NEGRITO_CLOSE = "</b>";


    public static final String TAG_SUBLINHADO_OPEN = "<s>";
    public static final String TAG_SUBLINHADO_CLOSE = "</s>";


    public static final String TAG_CONDENSADO_OPEN = "<c>";
    public static final String TAG_CONDENSADO_CLOSE = "</c>";


    public static final String TAG_MODOREVERSO_OPEN = "<r>";
    public static final String TAG_MODOREVERSO_CLOSE = "</r>";


    public static final String TAG_EXPANDIDO_OPEN = "<e>";
    public static final String TAG_EXPANDIDO_CLOSE = "</e>";


    // Width, height and double-height pairs.
    public static final String TAG_LARGURA_OPEN = "<wx>";
    public static final String TAG_LARGURA_CLOSE = "</wx>";


    public static final String TAG_ALTURA_OPEN = "<hx>";
    public static final String TAG_ALTURA_CLOSE = "</hx>";


    public static final String TAG_DUPLAALTURA_OPEN = "<da>";
    public static final String TAG_DUPLAALTURA_CLOSE = "</da>";


    public static final String TAG_TAMANHO_OPEN = "<lmodulo>";
    public static final String TAG_TAMANHO_CLOSE = "</lmodulo>";


    // Barcode pairs, one per format named in the tag, from ITF through UPC-E; the content between
    // them is the data to encode.
    public static final String TAG_ITF_OPEN = "<itf>";
    public static final String TAG_ITF_CLOSE = "</itf>";


    public static final String TAG_CODEBAR_OPEN = "<codebar>";
    public static final String TAG_CODEBAR_CLOSE = "</codebar>";


    public static final String TAG_CODE39_OPEN = "<code39>";
    public static final String TAG_CODE39_CLOSE = "</code39>";


    public static final String TAG_CODE93_OPEN = "<code93>";
    public static final String TAG_CODE93_CLOSE = "</code93>";


    public static final String TAG_CODE128_OPEN = "<code128>";
    public static final String TAG_CODE128_CLOSE = "</code128>";


    public static final String TAG_EAN13_OPEN = "<ean13>";
    public static final String TAG_EAN13_CLOSE = "</ean13>";


    public static final String TAG_EAN8_OPEN = "<ean8>";
    public static final String TAG_EAN8_CLOSE = "</ean8>";


    public static final String TAG_UPCA_OPEN = "<upc-a>";
    public static final String TAG_UPCA_CLOSE = "</upc-a>";


    public static final String TAG_UPCE_OPEN = "<upc-e>";
    public static final String TAG_UPCE_CLOSE = "</upc-e>";


    // QR code pair; the correcao pair further down sets its error-correction level.
    public static final String TAG_QRCODE_OPEN = "<qrcode>";
    public static final String TAG_QRCODE_CLOSE = "</qrcode>";


    public static final String TAG_HRI_OPEN = "<hri>";
    public static final String TAG_HRI_CLOSE = "</hri>";

    public static final String TAG_TEXTO_OPEN = "<texto>";
    public static final String TAG_TEXTO_CLOSE = "</texto>";

    // Image pair for a bitmap inside the print.
    public static final String TAG_IMAGEM_OPEN = "<bitmap>";
    public static final String TAG_IMAGEM_CLOSE = "</bitmap>";

    /**
     *   Tag para correção de erro do QR Code.
     */
    public static final String TAG_CORRECAO_OPEN = "<correcao>";
    public static final String TAG_CORRECAO_CLOSE = "</correcao>";

    /**
     * Tag fim p/ sinalizar o final de uma impressão.
     */
    public static final String TAG_FINALIZADOR = "<fim>";


}
