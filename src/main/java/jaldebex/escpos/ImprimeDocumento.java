/*
 * Prints fiscal receipts and free text by pairing a layout template with optional source XML and a
 * list of named FieldValue variables, then handing an EscPosRenderer and a Printer to a
 * PrintJobThread. imprimeDanfeNfce builds its variables through montaListaVariaveis and
 * adicionaVariavel. It then either drives the mini PDV interface directly or falls through to
 * imprimeLayout with a custom or built-in template. imprimeSAT and imprimeSATCancelamento load
 * their templates through ContextoAplicativo.leDocumento, and imprimeTexto uses the given text as
 * the template. Printers are found by matching Printer.defaultConfig against nomePadrao, so
 * impressoras must be filled before any print call.
 */
package jaldebex.escpos;

import android.content.Context;

import com.zalrelin.gerentedocumento.Impressora.InterfaceConfigImprimeLayout;
import com.zalrelin.gerentedocumento.Impressora.InterfaceAltaniaMinipdv;
import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.document.Document2;
import jaldebex.util.FieldValue;
import jaldebex.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ImprimeDocumento {
    /**
     * Raw list searched by buscaImpressora and imprimeLayout; each element is cast to Printer, so
     * anything else stored here fails with a ClassCastException at lookup time. imprimeDanfeNfce's
     * ESC/POS path and both SAT methods return 0 at once while it is empty.
     */
    public ArrayList impressoras = new ArrayList();
    public Context contexto = null;
    /**
     * When non-null, imprimeLayout copies this value into the renderer's logoPath field before
     * starting the job.
     */
    public String nomeImpressoraForcada = null;
    /**
     * Name compared with Printer.defaultConfig; buscaImpressora substitutes it for a null or empty
     * name, and imprimeLayout always looks it up first.
     */
    public String nomePadrao = "PADRAO";// impressora padrão

    /**
     * Returns 1 when the Altania device took the job or a job was started on the ESC/POS path.
     * Returns 0 when there is no printer or no XML, or when an Altania call threw. opt may be null,
     * in which case only msgVia is set.
     */
    public final int imprimeDanfeNfce(String xml, String nomeImpressora, String msgPromocional, Document2.Options opt) {
        // Stays null when opt is null and there is no promotional text; the mini PDV loop and
        // imprimeLayout both accept a null list.
        List<jaldebex.util.FieldValue> variaveis = null;

        if (opt!=null){
            variaveis = new ArrayList<jaldebex.util.FieldValue>();
            // Adds the three layout flags, any rendered documentoTexto entries and msgPromocional,
            // in that order.
            montaListaVariaveis(variaveis, opt);
        }

        // The promotional text is stored as msgVia, not msgPromocional. The built-in template
        // prints msgVia only inside its contingency blocks, and the mini PDV branch below never
        // reads it.
        if (msgPromocional != null && !msgPromocional.isEmpty()) {
            if (variaveis == null)
                variaveis = new ArrayList<jaldebex.util.FieldValue>();
            jaldebex.util.FieldValue msg = new jaldebex.util.FieldValue("msgVia");
            msg.value = msgPromocional;
            variaveis.add(msg);
        }


        // Any channel text containing "ELGINM10:" routes printing to the Altania mini PDV interface
        // instead of the ESC/POS renderer.
        final boolean isAltaniaM10 = String.valueOf(ContextoAplicativo.variaveis.getValue("IMPRESSORA_CANAL")).contains("ELGINM10:");
        // When the channel matches but the device reports invalid, control leaves the try block
        // and continues to the ESC/POS path further down.
        if (isAltaniaM10) {
            try {

                InterfaceAltaniaMinipdv ifAltania = ContextoAplicativo.interfaceAltaniaMinipdv;
                if (ifAltania == null) {
                    // With no Altania interface registered, the method reports 1 and does not reach
                    // the ESC/POS path.
                    return 1;
                }
                // isValidDevice is checked before any print call, so an invalid device gets no
                // printerStart, drawer or logo commands.
                final boolean mini_pdv_valido = ifAltania.isValidDevice();
                if (mini_pdv_valido) {
                    // Start, drawer opening and logo come before the NFC-e body, so the logo is
                    // printed above the document.
                    ContextoAplicativo.interfaceAltaniaMinipdv.printerStart();
                    ContextoAplicativo.interfaceAltaniaMinipdv.abrirGaveta();
                    ContextoAplicativo.interfaceAltaniaMinipdv.imprimeLogotipo();

                    String mensagem_promocional = null;
                    var imprime_layout_nfce_promocional = false;
                    var imprime_acrescimos_descontos_itens = false;
                    // Reads the flags back from the list by their original name; any flag that is
                    // absent keeps its default of false or null.
                    if (variaveis != null) {
                        for (int i = 0; i < variaveis.size(); i++) {
                            jaldebex.util.FieldValue var = variaveis.get(i);
                            if (var.original.equals("msgPromocional")) {
                                mensagem_promocional = var.format(null);
                            } else if (var.original.equals("layoutImpressaoDanfeNfce")) {
                                imprime_layout_nfce_promocional = Boolean.parseBoolean(var.format(null));
                            } else if (var.original.equals("imprimeAcrescDescItens")) {
                                imprime_acrescimos_descontos_itens = Boolean.parseBoolean(var.format(null));
                            }
                        }
                    }
                    // Packs the two flags into one integer. With the layout flag set and item
                    // adjustments set, the result is 1 + 1024 = 1025; with only item adjustments
                    // set, it is 1024.
                    int param_nfce;
                    if (imprime_layout_nfce_promocional) {
                        param_nfce = 1;
                    } else {
                        param_nfce = 0;
                    }
                    if (imprime_acrescimos_descontos_itens) {
                        param_nfce += 1 << 10; // bit 10 (valor 1024)
                    }
                    // Raw map of named arguments for imprimeXMLNFCe; the same map is later passed
                    // to cutPaper.
                    HashMap parametros = new HashMap();
                    parametros.put("xmlNFCe", xml);
                    parametros.put("indexcsc", 1);
                    parametros.put("param", param_nfce);
                    parametros.put("quant", 10);

                    ContextoAplicativo.interfaceAltaniaMinipdv.imprimeXMLNFCe(parametros);

                    // Filled and sent only when a promotional text was found; the same map also
                    // goes to AvancaLinhas, which then sees quant 10.
                    HashMap parametros_printtext = new HashMap();
                    if (mensagem_promocional != null && !mensagem_promocional.isEmpty()) {
                        parametros_printtext.put("text", mensagem_promocional);
                        parametros_printtext.put("align", "Centralizado");
                        parametros_printtext.put("font", "FONT A");
                        parametros_printtext.put("fontSize", 10);
                        parametros_printtext.put("isBold", false);
                        parametros_printtext.put("isUnderline", false);
                        parametros_printtext.put("quant", 10);
                        ContextoAplicativo.interfaceAltaniaMinipdv.imprimeTexto(parametros_printtext);
                        ContextoAplicativo.interfaceAltaniaMinipdv.AvancaLinhas(parametros_printtext);
                    }

                    // Cuts the paper using the NFC-e parameter map. Reaching this line ends the
                    // method with 1, so the ESC/POS path is not used for this receipt.
                    ContextoAplicativo.interfaceAltaniaMinipdv.cutPaper(parametros);
                    return 1;
                }
            } catch (Exception e) {
                // Any exception from the mini PDV calls ends the method with 0; the ESC/POS path
                // is not attempted as a fallback.
                jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.ERROR, "Não foi possível obter recursos da biblioteca Altania. Por favor atualize ou revise as suas bibliotecas Altania.");
                return 0;
            }
        }

        // The ESC/POS path needs at least one registered printer and non-empty XML; otherwise the
        // method returns 0.
        if (impressoras.size() != 0 && xml != null && xml.length() != 0) {

            // Only the emptiness of nomeImpressora is tested here. imprimeLayout chooses the
            // printer again by itself, using nomePadrao or the first list entry.
            if (nomeImpressora == null || nomeImpressora.length() <= 0) {
                Printer prn = buscaImpressora(null);
                if (prn == null) {
                    buscaImpressora(null);
                }
            }

            // Remains null unless the custom layout supplies non-empty text, in which case the
            // built-in template below is not used.
            String xmlExemplo = null;

            // permite substituir o layout padrão por um personalizado
            InterfaceConfigImprimeLayout implay = ContextoAplicativo.interfaceConfigImprimeLayout;
            // A registered InterfaceConfigImprimeLayout can replace the whole template; a null or
            // empty return keeps the built-in one.
            if (implay != null) {
                String xml_retornado = implay.leDocumento();
                if (xml_retornado != null && xml_retornado.length() != 0)
                    xmlExemplo = xml_retornado;
            }

            // The built-in template prints the issuer header, then loops over //det for items,
            // counting them in countItem. When imprimeAcrescDescItens equals 1, it adds per-item
            // discount and surcharge lines. It then prints totals, loops over //detPag mapping
            // tPag codes to labels, and prints the access key in groups of four from //infNFe/@Id.
            // The consumer block follows. The QR code is printed below the text when
            // layoutImpressaoPosQrcode is 0, or beside it in page mode when it is 1. Each
            // documentoTextoN that exists is printed after a half cut, and a full cut ends the
            // template.
            if (xmlExemplo == null) xmlExemplo = "</reset></fontsmall></fontnormal></center></codeUTF8></linespacing0><header><pValue>//emit/xNome</pValue>\nCNPJ <pValue index=0 size=2>//emit/CNPJ</pValue>.<pValue index=2 size=3>//emit/CNPJ</pValue>.<pValue index=5 size=3>//emit/CNPJ</pValue>/<pValue index=8 size=4>//emit/CNPJ</pValue>-<pValue index=12 size=2>//emit/CNPJ</pValue>\n<if var=\"//emit/IE\">IE <pValue>//emit/IE</pValue>\n</if><pValue>//enderEmit/xLgr</pValue><if var=\"//enderEmit/nro\">, <pValue>//enderEmit/nro</pValue></if><if var=\"//enderEmit/xCpl\">/<pValue>//enderEmit/xCpl</pValue></if><if var=\"//enderEmit/xBairro\">, </if><sameline><if var=\"//enderEmit/xBairro\"><pValue>//enderEmit/xBairro</pValue></if>, <pValue>//enderEmit/xMun</pValue>-<pValue>//enderEmit/UF</pValue>\n</sameline></header></linespacingdefault></center></fontbold>Documento Auxiliar da Nota Fiscal de Consumidor Eletronica</fontmd><if var=\"//ide/tpEmis\" equal=\"9\">EMITIDA EM CONTINGENCIA\nPendente de autorizacao</if>\n</fontnormal></fontsmall></left><if var=\"layoutImpressaoDanfeNfce\" equal=\"0\">----------------------------------------------------------------\n</if><if var=\"layoutImpressaoDanfeNfce\" equal=\"0\">Item Codigo   Descricao                 Qtde UN  Vl Unit  Vl Tot</if><for all=\"//det\"><var name=\"countItem\" type=\"int\" op=\"add\">1</var><if var=\"layoutImpressaoDanfeNfce\" equal=\"0\"><var name=\"vuncom\" type=\"float\" op=\"set\"><pValue>//prod/vUnCom</pValue></var><var name=\"quanti\" type=\"float\" op=\"set\"><pValue>//prod/qCom</pValue></var>\n<sameline><pValue>countItem</pValue><align left=5><pValue>//prod/cProd</pValue></align><align left=14><pValue>//prod/xProd</pValue></align></sameline><sameline><align right=44> <pValue>quanti</pValue></align><align right=47> <pValue>//prod/uCom</pValue></align><align right=56> <pValue>vuncom</pValue></align><align right=64> <pValue>//prod/vProd</pValue></align></sameline><if var=\"imprimeAcrescDescItens\" equal=\"1\"><np><var name=\"vlLiqItem\" type=\"float\" op=\"set\">0</var><var name=\"vlLiqItem\" op=\"add\"><pValue>//prod/vProd</pValue></var><var name=\"descontoItem\" type=\"float\" op=\"set\">0</var><var name=\"descontoItem\" op=\"add\"><pValue>//prod/vDesc</pValue></var><var name=\"vlLiqItem\" op=\"sub\"><pValue>//prod/vDesc</pValue></var></np><if var=\"descontoItem\" greater=\"0\"><align right=64>Desconto  -<pValue>//prod/vDesc</pValue>   <pValue>vlLiqItem</pValue></align></if><np><var name=\"acrescimoItemFrete\" type=\"float\" op=\"set\">0</var><var name=\"acrescimoItemFrete\" op=\"add\"><pValue>//prod/vFrete</pValue></var><var name=\"vlLiqItem\" op=\"add\"><pValue>//prod/vFrete</pValue></var></np><if var=\"acrescimoItemFrete\" greater=\"0\"><align right=64>Acrescimo Frete   <pValue>//prod/vFrete</pValue>   <pValue>vlLiqItem</pValue></align></if><np><var name=\"acrescimoItemSeg\" type=\"float\" op=\"set\">0</var><var name=\"acrescimoItemSeg\" op=\"add\"><pValue>//prod/vSeg</pValue></var><var name=\"vlLiqItem\" op=\"add\"><pValue>//prod/vSeg</pValue></var></np><if var=\"acrescimoItemSeg\" greater=\"0\"><align right=64>Acrescimo Seguro   <pValue>//prod/vSeg</pValue>   <pValue>vlLiqItem</pValue></align></if><np><var name=\"acrescimoItemOutro\" type=\"float\" op=\"set\">0</var><var name=\"acrescimoItemOutro\" op=\"add\"><pValue>//prod/vOutro</pValue></var><var name=\"vlLiqItem\" op=\"add\"><pValue>//prod/vOutro</pValue></var></np><if var=\"acrescimoItemOutro\" greater=\"0\"><align right=64>Outros acrescimos   <pValue>//prod/vOutro</pValue>   <pValue>vlLiqItem</pValue></align></if></if></if></for><if var=\"layoutImpressaoDanfeNfce\" equal=\"0\">\n----------------------------------------------------------------\n</if>Qtde. total de itens <align right=64><pValue>countItem</pValue></align>\nValor total R$ <align right=64><pValue>//total/ICMSTot/vProd</pValue></align><np><var name=\"acrescimosFrete\" type=\"float\" op=\"set\">0</var><var name=\"acrescimosFrete\" op=\"add\"><pValue>//total/ICMSTot/vFrete</pValue></var></np><if var=\"acrescimosFrete\" greater=\"0\">Acrescimos Frete R$ <align right=64><pValue>acrescimosFrete</pValue></align></if><np><var name=\"acrescimosSeg\" type=\"float\" op=\"set\">0</var><var name=\"acrescimosSeg\" op=\"add\"><pValue>//total/ICMSTot/vSeg</pValue></var></np><if var=\"acrescimosSeg\" greater=\"0\">Acrescimos Seguro R$ <align right=64><pValue>acrescimosSeg</pValue></align></if><np><var name=\"acrescimosOutros\" type=\"float\" op=\"set\">0</var><var name=\"acrescimosOutros\" op=\"add\"><pValue>//total/ICMSTot/vOutro</pValue></var></np><if var=\"acrescimosOutros\" greater=\"0\">Acrescimos Outros R$ <align right=64><pValue>acrescimosOutros</pValue></align></if><np><var name=\"descontos\" type=\"float\" op=\"set\">0</var><var name=\"descontos\" op=\"add\"><pValue>//total/ICMSTot/vDesc</pValue></var></np><if var=\"descontos\" greater=\"0\">Descontos R$ <align right=64><pValue>descontos</pValue></align></if>\nValor a Pagar R$ <align right=64><pValue>//total/ICMSTot/vNF</pValue></align>\nFORMA DE PAGAMENTO<align right=64>VALOR PAGO R$</align><for all=\"//detPag\">\n<if var=\"//tPag\" equal=\"01\">Dinheiro</if><if var=\"//tPag\" equal=\"02\">Cheque</if><if var=\"//tPag\" equal=\"03\">Cartao de Credito</if><if var=\"//tPag\" equal=\"04\">Cartao de Debito</if>" +
                    "<if var=\"//tPag\" equal=\"05\">Cartao da Loja (Private Label), Crediario Digital, Outros Crediarios</if>" +
                    "<if var=\"//tPag\" equal=\"10\">Vale Alimentacao</if>" +
                    "<if var=\"//tPag\" equal=\"11\">Vale Refeicao</if>" +
                    "<if var=\"//tPag\" equal=\"12\">Vale Presente</if>" +
                    "<if var=\"//tPag\" equal=\"13\">Vale Combustivel</if>" +
                    "<if var=\"//tPag\" equal=\"15\">Boleto bancario</if>" +
                    "<if var=\"//tPag\" equal=\"16\">Deposito Bancario</if>" +
                    "<if var=\"//tPag\" equal=\"17\">Pagamento Instantaneo (PIX) - Dinamico</if>" +
                    "<if var=\"//tPag\" equal=\"18\">Transf. bancaria, Carteira Digital</if>" +
                    "<if var=\"//tPag\" equal=\"19\">Programa de fidelidade, Cashback, Credito Virtual</if>" +
                    "<if var=\"//tPag\" equal=\"20\">Pagamento Instantaneo (PIX) - Estatico</if>" +
                    "<if var=\"//tPag\" equal=\"21\">Credito em Loja</if>" +
                    "<if var=\"//tPag\" equal=\"22\">Pagamento Eletronico nao Informado - falha de hardware do sistema emissor</if>" +
                    "<if var=\"//tPag\" equal=\"90\">Sem pagamento</if>" +
                    "<if var=\"//tPag\" equal=\"99\">Outros</if>" +
                    " <align right=64><pValue>//vPag</pValue></align></for><if var=\"//pag/vTroco\" nequal=\"0.00\">\nTroco<align right=64><pValue>//pag/vTroco</pValue></align></if>\n</fontbold></center>Consulte pela Chave de Acesso em\n</fontnormal></fontsmall><pValue>//infNFeSupl/urlChave</pValue>\n<pValue index=3 size=4>//infNFe/@Id</pValue> <pValue index=7 size=4>//infNFe/@Id</pValue> <pValue index=11 size=4>//infNFe/@Id</pValue> <pValue index=15 size=4>//infNFe/@Id</pValue> <pValue index=19 size=4>//infNFe/@Id</pValue> <pValue index=23 size=4>//infNFe/@Id</pValue> <pValue index=27 size=4>//infNFe/@Id</pValue> <pValue index=31 size=4>//infNFe/@Id</pValue> <pValue index=35 size=4>//infNFe/@Id</pValue> <pValue index=39 size=4>//infNFe/@Id</pValue> <pValue index=43 size=4>//infNFe/@Id</pValue>\n<if var=\"layoutImpressaoPosQrcode\" equal=\"0\"></center></fontsmall><var name=\"idConsumidor\" type=\"int\" op=\"set\">0</var><if var=\"//dest/CNPJ\"><var name=\"idConsumidor\" op=\"set\">1</var>\nConsumidor - CNPJ <pValue index=0 size=2>//dest/CNPJ</pValue>.<pValue index=2 size=3>//dest/CNPJ</pValue>.<pValue index=5 size=3>//dest/CNPJ</pValue>/<pValue index=8 size=4>//dest/CNPJ</pValue>-<pValue index=12 size=2>//dest/CNPJ</pValue></if><if var=\"//dest/CPF\"><var name=\"idConsumidor\" op=\"set\">1</var>\nConsumidor - CPF <if var=\"imprimeCPFDestMascarado\" equal=\"0\"><pValue index=0 size=3>//dest/CPF</pValue>.<pValue index=3 size=3>//dest/CPF</pValue>.<pValue index=6 size=3>//dest/CPF</pValue>-<pValue index=9 size=2>//dest/CPF</pValue></if><if var=\"imprimeCPFDestMascarado\" equal=\"1\"><pValue index=0 size=3>//dest/CPF</pValue>.***.***-<pValue index=9 size=2>//dest/CPF</pValue></if></if><if var=\"//dest/idEstrangeiro\"><var name=\"idConsumidor\" op=\"set\">1</var>\nConsumidor - ID <pValue>//dest/idEstrangeiro</pValue></if><if var=\"idConsumidor\" equal=\"1\"><if var=\"//dest/xNome\">\n<pValue>//dest/xNome</pValue></if></if><if var=\"idConsumidor\" equal=\"0\">\nCONSUMIDOR NAO IDENTIFICADO</if><if var=\"naoImprimeEnderecoDest\" equal=\"0\"><if var=\"//enderDest/xLgr\">\n<pValue>//enderDest/xLgr</pValue><if var=\"//enderDest/nro\">, <pValue>//enderDest/nro</pValue></if><if var=\"//enderDest/xCpl\">/<pValue>//enderDest/xCpl</pValue></if><if var=\"//enderEmit/xBairro\">, </if><sameline><if var=\"//enderDest/xBairro\"><pValue>//enderDest/xBairro</pValue></if><if var=\"//enderDest/xMun\">, <pValue>//enderDest/xMun</pValue></if><if var=\"//enderDest/UF\">-<pValue>//enderDest/UF</pValue></if></sameline></if>\n</if><np><var name=\"numero\" type=\"int\" op=\"set\"><pValue>//ide/nNF</pValue></var>\n<var name=\"serie\" type=\"int\" op=\"set\"><pValue>//ide/serie</pValue></var>\n</np></center></fontsmall>NFC-e No. <var name=\"numero\" op=\"print\">%09d</var> Serie <var name=\"serie\" op=\"print\">%03d</var> Emissao <pValue index=8 size=2>//ide/dhEmi</pValue>/<pValue index=5 size=2>//ide/dhEmi</pValue>/<pValue size=4>//ide/dhEmi</pValue> <pValue index=11 size=2>//ide/dhEmi</pValue>:<pValue index=14 size=2>//ide/dhEmi</pValue>:<pValue index=17 size=2>//ide/dhEmi</pValue>\n<if var=\"//ide/tpEmis\" equal=\"1\">Protocolo de autorizacao: <pValue>//infProt/nProt</pValue>\nData de autorizacao: <pValue index=8 size=2>//infProt/dhRecbto</pValue>/<pValue index=5 size=2>//infProt/dhRecbto</pValue>/<pValue size=4>//infProt/dhRecbto</pValue> <pValue index=11 size=2>//infProt/dhRecbto</pValue>:<pValue index=14 size=2>//infProt/dhRecbto</pValue>:<pValue index=17 size=2>//infProt/dhRecbto</pValue>\n</if><if var=\"//ide/tpEmis\" equal=\"9\"></center></fontsmall></fontbold>EMITIDA EM CONTINGENCIA\n</fontnormal></fontmd>Pendente de autorizacao - <pValue>msgVia</pValue>\n</if><if var=\"//infProt/cMsg\" equal=\"200\"></fontsmall></fontbold><replace from=\"|\"><pValue>//infProt/xMsg</pValue></replace>\n</if></fontnormal></if><if var=\"layoutImpressaoPosQrcode\" equal=\"0\"></center><qrcode size=\"4\"><pValue>//qrCode</pValue></qrcode></if>\n<var name=\"numerolinhas\" type=\"int\" op=\"set\">0</var><if var=\"//dest/xNome\"><var name=\"numerolinhas\" op=\"add\">1</var></if><if var=\"//enderDest/xMun\"><if var=\"naoImprimeEnderecoDest\" equal=\"0\"><var name=\"numerolinhas\" op=\"add\">2</var></if></if><if var=\"//ide/tpEmis\" equal=\"9\"><var name=\"numerolinhas\" op=\"add\">1</var></if><if var=\"layoutImpressaoPosQrcode\" equal=\"1\"></reset></fontsm></pagemodehorizontal></pagemodesize horizontal=\"100\" vertical=\"100\"><if var=\"numerolinhas\" equal=\"0\"></pagemodesetarea xl=\"0\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"225\" dxh=\"0\" dyl=\"134\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"1\"></pagemodesetarea xl=\"0\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"225\" dxh=\"0\" dyl=\"176\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"2\"></pagemodesetarea xl=\"0\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"225\" dxh=\"0\" dyl=\"176\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"3\"></pagemodesetarea xl=\"0\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"225\" dxh=\"0\" dyl=\"248\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"4\"></pagemodesetarea xl=\"0\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"225\" dxh=\"0\" dyl=\"10\" dyh=\"2\"></if><qrcode size=\"4\"><pValue>//qrCode</pValue></qrcode><if var=\"numerolinhas\" equal=\"0\"></pagemodesetarea xl=\"242\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"54\" dxh=\"2\" dyl=\"134\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"1\"></pagemodesetarea xl=\"242\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"54\" dxh=\"2\" dyl=\"176\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"2\"></pagemodesetarea xl=\"242\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"54\" dxh=\"2\" dyl=\"176\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"3\"></pagemodesetarea xl=\"242\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"54\" dxh=\"2\" dyl=\"248\" dyh=\"1\"></if><if var=\"numerolinhas\" equal=\"4\"></pagemodesetarea xl=\"242\" xh=\"0\" yl=\"0\" yh=\"0\" dxl=\"54\" dxh=\"2\" dyl=\"10\" dyh=\"2\"></if></linespacing1><var name=\"idConsumidor\" type=\"int\" op=\"set\">0</var><if var=\"//dest/CNPJ\"><var name=\"idConsumidor\" op=\"set\">1</var>Consumidor - CNPJ <pValue index=0 size=2>//dest/CNPJ</pValue>.<pValue index=2 size=3>//dest/CNPJ</pValue>.<pValue index=5 size=3>//dest/CNPJ</pValue>/<pValue index=8 size=4>//dest/CNPJ</pValue>-<pValue index=12 size=2>//dest/CNPJ</pValue></if><if var=\"//dest/CPF\"><var name=\"idConsumidor\" op=\"set\">1</var>Consumidor - CPF <if var=\"imprimeCPFDestMascarado\" equal=\"0\"><pValue index=0 size=3>//dest/CPF</pValue>.<pValue index=3 size=3>//dest/CPF</pValue>.<pValue index=6 size=3>//dest/CPF</pValue>-<pValue index=9 size=2>//dest/CPF</pValue></if><if var=\"imprimeCPFDestMascarado\" equal=\"1\"><pValue index=0 size=3>//dest/CPF</pValue>.***.***-<pValue index=9 size=2>//dest/CPF</pValue></if></if><if var=\"//dest/idEstrangeiro\"><var name=\"idConsumidor\" op=\"set\">1</var>Consumidor - ID <pValue>//dest/idEstrangeiro</pValue></if><if var=\"idConsumidor\" equal=\"1\"><if var=\"//dest/xNome\">\n<pValue index=0 size=36>//dest/xNome</pValue></if></if><if var=\"idConsumidor\" equal=\"0\">\nCONSUMIDOR NAO IDENTIFICADO</if><if var=\"naoImprimeEnderecoDest\" equal=\"0\"><if var=\"//enderDest/xLgr\">\n<pValue>//enderDest/xLgr</pValue><if var=\"//enderDest/nro\">, <pValue>//enderDest/nro</pValue></if><if var=\"//enderDest/xCpl\">/<pValue>//enderDest/xCpl</pValue></if><if var=\"//enderDest/xMun\">\n<pValue>//enderDest/xMun</pValue></if><if var=\"//enderDest/UF\">-<pValue>//enderDest/UF</pValue></if></if></if><np><var name=\"numero\" type=\"int\" op=\"set\"><pValue>//ide/nNF</pValue></var><var name=\"serie\" type=\"int\" op=\"set\"><pValue>//ide/serie</pValue></var></np>\nNFC-e No. <var name=\"numero\" op=\"print\">%09d</var> Serie <var name=\"serie\" op=\"print\">%03d</var>\n<pValue index=8 size=2>//ide/dhEmi</pValue>/<pValue index=5 size=2>//ide/dhEmi</pValue>/<pValue size=4>//ide/dhEmi</pValue> <pValue index=11 size=2>//ide/dhEmi</pValue>:<pValue index=14 size=2>//ide/dhEmi</pValue>:<pValue index=17 size=2>//ide/dhEmi</pValue><if var=\"//ide/tpEmis\" equal=\"1\">\nProt. aut.: <pValue>//infProt/nProt</pValue>\nDt. aut.: <pValue index=8 size=2>//infProt/dhRecbto</pValue>/<pValue index=5 size=2>//infProt/dhRecbto</pValue>/<pValue index=0 size=4>//infProt/dhRecbto</pValue> <pValue index=11 size=2>//infProt/dhRecbto</pValue>:<pValue index=14 size=2>//infProt/dhRecbto</pValue>:<pValue index=17 size=2>//infProt/dhRecbto</pValue>\n</if><if var=\"//ide/tpEmis\" equal=\"9\">\nEMITIDA EM CONTINGENCIA\nPendente de autorizacao\n<pValue>msgVia</pValue>\n\n\n</if><if var=\"//ide/tpEmis\" nequal=\"9\">\n\n</if></endpagemodehorizontal></pagemodenormal></if></fontsmall></left><replace from=\"|\"><pValue>//infAdic/infCpl</pValue></replace><if var=\"msgPromocional\" exist=\"1\">\n<pValue>msgPromocional</pValue></if>\n\n</drawer pin=\"0\" t1=\"10\" t2=\"5\"><if var=\"documentoTexto1\" exist=\"1\"></cutter cut=\"half\"><pValue>documentoTexto1</pValue></if><if var=\"documentoTexto2\" exist=\"1\"></cutter cut=\"half\"><pValue>documentoTexto2</pValue></if><if var=\"documentoTexto3\" exist=\"1\"></cutter cut=\"half\"><pValue>documentoTexto3</pValue></if><if var=\"documentoTexto4\" exist=\"1\"></cutter cut=\"half\"><pValue>documentoTexto4</pValue></if><if var=\"documentoTexto5\" exist=\"1\"></cutter cut=\"half\"><pValue>documentoTexto5</pValue></if></cutter cut=\"full\">";
            // Returns 1 right after queuing the job, without looking at imprimeLayout's result;
            // printing continues on the job thread.
            imprimeLayout(xmlExemplo, xml, variaveis);
            return 1;
        }
        return 0;
    }

    /**
     * Prints a SAT CF-e sale from the layoutCFe.txt template. It returns 0 with no printers, empty
     * XML or a missing layout, and 1 once the job is handed to imprimeLayout.
     */
    public final int imprimeSAT(String xml, String mensagem_promocional) {
        if (impressoras.size() == 0) {
            return 0;
        }


        if (xml == null || xml.length() == 0) {
            return 0;
        }

        // The lookup result only produces log lines here; imprimeLayout chooses the printer
        // itself.
        Printer prn = buscaImpressora(null);

        if (prn == null) {
            buscaImpressora(null);
        }

        // The layout is read from storage on every call; a null result is logged and ends the
        // method with 0.
        String xmlExemplo = ContextoAplicativo.leDocumento("layoutCFe.txt");

        if (xmlExemplo == null) {
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.ERROR, "ImprimeDocumento::imprimeSAT - Falha ao abrir arquivo de layout");
            return 0;
        }

        List<jaldebex.util.FieldValue> variaveis = new ArrayList<jaldebex.util.FieldValue>();
        // Only null is filtered, so an empty string is still passed as msgPromocional;
        // imprimeDanfeNfce skips empty messages instead.
        if (mensagem_promocional != null) {
            jaldebex.util.FieldValue vs = new jaldebex.util.FieldValue("msgPromocional");
            vs.value = mensagem_promocional;
            variaveis.add(vs);
        }

        imprimeLayout(xmlExemplo, xml, variaveis);

        return 1;
    }

    /**
     * opt must be non-null. Each of the three settings treats -1 in opt as "use the stored
     * application setting", and any value of -1 or lower is clamped to 0. Each value is then
     * stored as a decimal string. For example, danfeLayout -1 with a stored
     * LAYOUT_IMPRESSAO_DANFENFCE of 1 gives "1", while a stored -3 gives "0".
     */
    public final void montaListaVariaveis(List<jaldebex.util.FieldValue> variaveis, Document2.Options opt) {

        int layout_nfce = opt.danfeLayout;
        if (layout_nfce == -1) {
            layout_nfce = ContextoAplicativo.variaveis.getInt("LAYOUT_IMPRESSAO_DANFENFCE");
        }
        jaldebex.util.FieldValue var = new jaldebex.util.FieldValue("layoutImpressaoDanfeNfce");
        // The clamp runs after the fallback, so a negative stored setting also ends up as "0".
        if (layout_nfce <= -1) layout_nfce = 0;
        var.value = Integer.valueOf(layout_nfce).toString();
        variaveis.add(var);

        // Same fallback and clamp pattern as the layout flag, for the per-item discount and
        // surcharge lines.
        int mostra_itens = opt.itemDiscountPrint;
        if (mostra_itens == -1) {
            mostra_itens = ContextoAplicativo.variaveis.getInt("IMPRIME_ACRESC_DESC_ITENS");
        }
        var = new jaldebex.util.FieldValue("imprimeAcrescDescItens");
        if (mostra_itens <= -1) mostra_itens = 0;
        var.value = Integer.valueOf(mostra_itens).toString();
        variaveis.add(var);

        // Selects where the built-in template places the QR code: 0 prints it below the text, 1
        // prints it beside the text in page mode.
        int layout_pos_qrcode = opt.qrLayout;
        if (layout_pos_qrcode == -1) {
            layout_pos_qrcode = ContextoAplicativo.variaveis.getInt("LAYOUT_IMPRESSAO_POS_QRCODE");
        }
        var = new jaldebex.util.FieldValue("layoutImpressaoPosQrcode");
        if (layout_pos_qrcode <= -1) layout_pos_qrcode = 0;
        var.value = Integer.valueOf(layout_pos_qrcode).toString();
        variaveis.add(var);

        // Each document text is rendered through its own EscPosRenderer now; the template later
        // prints the resulting string after a half cut when the variable exists.
        adicionaVariavel("documentoTexto1", opt.text1, variaveis);
        adicionaVariavel("documentoTexto2", opt.text2, variaveis);
        adicionaVariavel("documentoTexto3", opt.text3, variaveis);
        adicionaVariavel("documentoTexto4", opt.text4, variaveis);
        adicionaVariavel("documentoTexto5", opt.text5, variaveis);

        // The promotional message is added last and only when non-empty; the mini PDV branch reads
        // it under this name.
        if (opt.promoMessage != null && !opt.promoMessage.isEmpty()) {
            jaldebex.util.FieldValue msg = new jaldebex.util.FieldValue("msgPromocional");
            msg.value = opt.promoMessage;
            variaveis.add(msg);
        }
    }

    /**
     * Renders dest as a template with no source XML and stores the bytes, decoded with the
     * platform default charset, under the name org. The call does nothing when either string is
     * null or empty. Any exception from the renderer is logged and the variable is left out, so
     * one failing text does not stop the others.
     */
    public static void adicionaVariavel(String org, String dest, List<jaldebex.util.FieldValue> variaveis) {
        try {
            if (org != null && !org.isEmpty() && dest != null && !dest.isEmpty()) {
                jaldebex.util.FieldValue var = new jaldebex.util.FieldValue(org);
                EscPosRenderer pdfp = new EscPosRenderer();
                pdfp.template = dest;
                pdfp.sourceXml = null;
                // new String(byte[]) uses the default charset, so renderer control bytes that are
                // not valid in that charset may not survive the round trip unchanged.
                var.value = new String(pdfp.buildBytes());
                variaveis.add(var);
            }
        } catch (Exception e) {
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.ERROR, "imprimeLayout::montaListaVariaveis - %s=[%s]", org, e.getMessage());
        }
    }

    /**
     * Prints a SAT cancellation from layoutCFeCanc.txt. No external variables are passed, so the
     * template sees only the renderer's own variables. It returns 1 once the job is queued and 0
     * on a missing layout, empty XML or no printers.
     */
    public final int imprimeSATCancelamento(String xml) {

        if (impressoras.size() == 0) {
            return 0;
        }

        if (xml == null || xml.length() == 0) {
            return 0;
        }

        Printer prn = buscaImpressora(null);
        // The lookup result only feeds the log; imprimeLayout chooses the printer itself.
        if (prn == null) buscaImpressora(null);

        String xmlExemplo = ContextoAplicativo.leDocumento("layoutCFeCanc.txt");
        if (xmlExemplo != null) {
            imprimeLayout(xmlExemplo, xml, null);
            return 1;
        } else
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.ERROR, "ImprimeDocumento::imprimeSATcanc - Falha ao abrir arquivo de layout");
        return 0;
    }

    /**
     * Uses the given text itself as the template with no source XML or variables. It returns 0
     * whether or not a printer was found.
     */
    public final int imprimeTexto(String texto) {
        imprimeLayout(texto, null, null);
        return 0;
    }

    /**
     * Returns the first printer whose defaultConfig equals the name exactly, with case counting. A
     * null or empty name is replaced by nomePadrao. When nothing matches, or when nomePadrao is
     * itself empty, it logs and returns null.
     */
    public final Printer buscaImpressora(String nome) {
        Printer p = null;
        if (nome == null) {
            nome = this.nomePadrao;
        }

        if (nome.length() == 0) {
            nome = this.nomePadrao;
        }
        jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.INFO, "ImprimeDocumento::buscaImpressora - nome: %s", nome);
        // Skips the scan when the name is still empty after substitution, which happens only when
        // nomePadrao is empty.
        if (nome.length() > 0) {
            for (int ii = 0; ii < impressoras.size(); ii++) {
                p = (Printer) impressoras.get(ii);
                final String nomePrt = p.defaultConfig;
                if (nome.equals(nomePrt))
                    return p;
            }
        }
        jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.INFO, "ImprimeDocumento::buscaImpressora - nao encontrada");
        return null;
    }

    /**
     * Picks the printer named nomePadrao, falling back to the first list entry, and returns 0 at
     * once when the list is empty. Otherwise it builds a new renderer, copies in the external
     * variables, sets the template and XML, and starts a PrintJobThread. It returns 0 on that path
     * too, so callers cannot tell from the result whether a job started.
     */
    public final int imprimeLayout(String layout, String dados, List<jaldebex.util.FieldValue> variaveis) {

        Printer prn = buscaImpressora(this.nomePadrao);
        // The fallback to the first entry means a single registered printer is used even when its
        // defaultConfig differs from nomePadrao.
        if (impressoras.size()>0) {
            var primeira = (Printer)impressoras.get(0);
            if (prn==null)
                prn = primeira;
        }

        if (prn == null) {
            return 0;
        }
        EscPosRenderer pdfp = new jaldebex.escpos.EscPosRenderer();
        // adiciona variaveis externas
        if (variaveis != null && variaveis.size() > 0) {
            // An external variable is added only when the renderer's findVariable returns null for
            // its name, so names the renderer already resolves are not added again.
            for (int ii = 0; ii < variaveis.size(); ii++) {
                jaldebex.util.FieldValue vr = variaveis.get(ii);
                if (pdfp.findVariable(vr.original) == null) {
                    pdfp.variables.add(vr);
                }
            }
        }
        // force printer if passed by parameter
        if (nomeImpressoraForcada!=null)
            pdfp.logoPath = nomeImpressoraForcada;

        // Only plain field assignments sit inside this try; rendering happens later on the job
        // thread, so template or XML errors do not surface here.
        try {
            pdfp.template = layout;
            pdfp.sourceXml = dados;
        } catch (Exception e) {
            jaldebex.util.Logger2.log(jaldebex.util.Logger2.LogLevel.ERROR, "imprimeLayout - erro: %s", e.getMessage());
        }

        // The thread receives the printer and the configured renderer; this method does not wait
        // for it, so output happens after imprimeLayout has returned.
        PrintJobThread pjt = new PrintJobThread(prn, pdfp);
        pjt.start();

        return 0;
    }

    /**
     * Three-argument counterpart of java.util.function.BiConsumer: it takes three values and
     * returns nothing.
     */
    @FunctionalInterface
    public interface TriConsumer<A, B, C> {
        void accept(A a, B b, C c);
    }
}
