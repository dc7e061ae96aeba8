/*
 * Builds, numbers, checks and finishes NFC-e XML documents held in the document and
 * processedDocument fields. loadDocument sorts loaded XML by its root element; an Envio input is
 * rewritten by buildXml into an NFe tree, which is loaded back and marked as still needing a
 * number. prepareDocument then copies that tree and picks the schema entry from its version. It
 * fills numbering, contingency and technical-responsible data through fillHeaderData, derives the
 * access key and writes tax-transparency amounts with applyIbptTaxes. It then runs the local
 * checks of validateFilling, drops an unsigned Signature block, writes the QR code and copies the
 * result back into document, and any failure leaves errorCode set and processedDocument null.
 * convertToSat separately maps a model 65 document onto a CF-e SAT input layout.
 */
package jaldebex.document;

import android.util.Base64;
import android.util.Log;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.cache.CacheWriter;
import jaldebex.cache.NcmItem;
import jaldebex.cache.NcmTable;
import jaldebex.cache.NumberingControl;
import jaldebex.util.Logger2;
import jaldebex.util.StringBuilders;
import jaldebex.util.StringConcat;
import jaldebex.util.XmlNode;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class NfceProcessor {
    /**
     * Working document. It holds the XML as loaded, is replaced by buildXml's output when the
     * input was an Envio tree, and is reloaded from processedDocument at the end of a successful
     * prepareDocument, so readers such as getUfCode and convertToSat see the finished XML.
     */
    public XmlDocument document;
    /**
     * Copy of document that prepareDocument fills and edits. It is created only for documentKind 2
     * and set back to null on every failure path. Once non-null, later prepareDocument calls
     * return it as is, and getErrorCode stops defaulting to 999.
     */
    public XmlDocument processedDocument;
    /**
     * Table of rejection code and message pairs filled by the constructor.
     */
    public ArrayList rejections;
    /**
     * Schema table indexed by schemaIndex. Entry 0 has versionCode 0 and no path, and
     * prepareDocument treats a match on it as "no usable version".
     */
    public ArrayList schemas;
    /**
     * Set by loadDocument from the root element: 2 for NFe, 3 for Envio, 4 for nfeProc, 5 or 6 for
     * Documento. The starting value 1 stays only until a recognised root is loaded, and an
     * unrecognised root leaves the previous value in place.
     */
    public int documentKind = 1;
    /**
     * Zero until a step fails. prepareDocument stores a validateFilling code or 290, 291 or 999
     * here, and generateQrCode stores 464 when the CSC is missing.
     */
    public int errorCode;
    /**
     * Index into schemas chosen by prepareDocument. It is 0 when the document version matched no
     * real entry.
     */
    public int schemaIndex;
    /**
     * Series used for numbering. fillHeaderData resets it to 1 on every call, then takes it from
     * the document's serie or from the reserved range.
     */
    public int series;
    /**
     * True means the document already carries its final number. loadDocument sets it on every
     * load, and only buildXml, through resetNumberAssigned, clears it. That is what makes
     * prepareDocument run fillHeaderData and the key generation for converted input.
     */
    public boolean numberAssigned;
    /**
     * Emission type written into tpEmis. It starts at 1, buildXml keeps only 9 and maps everything
     * else to 1, and fillHeaderData forces it to 9 in contingency and to 1 otherwise.
     */
    public int emissionType;
    /**
     * Invoice number last read from nNF or taken from a reserved range in fillHeaderData.
     */
    public long nfNumber;
    /**
     * Range returned by reserveNumber. prepareDocument confirms it only after the QR code was
     * written, and only when its serie and numero are positive.
     */
    public NumberingControl.SeriesEntry numberRange;
    /**
     * UF code cached from cUF by fillHeaderData or lazily by getUfCode. An empty string means not
     * yet known.
     */
    public String ufCode;
    /**
     * Access key. prepareDocument stores the 44 digits without the NFe prefix, while
     * getAccessKey's lazy read stores the Id attribute as it is.
     */
    public String accessKey;
    /**
     * Model from the ide mod element, read in loadDocument for NFe roots. It decides contingency
     * switching, the 451 check and whether convertToSat produces anything.
     */
    public int modelNumber;

    /**
     * Sets defaults so that a freshly loaded document counts as already numbered (numberAssigned
     * true) with normal emission type 1, then fills the rejection and schema tables.
     */
    public NfceProcessor() {
        rejections = null;
        numberAssigned = true;
        emissionType = 1;
        document = null;
        processedDocument = null;
        documentKind = 1;
        errorCode = 0;
        ufCode = "";
        accessKey = "";
        modelNumber = 0;
        // The rejections list is created inside this first call's argument, so this call and every
        // addResult after it receive the same list instance.
        ResultLists.addResult(103, "Rejeição: Data de validade do certificado está expirada", rejections = new ArrayList());
        ResultLists.addResult(207, "Rejeição: CNPJ do emitente inválido", rejections);
        ResultLists.addResult(208, "Rejeição: CNPJ do destinatário inválido", rejections);
        ResultLists.addResult(209, "Rejeição: IE do emitente inválida", rejections);
        ResultLists.addResult(212, "Rejeição: Data de emissão NF-e posterior a data de recebimento", rejections);
        ResultLists.addResult(215, "Rejeição: Falha no schema XML", rejections);
        ResultLists.addResult(229, "Rejeição: IE do emitente não informada", rejections);
        ResultLists.addResult(237, "Rejeição: CPF do destinatário inválido", rejections);
        ResultLists.addResult(266, "Rejeição: Série utilizada não permitida no Web Service", rejections);
        ResultLists.addResult(291, "Rejeição: Certificado Assinatura Data Validade", rejections);
        ResultLists.addResult(297, "Rejeição: Assinatura difere do calculado", rejections);
        ResultLists.addResult(434, "Rejeição: NF-e sem indicativo do intermediador", rejections);
        ResultLists.addResult(435, "Rejeição: NF-e não pode ter o indicativo do intermediador", rejections);
        ResultLists.addResult(436, "Rejeição: Código do meio de pagamento inexistente", rejections);
        ResultLists.addResult(437, "Rejeição: CNPJ da instituição de pagamento inválido", rejections);
        ResultLists.addResult(438, "Rejeição: Obrigatória as informações do intermediador da transação para operação por site de terceiros", rejections);
        ResultLists.addResult(439, "Rejeição: Informações do intermediador da transação para operação por site de terceiros preenchido indevidamente", rejections);
        ResultLists.addResult(440, "Rejeição: CNPJ do intermediador da transação inválido", rejections);
        ResultLists.addResult(441, "Rejeição: Descrição do pagamento obrigatória para meio de pagamento 99-outros", rejections);
        ResultLists.addResult(442, "Rejeição: Descrição do pagamento não permitida", rejections);
        ResultLists.addResult(443, "Rejeição: Código da bandeira de cartão de crédito e/ou débito inexistente", rejections);
        ResultLists.addResult(531, "Rejeição: Total da BC ICMS difere do somatório dos itens", rejections);
        ResultLists.addResult(532, "Rejeição: Total do ICMS difere do somatório dos itens", rejections);
        ResultLists.addResult(533, "Rejeição: Total da BC ICMS-ST difere do somatório dos itens", rejections);
        ResultLists.addResult(534, "Rejeição: Total do ICMS-ST difere do somatório dos itens", rejections);
        ResultLists.addResult(535, "Rejeição: Total do Frete difere do somatório dos itens", rejections);
        ResultLists.addResult(536, "Rejeição: Total do Seguro difere do somatório dos itens", rejections);
        ResultLists.addResult(537, "Rejeição: Total do Desconto difere do somatório dos itens", rejections);
        ResultLists.addResult(538, "Rejeição: Total do IPI difere do somatório dos itens", rejections);
        ResultLists.addResult(564, "Rejeição: Total do Produto / Serviço difere do somatório dos itens", rejections);
        ResultLists.addResult(602, "Rejeição: Total do PIS difere do somatório dos itens sujeitos ao ICMS", rejections);
        ResultLists.addResult(603, "Rejeição: Total do COFINS difere do somatório dos itens sujeitos ao ICMS", rejections);
        ResultLists.addResult(604, "Rejeição: Total do vOutro difere do somatório dos itens", rejections);
        ResultLists.addResult(605, "Rejeição: Total do vServ difere do somatório do vProd dos itens sujeitos ao ISSQN", rejections);
        ResultLists.addResult(606, "Rejeição: Total do vBC do ISS difere do somatório dos itens", rejections);
        ResultLists.addResult(607, "Rejeição: Rejeição: Total do ISS difere do somatório dos itens", rejections);
        ResultLists.addResult(608, "Rejeição: Total do PIS difere do somatório dos itens sujeitos ao ISSQN", rejections);
        ResultLists.addResult(609, "Rejeição: Total da COFINS difere do somatório dos itens sujeitos ao ISSQN", rejections);
        ResultLists.addResult(610, "Rejeição: Total da NF difere do somatório dos Valores compõe o valor Total da NF", rejections);
        ResultLists.addResult(685, "Rejeição: Total do Valor Aproximado dos Tributos difere do somatório dos itens", rejections);
        ResultLists.addResult(795, "Rejeição: Total do ICMS desonerado difere do somatório dos itens", rejections);
        ResultLists.addResult(840, "Rejeição: NCM de medicamento e não informado o grupo de medicamento (med) [nItem:nnn]", rejections);
        ResultLists.addResult(841, "Rejeição: Código do Tipo de Veículo Inexistente", rejections);
        ResultLists.addResult(842, "Rejeição: Código da espécie de Veículo Inexistente", rejections);
        ResultLists.addResult(843, "Rejeição: Código da espécie de Veículo incompatível com o tipo do Veículo", rejections);
        ResultLists.addResult(844, "Rejeição: Código de Item da Lista de Serviços inexistente", rejections);
        ResultLists.addResult(845, "Rejeição: O Grupo Transportador não pode ser preenchido para Modalidade do frete informada", rejections);
        ResultLists.addResult(846, "Rejeição: Transporte próprio por conta do Remetente e CNPJ Base ou CPF do Transportador difere do CNPJ Base ou CPF do Remetente", rejections);
        ResultLists.addResult(847, "Rejeição: Transporte não é próprio por conta do Remetente e CNPJ Base ou CPF do Transportador igual ao CNPJ Base ou CPF do Remetente", rejections);
        ResultLists.addResult(848, "Rejeição: Transporte próprio por conta do Destinatário e CNPJ Base ou CPF do Transportador difere do CNPJ Base ou CPF do Destinatário", rejections);
        ResultLists.addResult(849, "Rejeição: Transporte não é próprio por conta do Destinatário e CNPJ Base ou CPF do Transportador igual ao CNPJ Base ou CPF do Destinatário", rejections);
        ResultLists.addResult(941, "Rejeição: Número do Regime especial inválido", rejections);
        ResultLists.addResult(942, "Rejeição: IE do local de retirada não cadastrada", rejections);
        ResultLists.addResult(943, "Rejeição: IE do local de retirada não vinculada ao CNPJ", rejections);
        ResultLists.addResult(944, "Rejeição: IE do local de retirada não vinculada ao CPF", rejections);
        ResultLists.addResult(945, "Rejeição: IE do local de entrega não cadastrada", rejections);
        ResultLists.addResult(947, "Rejeição: IE do local de entrega não vinculada ao CNPJ", rejections);
        ResultLists.addResult(948, "Rejeição: IE do local de entrega não vinculada ao CPF", rejections);
        ResultLists.addResult(949, "Rejeição: NFC-e sem preenchimento das Informações Adicionais de Interesse do Fisco", rejections);
        ResultLists.addResult(950, "Rejeição: Informações Adicionais de Interesse do Fisco abaixo do tamanho mínimo exigido pela UF", rejections);
        ResultLists.addResult(998, "Rejeição: Erro de licença", rejections);
        ResultLists.addResult(999, "Rejeição: Erro não catalogado", rejections);
        // Closing entry with code 0 and an empty message, added after all catalogued codes.
        rejections.add(new Rejection(0, ""));
        (schemas = new ArrayList()).add(new SchemaEntry(0, null));
        // Version code 4000 is what prepareDocument derives from a version text of "4.00" by
        // turning the dot into a zero. With two entries sharing 4000, the first match at index 1
        // is the one chosen.
        schemas.add(new SchemaEntry(4000, "xsd/nfe_v4.00.xsd"));
        schemas.add(new SchemaEntry(4000, "xsd/jaldebex_v4.00.xsd"));
    }

    /**
     * Writes the approximate tax burden per item into imposto/vTotTrib, the grand total into
     * ICMSTot/vTotTrib and, depending on the configured mode, explanatory text into infAdProd and
     * infCpl. Rates come from an NcmTable looked up by NCM and EXTIPI. It returns false when the
     * feature is off, the table did not load or the document has no root, and true once the
     * document was updated.
     */
    public final boolean applyIbptTaxes(final XmlDocument di) {
        int n = 0;
        // The newer setting wins; the older one is read only when the newer key does not exist at
        // all, even if the newer one is set to 0.
        if (ContextoAplicativo.variaveis.exists("LEI_DO_IMPOSTO_CALCULAR_VALORES")) {
            n = ContextoAplicativo.variaveis.getInt("LEI_DO_IMPOSTO_CALCULAR_VALORES");
        } else if (ContextoAplicativo.variaveis.exists("CALCULAR_VALORES_LEI12741")) {
            n = ContextoAplicativo.variaveis.getInt("CALCULAR_VALORES_LEI12741");
        }
        // Mode values below 1, including the 0 left when neither key exists, switch the feature
        // off. Modes 2 to 5 add per-item text, 1 to 5 set the leading infCpl line, 3 to 5 add a
        // breakdown, and values above 5 only write the vTotTrib amounts.
        if (n < 1) {
            Logger2.logMessage(Logger2.Level2.INFO, "NFCe::aplicaTributosIBPTXML - desabilitado");
            return false;
        }
        // Environment code defaults to 2 when AMBIENTE is not configured; it goes to the NcmTable
        // constructor together with the UF, table file and authorization value.
        int n2 = (ContextoAplicativo.variaveis.exists("AMBIENTE") ? ContextoAplicativo.variaveis.getInt("AMBIENTE") : 2);
        String s4 = di.getValue("//*[local-name()='emit']/*[local-name()='CNPJ']");
        if (s4 == null) {
            s4 = "";
        }
        // The authorization setting name is the fixed prefix followed by the emitter CNPJ. With no
        // CNPJ in the document the bare prefix is looked up, and a missing setting leaves the
        // value empty.
        final String concat = StringConcat.concat("JALDEBEX_AUTH.AT", s4);
        String value = "";
        if (ContextoAplicativo.variaveis.exists(concat)) {
            value = ContextoAplicativo.variaveis.getValue(concat);
        }
        String s5 = di.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='cUF']");
        if (s5 == null) {
            s5 = "";
        }
        String s6 = "";
        // The table file setting follows the same precedence as the mode: the newer key first, the
        // older key only when the newer one is absent.
        if (ContextoAplicativo.variaveis.exists("LEI_DO_IMPOSTO_ARQUIVO")) {
            s6 = ContextoAplicativo.variaveis.getValue("LEI_DO_IMPOSTO_ARQUIVO");
        } else if (ContextoAplicativo.variaveis.exists("CALCULAR_VALORES_LEI12741_ARQUIVO")) {
            s6 = ContextoAplicativo.variaveis.getValue("CALCULAR_VALORES_LEI12741_ARQUIVO");
        }
        // tableLoaded is a static flag, so it is read right after construction to learn whether
        // this table build succeeded.
        final NcmTable ncmTable = new NcmTable(n2, s5, s6, value);
        if (!NcmTable.tableLoaded) {
            Logger2.logMessage(Logger2.Level2.WARN, "NFCe::aplicaTributosIBPTXML - tabela não foi carregada");
            return false;
        }
        final XmlNode rootNode;
        if ((rootNode = di.getRootNode()) == null) {
            return false;
        }
        // Cleared before the item loop, so a true value after the loop means lookups during this
        // call changed the table and the cache write at the end is needed.
        ncmTable.cacheDirty = false;
        // n9: grand total, n3: municipal, n4: state, n5: federal
        float n9 = 0.0f;
        float n3 = 0.0f;
        float n4 = 0.0f;
        float n5 = 0.0f;
        // n7 is the one-based det position used in the XPath expressions below. It advances in the
        // loop update together with the sibling step, so it stays aligned with the node being
        // processed.
        int n7 = 1;
        // The walk starts at the first det found from the root and stops at the first following
        // sibling with another name, so only a contiguous run of det elements is processed.
        for (XmlNode xmlNode = rootNode.findByName("det"); xmlNode != null && xmlNode.getNodeName().equals("det"); xmlNode = xmlNode.nextElementSibling(), ++n7) {
            final String childText = xmlNode.getChildText("EXTIPI");
            final String childText2 = xmlNode.getChildText("NCM");
            String s7;
            // A det without an imposto child gets an empty origin, which then selects the national
            // federal rate.
            final XmlNode byName = xmlNode.findByName("imposto");
            if (byName != null) {
                s7 = byName.getChildText("orig");
            } else {
                s7 = "";
            }
            // The rate lookup uses both NCM and EXTIPI, so the same NCM can carry different rates
            // (in percent): federal for national goods, federal for imported goods, state and
            // municipal.
            final NcmItem item = ncmTable.findItem(childText2, childText);
            // The amounts are computed in float. Example: vProd 100.00 with rates municipal 2,
            // state 18 and federal 13.45 gives municipal 2.00, state 18.00, federal 13.45 and an
            // item total of 33.45.
            final float strToMoeda = ContextoAplicativo.StrToMoeda(xmlNode.getChildText("vProd"));
            // Per-item amounts: n10 municipal, n12 state, n13 federal, n8 their sum. A zero or
            // negative rate leaves its amount at 0 and adds nothing to the running totals.
            float n8 = 0.0f;
            float n10 = 0.0f;
            float n12 = 0.0f;
            float n13 = 0.0f;
            if (item.municipalRate > 0.0f) {
                n10 = item.municipalRate * strToMoeda / 100.0f;
                n8 += n10;
                n3 += n10;
            }
            if (item.stateRate > 0.0f) {
                n12 = item.stateRate * strToMoeda / 100.0f;
                n8 += n12;
                n4 += n12;
            }
            // imported goods use the import rate, national goods the national one
            if (!s7.equals("1") && !s7.equals("2") && !s7.equals("6") && !s7.equals("7") && !s7.equals("8")) {
                // Origins 1, 2, 6, 7 and 8 fall into the else branch and use the imported rate. Any
                // other origin, including an empty one when there is no imposto node, uses the
                // national one.
                if (item.federalRate > 0.0f) {
                    n13 = strToMoeda * item.federalRate / 100.0f;
                    n5 += n13;
                    n8 += n13;
                }
            }
            else if (item.importedRate > 0.0f) {
                n13 = strToMoeda * item.importedRate / 100.0f;
                n5 += n13;
                n8 += n13;
            }
            // The item total is rounded to two places and the rounded text is added back into n9,
            // so the grand total equals the sum of the written item values. Two items of 0.333
            // each give "0.33" twice and a total of 0.66, not the 0.67 that rounding 0.666 would
            // give. The separate federal, state and municipal totals are not rounded per item.
            final String formatDecimal = this.formatDecimal(n8, 2);
            n9 += Float.parseFloat(formatDecimal);
            // getValue is called for its effect of making the item's vTotTrib node current.
            // hasCurrent then tells whether it exists, setText overwrites it, and otherwise a new
            // vTotTrib is appended under the item's imposto.
            di.getValue("(//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + n7
                    + "]/*[local-name()='imposto']/*[local-name()='vTotTrib']");
            if (di.hasCurrent()) {
                di.setText(formatDecimal);
            }
            else {
                di.appendElement("(//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + n7
                        + "]/*[local-name()='imposto']", "vTotTrib", formatDecimal);
            }
            // Modes 2 to 5 replace the item's infAdProd with a line such as "Trib aprox R$: 13.45
            // Federal, 18.00 Estadual e 2.00 Municipal" followed by the source tag. The per-item
            // amounts are formatted from the unrounded floats.
            if (n == 2 || n == 3 || n == 4 || n == 5) {
                final String concat3 = StringConcat.concat(StringBuilders.startBuilder(StringBuilders.startBuilder(StringBuilders.startBuilder(StringConcat.concat("",
                        "Trib aprox R$: ")).append(this.formatDecimal(n13, 2)).append(" Federal, ").toString()).append(this.formatDecimal(n12, 2))
                        .append(" Estadual e ").toString()).append(this.formatDecimal(n10, 2)).append(" Municipal").toString(),
                        " Fonte: IBPT");
                di.getValue("(//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + n7
                        + "]/*[local-name()='infAdProd']");
                if (di.hasCurrent()) {
                    di.setText(concat3);
                }
                else {
                    di.appendElement("(//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + n7 + "]",
                            "infAdProd", concat3);
                }
            }
        }
        // The grand total is formatted once more from the float sum of already rounded item
        // values.
        final String formatDecimal2 = this.formatDecimal(n9, 2);
        // ICMSTot is created under total when missing so that the vTotTrib lookup below has a
        // parent to append to.
        di.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='total']/*[local-name()='ICMSTot']");
        if (!di.hasCurrent()) {
            di.appendElement("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='total']", "ICMSTot", null);
        }
        // Same select-then-set-or-append pattern as for the items, applied to ICMSTot/vTotTrib.
        di.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='total']/*[local-name()='ICMSTot']/*[local-name()='vTotTrib']");
        if (di.hasCurrent()) {
            di.setText(formatDecimal2);
        }
        else {
            di.appendElement("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='total']/*[local-name()='ICMSTot']", "vTotTrib", formatDecimal2);
        }
        // infAdic and, inside it, infCpl are created empty when absent, so the read further down
        // always targets an existing node.
        di.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='infAdic']");
        if (!di.hasCurrent()) {
            di.appendElement("//*[local-name()='NFe']/*[local-name()='infNFe']", "infAdic", null);
        }
        // Creates infCpl under infAdic when it is missing; the read that follows then selects it.
        di.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='infAdic']/*[local-name()='infCpl']");
        if (!di.hasCurrent()) {
            di.appendElement("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='infAdic']", "infCpl", null);
        }
        // This read both returns the current infCpl text and leaves infCpl as the node that
        // setText writes at the end.
        final String value2 = di.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='infAdic']/*[local-name()='infCpl']");
        // The prefix is added only when infCpl does not already contain the marker text. A second
        // call therefore rewrites the vTotTrib amounts but leaves infCpl as it was instead of
        // stacking another prefix.
        if (di.hasCurrent() && !value2.contains("Valor Aprox dos Tributos")) {
            String concat4 = "";
            // When the configured printer channel contains the marker checked here, the leading
            // total line is left out, but the mode 3 to 5 breakdown below is still added.
            if (!ContextoAplicativo.variaveis.exists("IMPRESSORA_CANAL") || !ContextoAplicativo.variaveis.getValue("IMPRESSORA_CANAL").contains("ELGINM10:")) {
                // Modes 1 and 2 lead with "Valor Aprox dos Tributos: R$ " plus the grand total and
                // a "|"; modes 4 and 5 build the same line in the next branches, and mode 3 uses a
                // two-line header instead.
                if (n == 1 || n == 2) {
                    concat4 = StringBuilders.concat("", "Valor Aprox dos Tributos: R$ ").append(this.formatDecimal(n9, 2)).append("|").toString();
                }
                else if (n == 3) {
                    concat4 = StringConcat.concat("", "Valor Aprox dos Tributos|Voce pagou aproximadamente:|");
                }
                else if (n == 4 || n == 5) {
                    concat4 = StringBuilders.concat("", "Valor Aprox dos Tributos: R$ ").append(this.formatDecimal(n9, 2)).append("|").toString();
                }
            }
            // Mode 3 example with federal 13.45, state 18.00, municipal 2.00 and total 33.45: the
            // text continues with "R$ 13.45 de tributos federais|R$ 18.00 de tributos estaduais|R$
            // 2.00 de tributos municipais||R$ 33.45 de tributos totais incidentes|" and then the
            // source tag.
            if (n == 3) {
                concat4 = StringConcat.concat(StringBuilders.concat(StringConcat.concat(StringBuilders.concat(StringBuilders.concat(StringBuilders.concat(concat4, "R$ ")
                        .append(this.formatDecimal(n5, 2)).append(" de tributos federais|").toString(), "R$ ").append(this.formatDecimal(n4, 2))
                        .append(" de tributos estaduais|").toString(), "R$ ").append(this.formatDecimal(n3, 2))
                        .append(" de tributos municipais|").toString(), "|"), "R$ ").append(this.formatDecimal(n9, 2))
                        .append(" de tributos totais incidentes|").toString(), "|Fonte: IBPT|");
            }
            else if (n == 4 || n == 5) {
                // Modes 4 and 5 append "Federal: R$ 13.45 Estadual: R$ 18.00 Municipal: R$ 2.00 "
                // with the same example amounts, then the source tag between bars.
                concat4 = StringConcat.concat(StringBuilders.concat(StringBuilders.concat(StringBuilders.concat(concat4, "Federal: R$ ").append(this.formatDecimal(n5, 2))
                        .append(" ").toString(), "Estadual: R$ ").append(this.formatDecimal(n4, 2)).append(" ").toString(),
                        "Municipal: R$ ").append(this.formatDecimal(n3, 2)).append(" ").toString(), "|Fonte: IBPT|");
            }
            // The generated text goes in front of whatever infCpl already held, so existing
            // complementary information is kept after it.
            final String concat18 = StringConcat.concat(concat4, value2);
            Logger2.logMessage(Logger2.Level2.INFO, "NFCe::aplicaTributosIBPTXML - infCpl=%s", concat18);
            di.setText(concat18);
        }
        // The cache is rewritten only when this call's lookups changed the table and the static
        // cacheReady flag is set. A table instance that is not ready returns true without writing
        // anything.
        if (ncmTable.cacheDirty && NcmTable.cacheReady) {
            if (!ncmTable.ready) {
                return true;
            }
            if (ncmTable.cacheDirty) {
                // The previous cache document is deleted before the writer runs, so the writer
                // never meets an older file under the same name.
                if (ContextoAplicativo.existeDocumento(StringBuilders.startBuilder("cache_").append(ncmTable.cacheFileName).toString())) {
                    ContextoAplicativo.excluiDocumento(StringBuilders.startBuilder("cache_").append(ncmTable.cacheFileName).toString());
                }
                // The writer runs on its own thread but join blocks until it ends, so the method
                // returns only after the write. An interrupt while waiting is printed, and the
                // method still returns true.
                final Thread thread = new Thread(new CacheWriter(ncmTable));
                thread.start();
                try {
                    thread.join();
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Builds the 47-character Id: "NFe", cUF (2), year and month from dhEmi (4), emitter CNPJ
     * (14), mod (2), serie padded to 3, nNF padded to 9, tpEmis (1), cNF (8) and a check digit
     * (1). It also repairs dhEmi, dhSaiEnt and cNF and writes cDV and the Id into the document. A
     * missing ide field, a missing CNPJ or a wrong total length gives null.
     */
    public final String generateAccessKey(final XmlDocument xmlDocument) {
        // Random candidate for cNF. The remainder of a long by 100000000 lies between -99999999
        // and 99999999, and the sign flip below gives 0 to 99999999, which "%08d" always renders
        // as exactly 8 digits.
        long n3 = new Random().nextLong() % 100000000L;
        final Calendar instance = Calendar.getInstance();
        // Flips a negative remainder to positive before it is formatted as cNF.
        if (n3 < 0L) {
            n3 *= -1L;
        }
        // ide is taken from the root with findByName and read directly for cUF, mod, serie, nNF
        // and tpEmis, while the dates, CNPJ, cNF and cDV go through getValue so they can be
        // rewritten.
        final XmlNode ide = xmlDocument.getRootNode().findByName("ide");
        final String childText = ide.getChildText("cUF");
        if (childText == null) {
            return null;
        }
        // The key is assembled with its "NFe" prefix from the start; the prefix is stripped again
        // before the check digit is computed.
        final String s = StringConcat.concat("NFe", childText);
        // The getValue call also makes dhEmi the current node, which is what setText rewrites when
        // the value is too short.
        String s2 = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='dhEmi']");
        if (s2 == null) {
            return null;
        }
        // A dhEmi shorter than 19 characters cannot hold a full date and time, so it is replaced
        // by the current time with offset and written back before its year and month are used.
        if (s2.length() < 19) {
            s2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(instance.getTime());
            xmlDocument.setText(s2);
        }
        // Positions 2 and 3 of a "yyyy-MM-dd..." timestamp are the last two digits of the year and
        // positions 5 and 6 are the month, giving the four-digit YYMM part.
        final String s3 = StringBuilders.startBuilder(StringBuilders.startBuilder(StringBuilders.startBuilder(StringBuilders.startBuilder(s).append(s2.charAt(2)).toString()).append(s2.charAt(3)).toString()).append(s2.charAt(5)).toString()).append(s2.charAt(6)).toString();
        // dhSaiEnt becomes the current node here, so a short value is overwritten in place with
        // the same timestamp as dhEmi. An absent dhSaiEnt is left absent.
        final String departure = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='dhSaiEnt']");
        if (departure != null && departure.length() < 19) {
            xmlDocument.setText(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(instance.getTime()));
        }
        // Only an emitter CNPJ is accepted; a document with a CPF issuer and no CNPJ gets no key.
        final String value = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='emit']/*[local-name()='CNPJ']");
        if (value == null) {
            return null;
        }
        // The CNPJ is appended as stored; a value that is not 14 characters shows up only in the
        // final length check.
        final String concat = StringConcat.concat(s3, value);
        final String childText2 = ide.getChildText("mod");
        if (childText2 == null) {
            return null;
        }
        final String concat2 = StringConcat.concat(concat, childText2);
        final String childText3 = ide.getChildText("serie");
        if (childText3 == null) {
            return null;
        }
        // serie is parsed and zero-padded: "1" becomes "001", and non-numeric text parses to 0 and
        // becomes "000".
        final String concat3 = StringBuilders.startBuilder(concat2).append(String.format("%03d", Integer.valueOf(parseIntOrZero(childText3))))
                .toString();
        final String childText4 = ide.getChildText("nNF");
        if (childText4 == null) {
            return null;
        }
        // nNF is zero-padded to nine digits: 42 becomes "000000042". A ten-digit number stays ten
        // digits and makes the key 48 characters, which the length check rejects.
        final String concat4 = StringBuilders.startBuilder(concat3).append(String.format("%09d", Integer.valueOf(parseIntOrZero(childText4))))
                .toString();
        final String childText5 = ide.getChildText("tpEmis");
        if (childText5 == null) {
            return null;
        }
        // tpEmis is copied without padding or parsing, so a value longer than one character also
        // fails the length check.
        final String concat5 = StringConcat.concat(concat4, childText5);
        // cNF becomes the current node here, so a rejected value can be replaced in place below.
        String value2 = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='cNF']");
        // An existing cNF is kept only when it has at least 8 characters and parses to a non-zero
        // int; a shorter or zero value is replaced by the random code and written back into the
        // document.
        if (value2 != null) {
            try {
                if (value2.length() < 8 || parseIntOrZero(value2) == 0) {
                    value2 = null;
                }
            }
            catch (Exception ex) {
                value2 = null;
            }
            // Reached only when the existing cNF was rejected above; the random code is written
            // into the cNF node that is still current.
            if (value2 == null) {
                value2 = String.format("%08d", Long.valueOf(n3));
                xmlDocument.setText(value2);
            }
        }
        else {
            // With no cNF element the random code is used for the key only; there is no node to
            // write it into.
            value2 = String.format("%08d", Long.valueOf(n3));
        }
        final String concat6 = StringConcat.concat(concat5, value2);
        // cDV must exist because this lookup makes it the current node, and the computed digit is
        // written into it by the setText after the calculation.
        if (xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='cDV']") == null) {
            return null;
        }
        // modulo 11 check digit over the 43 key digits, weights 2..9 from the right
        final String substring = concat6.substring(3);
        // The loop reads from the last character leftwards; n5 is incremented before use, so
        // weights run 2, 3, ..., 9 and then wrap to 2 again. Digits ending ...1, 2, 3 contribute
        // 3*2 + 2*3 + 1*4.
        int n4 = 42;
        int n5 = 1;
        int n6 = 0;
        // Each iteration subtracts the code of '0' to turn a digit character into its value before
        // weighting it.
        for (int i = 0; i < 43; ++i) {
            final char char1 = substring.charAt(n4);
            --n4;
            if (++n5 > 9) {
                n5 = 2;
            }
            n6 += (char1 - 48) * n5;
        }
        // The digit is 11 minus the sum's remainder by 11, except that remainders 0 and 1 give 0.
        // A remainder of 5 gives 6, and a remainder of 1 gives 0 instead of 10.
        final int n8 = n6 % 11;
        int n9;
        // Remainders 0 and 1 would give 11 or 10, which cannot be a single digit, so they map to
        // 0.
        if (n8 < 2) {
            n9 = 0;
        }
        else {
            n9 = 11 - n8;
        }
        // "%d" renders the digit as a single character because it lies between 0 and 9.
        final String format2 = String.format("%d", Integer.valueOf(n9));
        // Writes the digit into cDV, still the current node from the lookup before the
        // calculation.
        xmlDocument.setText(format2);
        final String key = concat6 + format2;
        // A correct key is 47 characters including the prefix; any field of unexpected width makes
        // the length differ and the method returns null without setting Id.
        if (key.length() != 47) {
            return null;
        }
        // The Id attribute keeps the "NFe" prefix; prepareDocument strips it when storing
        // accessKey.
        xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/@*[local-name()='Id']");
        xmlDocument.setText(key);
        // Returns the full 47-character key; prepareDocument keeps characters 3 onward as
        // accessKey.
        return key;
    }

    /**
     * Computes the NFC-e QR code URL from the Id, tpAmb, the token id and the CSC of the UF
     * configuration, and writes qrCode and urlChave under infNFeSupl. Emission type 1 hashes a
     * short parameter set, and any other type adds the day, vNF and a digest. It returns false
     * when configuration, CSC or node creation fails or an exception is caught.
     */
    public final boolean generateQrCode(final XmlDocument xmlDocument) {
        String urlChave = "";
        String idToken = null;
        try {
            // A token id already present in an earlier qrCode is reused unless the UF
            // configuration supplies one.
            final String value = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFeSupl']/*[local-name()='qrCode']");
            if (value != null) {
                // Splitting on the bar character separates the parameters of the pipe-form URL.
                final String[] split = value.split("\\|");
                // With five or more parts the token is the one before the hash:
                // "url?p=KEY|2|1|1|HASH" splits into five parts and yields "1".
                if (split.length >= 5) {
                    idToken = split[split.length - 2];
                }
                else if (value.indexOf("cIdToken") >= 0) {
                    // Everything after "cIdToken=" is kept; the token is read from its start.
                    final String substring = value.substring(value.indexOf("cIdToken") + 9);
                    if (substring != null) {
                        // The text up to the next "&" is parsed, so "cIdToken=000001&" gives "1".
                        // Without a following "&" the substring call throws and the catch only
                        // logs the error.
                        idToken = "" + parseIntOrZero(substring.substring(0, substring.indexOf("&")));
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger2.logMessage(Logger2.Level2.ERROR, "calcula_qrcode2 - erro: %s", ex.getMessage());
        }
        // Default token id when nothing could be recovered from an existing qrCode.
        if (idToken == null) {
            idToken = "1";
        }
        int tpEmis;
        String tpAmb;
        String accessId;
        String day;
        String vNF;
        String digestHex;
        String csc;
        String qrCodeUrl;
        try {
            // A missing tpEmis counts as 1; text that does not parse gives 0, which takes the
            // contingency branch.
            final String tpEmisValue = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='tpEmis']");
            if (tpEmisValue != null) {
                tpEmis = parseIntOrZero(tpEmisValue);
            }
            else {
                tpEmis = 1;
            }
            tpAmb = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='tpAmb']");
            if (tpAmb == null) {
                tpAmb = null;
            }
            // Id is the 47-character key, and characters 3 and 4 are the cUF digits used to find
            // the UF configuration.
            accessId = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/@*[local-name()='Id']");
            String uf;
            if (accessId != null) {
                // Takes the two UF digits that follow the "NFe" prefix.
                uf = accessId.substring(3, 5);
            }
            else {
                uf = "";
                accessId = null;
            }
            // Any emission type other than 1 adds the day of issue, the invoice total and a digest
            // to the hashed parameters.
            if (tpEmis != 1) {
                final String dhEmi = xmlDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='dhEmi']");
                if (dhEmi != null) {
                    // Characters 8 and 9 of a "yyyy-MM-dd..." timestamp are the day of the month.
                    day = dhEmi.substring(8, 10);
                }
                else {
                    day = null;
                }
                // vNF is read from ICMSTot anywhere in the document and used as text, with no
                // reformatting.
                vNF = xmlDocument.getValue("//*[local-name()='ICMSTot']/*[local-name()='vNF']");
                if (vNF == null) {
                    vNF = null;
                }
                // DigestValue is read from the signature's Reference element anywhere in the
                // document.
                final String digestValue = xmlDocument.getValue("//*[local-name()='Reference']/*[local-name()='DigestValue']");
                // Each character of the stored digest text, not its decoded bytes, becomes two hex
                // digits of its char code: "Ab" becomes "4162".
                if (digestValue != null && digestValue.length() > 0) {
                    digestHex = "";
                    for (int i = 0; i < digestValue.length(); i++) {
                        digestHex = digestHex + String.format("%02x", Integer.valueOf(digestValue.charAt(i)));
                    }
                }
                else {
                    // With no stored digest the value is computed: SHA-1 over the UTF-8 text
                    // returned by extractAndStrip, Base64 with flag 2 (Android NO_WRAP, no line
                    // breaks), then the same character-to-hex step as above.
                    final String extractAndStrip = ContextoAplicativo.seguranca.extractAndStrip(xmlDocument, accessId);
                    final byte[] bytes = extractAndStrip.getBytes("UTF-8");
                    MessageDigest digest = null;
                    try {
                        digest = MessageDigest.getInstance("SHA-1");
                    }
                    catch (NoSuchAlgorithmException ex) {}
                    digest.update(bytes);
                    // Flag 2 keeps the Base64 text on one line before its characters are
                    // hex-encoded.
                    final String base64 = Base64.encodeToString(digest.digest(), 2);
                    digestHex = "";
                    // Hex-encodes the characters of the Base64 text, matching the form used for a
                    // stored DigestValue.
                    for (int k = 0; k < base64.length(); k++) {
                        digestHex = digestHex + String.format("%02x", Integer.valueOf(base64.charAt(k)));
                    }
                }
            }
            else {
                day = null;
                digestHex = null;
                vNF = null;
            }
            // The UF configuration supplies CSC, token id, QR base URL and query URL; without one
            // the method gives up before building anything.
            final NumberingControl buscaConfigUF = ContextoAplicativo.buscaConfigUF(uf);
            if (buscaConfigUF == null) {
                return false;
            }
            // CSC comes only from the UF configuration; an empty one is rejected below with code
            // 464.
            csc = buscaConfigUF.csc;
            // A positive configured token id replaces the one recovered from the document.
            if (buscaConfigUF.idToken > 0) {
                idToken = "" + buscaConfigUF.idToken;
            }
            // Base URL that the parameter string is appended to after "?p=".
            qrCodeUrl = buscaConfigUF.qrCode;
            final String consultaChave = buscaConfigUF.consultaChave;
            // urlChave stays empty when the configuration has no query URL, and the empty text is
            // still written below.
            if (consultaChave != null) {
                urlChave = consultaChave;
            }
        }
        catch (Exception ex) {
            Logger2.logMessage(Logger2.Level2.ERROR, "calcula_qrcode2 - erro: %s", ex.getMessage());
            return false;
        }
        try {
            // An empty or missing CSC makes the code 464 available through getErrorCode and stops
            // before any node is written.
            if (csc == null || csc.length() == 0) {
                Logger2.logMessage(Logger2.Level2.WARN, "CSC inválido");
                this.errorCode = 464;
                return false;
            }
            final StringBuilder builder;
            // tpEmis 1 takes the online layout with four parameters; every other value takes the
            // layout with day, vNF and digest.
            if (tpEmis == 1) {
                // Hashed text is key, fixed "2", environment and token id separated by bars, with
                // the CSC appended straight after the token and no separator. Key K, environment
                // 2, token "1" and CSC "C" give "K|2|2|1C".
                String hash = accessId.substring(3) + "|2|" + tpAmb + "|" + idToken + csc;
                final byte[] bytes = hash.getBytes();
                MessageDigest instance;
                try {
                    instance = MessageDigest.getInstance("SHA-1");
                }
                catch (NoSuchAlgorithmException ex) {
                    Log.e("XmlSigner", "Error initializing SHA1 message digest");
                    instance = null;
                }
                // The update would fail on a null digest; the method-wide catch then turns that
                // into a false result.
                instance.update(bytes);
                final byte[] digest = instance.digest();
                // Each byte is masked to 0 to 255 and written as two lowercase hex digits, so the
                // 20-byte SHA-1 result becomes 40 characters.
                if (digest.length > 0) {
                    hash = "";
                    for (int j = 0; j < digest.length; j++) {
                        hash = hash + String.format("%02x", Integer.valueOf(digest[j] & 0xFF));
                    }
                }
                // Resulting URL: base + "?p=" + key + "|2|" + environment + "|" + token + "|" +
                // hash. The CSC itself never appears, only inside the hash.
                builder = new StringBuilder();
                builder.append(qrCodeUrl);
                builder.append("?p=");
                builder.append(accessId.substring(3));
                builder.append("|2|");
                builder.append(tpAmb);
                builder.append("|");
                builder.append(idToken);
                builder.append("|");
                builder.append(hash);
            }
            else {
                // The contingency layout places day, vNF and the hex digest between the
                // environment and the token, again with the CSC appended to the token without a
                // bar.
                String hash = accessId.substring(3) + "|2|" + tpAmb + "|" + day + "|" + vNF + "|" + digestHex + "|" + idToken + csc;
                final byte[] bytes = hash.getBytes();
                MessageDigest instance;
                try {
                    instance = MessageDigest.getInstance("SHA-1");
                }
                catch (NoSuchAlgorithmException ex) {
                    Log.e("XmlSigner", "Error initializing SHA1 message digest");
                    instance = null;
                }
                instance.update(bytes);
                final byte[] digest = instance.digest();
                if (digest.length > 0) {
                    hash = "";
                    for (int l = 0; l < digest.length; l++) {
                        hash = hash + String.format("%02x", Integer.valueOf(digest[l] & 0xFF));
                    }
                }
                // The URL repeats the hashed fields with bars and ends with the hash, leaving out
                // the CSC.
                builder = new StringBuilder();
                builder.append(qrCodeUrl);
                builder.append("?p=");
                builder.append(accessId.substring(3));
                builder.append("|2|");
                builder.append(tpAmb);
                builder.append("|");
                builder.append(day);
                builder.append("|");
                builder.append(vNF);
                builder.append("|");
                builder.append(digestHex);
                builder.append("|");
                builder.append(idToken);
                builder.append("|");
                builder.append(hash);
            }
            // The finished URL text written into qrCode below.
            final String qrCode = builder.toString();
            // infNFeSupl is created directly under the NFe root when missing; a failed append ends
            // the method with false.
            xmlDocument.getValue("//*[local-name()='infNFeSupl']");
            if (!xmlDocument.hasCurrent() && !xmlDocument.appendElement("//*[local-name()='NFe']", "infNFeSupl", null)) {
                return false;
            }
            // qrCode is overwritten when present and appended otherwise, so repeated calls keep a
            // single qrCode element.
            xmlDocument.getValue("//*[local-name()='infNFeSupl']/*[local-name()='qrCode']");
            if (xmlDocument.hasCurrent()) {
                xmlDocument.setText(qrCode);
            }
            else if (!xmlDocument.appendElement("//*[local-name()='infNFeSupl']", "qrCode", qrCode)) {
                return false;
            }
            // urlChave gets the configured query URL or an empty string, again by overwrite or
            // append.
            xmlDocument.getValue("//*[local-name()='infNFeSupl']/*[local-name()='urlChave']");
            if (!xmlDocument.hasCurrent()) {
                if (!xmlDocument.appendElement("//*[local-name()='infNFeSupl']", "urlChave", urlChave)) {
                    return false;
                }
            }
            else {
                xmlDocument.setText(urlChave);
            }
            // Success leaves errorCode untouched.
            return true;
        }
        catch (Exception ex) {
            Logger2.logMessage(Logger2.Level2.ERROR, "calcula_qrcode2 - erro: %s", ex.getMessage());
            return false;
        }
    }

    /**
     * Rewrites the Envio input, whose fields carry suffixes such as _emit or _dest, into an NFe
     * tree in the fiscal namespace with a signature skeleton. The result is loaded back into
     * document. Returns without output when the root is missing or ModeloDocumento is not "NFCe".
     */
    public final void buildXml() {
        // The builder tracks an open-element stack: each openElement, and each
        // FieldCopier.copyField call, is matched by a later closeElement in the order written
        // below.
        final XmlBuilder xmlBuilder = new XmlBuilder();
        final XmlNode rootNode = this.document.getRootNode();
        if (rootNode == null) {
            return;
        }
        // Only contingency type 9 survives the conversion; any other value becomes 1 and is
        // written as tpEmis further down.
        if (this.emissionType != 9) {
            this.emissionType = 1;
        }
        // Only NFCe input is converted; anything else leaves document as it was.
        if (!rootNode.getChildText("ModeloDocumento").equals("NFCe")) {
            return;
        }
        xmlBuilder.startDocument();
        // NFe is the root of the generated tree, with the fiscal namespace set as its default.
        xmlBuilder.openElement("NFe");
        // The default namespace applies to NFe and its descendants until Signature switches to the
        // signature namespace.
        xmlBuilder.setDefaultNamespace("http://www.portalfiscal.inf.br/nfe");
        xmlBuilder.openElement("infNFe");
        // The Id written here is overwritten by generateAccessKey, which sets the Id attribute
        // from the document's own fields during prepareDocument.
        xmlBuilder.addAttribute("Id", "NFe35171288979042000167550010000042801101722291");
        xmlBuilder.addAttribute("versao", rootNode.getChildText("Versao"));
        final XmlNode ide = rootNode.findByName("ide");
        // Leaves the ide element open; it is closed by the closeElement that follows verProc.
        FieldCopier.copyField(xmlBuilder, "ide", ide, "cUF", "cUF");
        // An absent cNF becomes an empty element, which generateAccessKey treats as too short and
        // replaces with a random code.
        final String childText = ide.getChildText("cNF");
        if (childText != null) {
            xmlBuilder.addTextElement("cNF", childText);
        }
        else {
            xmlBuilder.addTextElement("cNF", "");
        }
        xmlBuilder.addTextElement("natOp", ide.getChildText("natOp"));
        // The model is fixed at 65, so reloading the result sets modelNumber to 65.
        xmlBuilder.addTextElement("mod", "65");
        // The value returned by readString is what the surrounding addTextElement writes.
        xmlBuilder.addTextElement("nNF", StringFieldReaders.readString(ide, "serie", xmlBuilder, "serie", "nNF"));
        final Calendar instance = Calendar.getInstance();
        final String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(instance.getTime());
        // fusoHorario is the offset text appended to the local timestamp.
        final String childText2 = ide.getChildText("fusoHorario");
        String dhEmi;
        // A non-empty input dhEmi is kept only when it and the offset together reach 25
        // characters; otherwise the current local time is used.
        if (this.nullIfEmpty(ide.getChildText("dhEmi")) != null) {
            final String childText3 = ide.getChildText("dhEmi");
            final int length = childText3.length();
            // A 19-character timestamp plus a 6-character offset such as "-03:00" is exactly 25
            // characters; a dhEmi that already holds the offset is longer still.
            if (childText2.length() + length >= 25) {
                dhEmi = childText3 + childText2;
            }
            else {
                dhEmi = new StringBuilder().append(format).append(childText2).toString();
            }
        }
        else {
            dhEmi = new StringBuilder().append(format).append(childText2).toString();
        }
        xmlBuilder.addTextElement("dhEmi", dhEmi);
        xmlBuilder.addTextElement("tpNF", StringFieldReaders.readString(ide, "dhSaiEnt", xmlBuilder, "dhSaiEnt", "tpNf"));
        xmlBuilder.addTextElement("cMunFG", StringFieldReaders.readString(ide, "idDest", xmlBuilder, "idDest", "cMunFg"));
        final String childText4 = ide.getChildText("tpImp");
        // Only print types 4 and 5 are passed through; any other or missing value becomes 4.
        if (childText4 != null && (this.parseIntOrZero(childText4) == 4 || this.parseIntOrZero(childText4) == 5)) {
            xmlBuilder.addTextElement("tpImp", childText4);
        }
        else {
            xmlBuilder.addTextElement("tpImp", "4");
        }
        // Writes the normalised emissionType as text.
        xmlBuilder.addTextElement("tpEmis", StringBuilders.startBuilder("").append(this.emissionType).toString());
        // The check digit starts at 0 so that generateAccessKey finds a cDV node to write the real
        // digit into.
        xmlBuilder.addTextElement("cDV", "0");
        xmlBuilder.addTextElement("finNFe", StringFieldReaders.readString(ide, "tpAmb", xmlBuilder, "tpAmb", "finNFe"));
        final String f = StringFieldReaders.readString(ide, "indFinal", xmlBuilder, "indFinal", "indPres");
        // Only presence indicators 1 and 4 are passed through; anything else becomes 1.
        if (f != null && (this.parseIntOrZero(f) == 1 || this.parseIntOrZero(f) == 4)) {
            xmlBuilder.addTextElement("indPres", f);
        }
        else {
            xmlBuilder.addTextElement("indPres", "1");
        }
        xmlBuilder.addTextElement("procEmi", "0");
        final String versaoSW = ContextoAplicativo.VersaoSW();
        // verProc is "JaldeBex" alone when no software version is available.
        xmlBuilder.addTextElement("verProc", versaoSW != null ? StringConcat.concat("JaldeBex ", versaoSW) : "JaldeBex");
        xmlBuilder.closeElement();
        xmlBuilder.openElement("emit");
        final XmlNode emit = rootNode.findByName("emit");
        // A CNPJ issuer takes precedence; CPF is written only when CNPJ_emit is absent, and
        // neither is written when both are missing.
        final String cnpjEmit = emit.getChildText("CNPJ_emit");
        if (cnpjEmit != null) {
            xmlBuilder.addTextElement("CNPJ", cnpjEmit);
        }
        else {
            final String cpfEmit = emit.getChildText("CPF_emit");
            if (cpfEmit != null) {
                xmlBuilder.addTextElement("CPF", cpfEmit);
            }
        }
        xmlBuilder.addTextElement("xFant", StringFieldReaders.readString(emit, "xNome", xmlBuilder, "xNome", "xFant"));
        // The emitter address group is written only when the input has an enderEmit element under
        // emit.
        if (this.document.getValue("/Envio/emit/enderEmit") != null) {
            FieldCopier.copyField(xmlBuilder, "enderEmit", emit, "xLgr", "xLgr");
            xmlBuilder.addTextElement("xCpl", StringFieldReaders.readString(emit, "nro", xmlBuilder, "nro", "xCpl"));
            xmlBuilder.addTextElement("cMun", StringFieldReaders.readString(emit, "xBairro", xmlBuilder, "xBairro", "cMun"));
            xmlBuilder.addTextElement("UF", StringFieldReaders.readString(emit, "xMun", xmlBuilder, "xMun", "UF"));
            xmlBuilder.addTextElement("cPais", StringFieldReaders.readString(emit, "CEP", xmlBuilder, "CEP", "cPais"));
            xmlBuilder.addTextElement("fone", StringFieldReaders.readString(emit, "xPais", xmlBuilder, "xPais", "fone"));
            xmlBuilder.closeElement();
        }
        // The returned text goes into IEST; IE and IM are handled through readString with their
        // own names.
        xmlBuilder.addTextElement("IEST", StringFieldReaders.readString(emit, "IE", xmlBuilder, "IE", "IEST"));
        xmlBuilder.addTextElement("CNAE", StringFieldReaders.readString(emit, "IM", xmlBuilder, "IM", "CNAE"));
        // CRT is parsed into n; n equal to 1 is the only case that opens the CSOSN groups further
        // down.
        final String s12 = StringFieldReaders.readString(emit, "CRT", xmlBuilder, "CRT", "CRT");
        final int n;
        if (s12 != null) {
            n = this.parseIntOrZero(s12);
        }
        else {
            n = 0;
        }
        xmlBuilder.closeElement();
        final XmlNode dest = rootNode.findByName("dest");
        if (dest != null) {
            xmlBuilder.openElement("dest");
            // Identification falls back from CNPJ to CPF and then to idEstrangeiro, moving on only
            // when addTextElement returns 0 for the previous one.
            if (xmlBuilder.addTextElement("CNPJ", dest.getChildText("CNPJ_dest")) == 0 && xmlBuilder.addTextElement("CPF", dest.getChildText("CPF_dest")) == 0) {
                xmlBuilder.addTextElement("idEstrangeiro", dest.getChildText("idEstrangeiro"));
            }
            xmlBuilder.addTextElement("xNome", dest.getChildText("xNome_dest"));
            final XmlNode enderDest = dest.findByName("enderDest");
            // The address group is written only when enderDest exists and has a street.
            if (enderDest != null && enderDest.getChildText("xLgr_dest") != null) {
                FieldCopier.copyField(xmlBuilder, "enderDest", enderDest, "xLgr_dest", "xLgr");
                xmlBuilder.addTextElement("xCpl", StringFieldReaders.readString(enderDest, "nro_dest", xmlBuilder, "nro", "xCpl_dest"));
                xmlBuilder.addTextElement("cMun", StringFieldReaders.readString(enderDest, "xBairro_dest", xmlBuilder, "xBairro", "cMun_dest"));
                xmlBuilder.addTextElement("UF", StringFieldReaders.readString(enderDest, "xMun_dest", xmlBuilder, "xMun", "UF_dest"));
                xmlBuilder.addTextElement("cPais", StringFieldReaders.readString(enderDest, "CEP_dest", xmlBuilder, "CEP", "cPais_dest"));
                xmlBuilder.addTextElement("fone", StringFieldReaders.readString(enderDest, "xPais_dest", xmlBuilder, "xPais", "fone_dest"));
                xmlBuilder.closeElement();
            }
            xmlBuilder.addTextElement("IE", StringFieldReaders.readString(dest, "indIEDest", xmlBuilder, "indIEDest", "IE_dest"));
            xmlBuilder.addTextElement("IM", StringFieldReaders.readString(dest, "ISUF", xmlBuilder, "ISUF", "IM_dest"));
            // The recipient email is read from inside enderDest, so it is skipped when there is no
            // address node.
            if (enderDest != null) {
                xmlBuilder.addTextElement("email", enderDest.getChildText("xEmail_dest"));
            }
            xmlBuilder.closeElement();
        }
        // Pickup data: CNPJ, falling back to CPF when the CNPJ write returns 0, then the address
        // fields.
        final XmlNode retirada = rootNode.findByName("retirada");
        if (retirada != null) {
            xmlBuilder.openElement("retirada");
            if (xmlBuilder.addTextElement("CNPJ", retirada.getChildText("CNPJ_ret")) == 0) {
                xmlBuilder.addTextElement("CPF", retirada.getChildText("CPF_ret"));
            }
            xmlBuilder.addTextElement("xLgr", StringFieldReaders.readString(retirada, "xNome_ret", xmlBuilder, "xNome", "xLgr_ret"));
            xmlBuilder.addTextElement("xCpl", StringFieldReaders.readString(retirada, "nro_ret", xmlBuilder, "nro", "xCpl_ret"));
            xmlBuilder.addTextElement("cMun", StringFieldReaders.readString(retirada, "xBairro_ret", xmlBuilder, "xBairro", "cMun_ret"));
            xmlBuilder.addTextElement("UF", StringFieldReaders.readString(retirada, "xMun_ret", xmlBuilder, "xMun", "UF_ret"));
            xmlBuilder.addTextElement("cPais", StringFieldReaders.readString(retirada, "CEP_ret", xmlBuilder, "CEP", "cPais_ret"));
            xmlBuilder.addTextElement("fone", StringFieldReaders.readString(retirada, "xPais_ret", xmlBuilder, "xPais", "fone_ret"));
            xmlBuilder.addTextElement("IE", StringFieldReaders.readString(retirada, "email_ret", xmlBuilder, "email", "IE_ret"));
            xmlBuilder.closeElement();
        }
        // Delivery data follows the same CNPJ-then-CPF fallback and field order as pickup.
        final XmlNode entrega = rootNode.findByName("entrega");
        if (entrega != null) {
            xmlBuilder.openElement("entrega");
            if (xmlBuilder.addTextElement("CNPJ", entrega.getChildText("CNPJ_entr")) == 0) {
                xmlBuilder.addTextElement("CPF", entrega.getChildText("CPF_entr"));
            }
            xmlBuilder.addTextElement("xLgr", StringFieldReaders.readString(entrega, "xNome_entr", xmlBuilder, "xNome", "xLgr_entr"));
            xmlBuilder.addTextElement("xCpl", StringFieldReaders.readString(entrega, "nro_entr", xmlBuilder, "nro", "xCpl_entr"));
            xmlBuilder.addTextElement("cMun", StringFieldReaders.readString(entrega, "xBairro_entr", xmlBuilder, "xBairro", "cMun_entr"));
            xmlBuilder.addTextElement("UF", StringFieldReaders.readString(entrega, "xMun_entr", xmlBuilder, "xMun", "UF_entr"));
            xmlBuilder.addTextElement("cPais", StringFieldReaders.readString(entrega, "CEP_entr", xmlBuilder, "CEP", "cPais_entr"));
            xmlBuilder.addTextElement("fone", StringFieldReaders.readString(entrega, "xPais_entr", xmlBuilder, "xPais", "fone_entr"));
            xmlBuilder.addTextElement("IE", StringFieldReaders.readString(entrega, "email_entr", xmlBuilder, "email", "IE_entr"));
            xmlBuilder.closeElement();
        }
        // One autXML element per consecutive autXMLItem sibling, with the same CNPJ-then-CPF
        // fallback.
        for (XmlNode aut = rootNode.findByName("autXMLItem"); aut != null && aut.getNodeName().equals("autXMLItem"); aut = aut.nextElementSibling()) {
            xmlBuilder.openElement("autXML");
            if (xmlBuilder.addTextElement("CNPJ", aut.getChildText("CNPJ_aut")) == 0) {
                xmlBuilder.addTextElement("CPF", aut.getChildText("CPF_aut"));
            }
            xmlBuilder.closeElement();
        }
        // n2 numbers the det elements from 1 and is also the position used in the XPath reads of
        // effective ICMS values, so it must stay in step with the detItem order.
        XmlNode element = rootNode.findByName("detItem");
        int n2 = 1;
        for (; element != null && element.getNodeName().equals("detItem"); element = element.nextElementSibling()) {
            xmlBuilder.openElement("det");
            // nItem is written from n2, the one-based item counter.
            xmlBuilder.addAttribute("nItem", "" + n2);
            FieldCopier.copyField(xmlBuilder, "prod", element, "cProd", "cProd");
            xmlBuilder.addTextElement("cBarra", StringFieldReaders.readString(element, "cEAN", xmlBuilder, "cEAN", "cBarra"));
            xmlBuilder.addTextElement("NCM", StringFieldReaders.readString(element, "xProd", xmlBuilder, "xProd", "NCM"));
            xmlBuilder.addTextElement("cBenef", StringFieldReaders.readString(element, "CEST", xmlBuilder, "CEST", "cBenef"));
            if (element.getChildText("EXTIPI") != null) {
                xmlBuilder.addTextElement("EXTIPI", element.getChildText("EXTIPI"));
            }
            xmlBuilder.addTextElement("uCom", StringFieldReaders.readString(element, "CFOP", xmlBuilder, "CFOP", "uCOM"));
            xmlBuilder.addTextElement("vUnCom", StringFieldReaders.readString(element, "qCOM", xmlBuilder, "qCom", "vUnCom"));
            xmlBuilder.addTextElement("cEANTrib", StringFieldReaders.readString(element, "vProd", xmlBuilder, "vProd", "cEANTrib"));
            xmlBuilder.addTextElement("uTrib", StringFieldReaders.readString(element, "cBarraTrib", xmlBuilder, "cBarraTrib", "uTrib"));
            xmlBuilder.addTextElement("vUnTrib", StringFieldReaders.readString(element, "qTrib", xmlBuilder, "qTrib", "vUnTrib"));
            // Freight, insurance, discount and other charges are written only when non-zero,
            // formatted with two decimals and a dot separator.
            final float strToMoeda = ContextoAplicativo.StrToMoeda(element.getChildText("vFrete"));
            if (strToMoeda != 0.0f) {
                xmlBuilder.addTextElement("vFrete", this.formatDecimal(strToMoeda, 2));
            }
            final float strToMoeda2 = ContextoAplicativo.StrToMoeda(element.getChildText("vSeg"));
            if (strToMoeda2 != 0.0f) {
                xmlBuilder.addTextElement("vSeg", this.formatDecimal(strToMoeda2, 2));
            }
            final float strToMoeda3 = ContextoAplicativo.StrToMoeda(element.getChildText("vDesc"));
            if (strToMoeda3 != 0.0f) {
                xmlBuilder.addTextElement("vDesc", this.formatDecimal(strToMoeda3, 2));
            }
            final float strToMoeda4 = ContextoAplicativo.StrToMoeda(element.getChildText("vOutro_item"));
            if (strToMoeda4 != 0.0f) {
                xmlBuilder.addTextElement("vOutro", this.formatDecimal(strToMoeda4, 2));
            }
            xmlBuilder.addTextElement("xPed", StringFieldReaders.readString(element, "indTot", xmlBuilder, "indTot", "xPed_item"));
            xmlBuilder.addTextElement("nFCI", StringFieldReaders.readString(element, "nItemPed", xmlBuilder, "nItemPed", "nFCI"));
            xmlBuilder.addTextElement("nRECOPI", element.getChildText("nRECOPI"));
            // The fuel group, when present, contains the optional CIDE, meter-reading and origin
            // subgroups, each paired with its own closeElement.
            final XmlNode comb = element.findByName("comb");
            if (comb != null) {
                FieldCopier.copyField(xmlBuilder, "comb", comb, "cProdANP", "cProdANP");
                xmlBuilder.addTextElement("pGLP", StringFieldReaders.readString(comb, "descANP", xmlBuilder, "descANP", "pGLP"));
                xmlBuilder.addTextElement("pGNi", StringFieldReaders.readString(comb, "pGNn", xmlBuilder, "pGNn", "pGNi"));
                xmlBuilder.addTextElement("CODIF", StringFieldReaders.readString(comb, "vPart", xmlBuilder, "vPart", "CODIF"));
                xmlBuilder.addTextElement("UFCons", StringFieldReaders.readString(comb, "qTemp", xmlBuilder, "qTemp", "UFCons"));
                final XmlNode cide = comb.findByName("CIDE");
                if (cide != null) {
                    FieldCopier.copyField(xmlBuilder, "CIDE", cide, "qBCProd", "qBCProd");
                    final float readCurrency = FieldReaders.readCurrency(cide, "vAliqProd", xmlBuilder, "vAliqProd", "vCIDE");
                    if (readCurrency != 0.0f) {
                        xmlBuilder.addTextElement("vCIDE", this.formatDecimal(readCurrency, 2));
                    }
                    xmlBuilder.closeElement();
                }
                final XmlNode encerrante = comb.findByName("Encerrante");
                if (encerrante != null) {
                    FieldCopier.copyField(xmlBuilder, "encerrante", encerrante, "nBico", "nBico");
                    xmlBuilder.addTextElement("nTanque", StringFieldReaders.readString(encerrante, "nBomba", xmlBuilder, "nBomba", "nTanque"));
                    xmlBuilder.addTextElement("vEncFin", StringFieldReaders.readString(encerrante, "vEncerranteIni", xmlBuilder, "vEncIni", "vEncerranteFim"));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.addTextElement("pBio", comb.getChildText("pBio"));
                final XmlNode origComb = comb.findByName("origComb");
                if (origComb != null) {
                    FieldCopier.copyField(xmlBuilder, "origComb", origComb, "indImport", "indImport");
                    xmlBuilder.addTextElement("pOrig", StringFieldReaders.readString(origComb, "cUFOrig", xmlBuilder, "cUFOrig", "pOrig"));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.closeElement();
            }
            xmlBuilder.closeElement();
            xmlBuilder.openElement("imposto");
            // vTotTrib defaults to "0.00"; applyIbptTaxes may later overwrite it when the tax
            // feature is on.
            final String childText7 = element.getChildText("vTotTrib");
            if (childText7 != null) {
                xmlBuilder.addTextElement("vTotTrib", childText7);
            }
            else {
                xmlBuilder.addTextElement("vTotTrib", "0.00");
            }
            // Each CST text opens at most one ICMS group. A CST not listed, or a CSOSN code when
            // CRT is not 1, leaves ICMS empty.
            final XmlNode xmlNode13 = element.findByName("ICMS");
            if (xmlNode13 != null) {
                xmlBuilder.openElement("ICMS");
                // A missing CST becomes an empty string so the equals checks below can run without
                // a null test.
                String s5 = xmlNode13.getChildText("CST");
                if (s5 == null) {
                    s5 = "";
                }
                // CSTs 00, 02, 15, 20, 30, 51, 53, 61 and 70 each map to their own group,
                // unaffected by the UFST and vBCSTDest tests below.
                if (s5.equals("00")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS00", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                    xmlBuilder.addTextElement("pICMS", StringFieldReaders.readString(xmlNode13, "vBC", xmlBuilder, "vBC", "pICMS"));
                    if (FieldReaders.readCurrency(xmlNode13, "vICMS_icms", xmlBuilder, "vICMS", "pFCP") != 0.0f) {
                        xmlBuilder.addTextElement("vFCP", StringFieldReaders.readString(xmlNode13, "pFCP", xmlBuilder, "pFCP", "vFCP"));
                    }
                    xmlBuilder.closeElement();
                }
                if (s5.equals("02")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS02", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("qBCMono", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "qBCMono"));
                    xmlBuilder.addTextElement("vICMSMono", StringFieldReaders.readString(xmlNode13, "adRemICMS", xmlBuilder, "adRemICMS", "vICMSMono"));
                    xmlBuilder.closeElement();
                }
                if (s5.equals("15")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS15", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("qBCMono", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "qBCMono"));
                    xmlBuilder.addTextElement("vICMSMono", StringFieldReaders.readString(xmlNode13, "adRemICMS", xmlBuilder, "adRemICMS", "vICMSMono"));
                    xmlBuilder.addTextElement("adRemICMSReten", StringFieldReaders.readString(xmlNode13, "qBCMonoReten", xmlBuilder, "qBCMonoReten", "adRemICMSReten"));
                    if (FieldReaders.readCurrency(xmlNode13, "vICMSMonoReten", xmlBuilder, "vICMSMonoReten", "pRedAdRem") != 0.0f) {
                        xmlBuilder.addTextElement("motRedAdRem", StringFieldReaders.readString(xmlNode13, "pRedAdRem", xmlBuilder, "pRedAdRem", "motRedAdRem"));
                    }
                    xmlBuilder.closeElement();
                }
                if (s5.equals("20")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS20", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                    xmlBuilder.addTextElement("vBC", StringFieldReaders.readString(xmlNode13, "pRedBC", xmlBuilder, "pRedBC", "vBC"));
                    xmlBuilder.addTextElement("vICMS", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMS_icms"));
                    xmlBuilder.addTextElement("motDesICMS", StringFieldReaders.readString(xmlNode13, "vICMSDeson", xmlBuilder, "vICMSDeson", "motDesICMS"));
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pFCP")) != 0.0f) {
                        xmlBuilder.addTextElement("pFCP", StringFieldReaders.readString(xmlNode13, "vBCFCP", xmlBuilder, "vBCFCP", "pFCP"));
                        xmlBuilder.addTextElement("vFCP", xmlNode13.getChildText("vFCP"));
                    }
                    xmlBuilder.closeElement();
                }
                if (s5.equals("30")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS30", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("modBCST", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBCST"));
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pMVAST")) != 0.0f) {
                        xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                    }
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                        xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                    }
                    xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                    if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                        xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                        xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                    }
                    xmlBuilder.addTextElement("motDesICMS", StringFieldReaders.readString(xmlNode13, "vICMSDeson", xmlBuilder, "vICMSDeson", "motDesICMS"));
                    xmlBuilder.closeElement();
                }
                if (s5.equals("51")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS51", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                    xmlBuilder.addTextElement("vBC", StringFieldReaders.readString(xmlNode13, "pRedBCST", xmlBuilder, "pRedBCST", "vBC"));
                    xmlBuilder.addTextElement("vICMSOp", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMSOp"));
                    xmlBuilder.addTextElement("vICMSDif", StringFieldReaders.readString(xmlNode13, "pDif", xmlBuilder, "pDif", "vICMSDif"));
                    if (FieldReaders.readCurrency(xmlNode13, "vICMS_icms", xmlBuilder, "vICMS", "pFCP") != 0.0f) {
                        xmlBuilder.addTextElement("pFCP", StringFieldReaders.readString(xmlNode13, "vBCFCP", xmlBuilder, "vBCFCP", "pFCP"));
                        xmlBuilder.addTextElement("vFCP", xmlNode13.getChildText("vFCP"));
                    }
                    xmlBuilder.addTextElement("vFCPDif", StringFieldReaders.readString(xmlNode13, "pFCPDif", xmlBuilder, "pFCPDif", "vFCPDif"));
                    xmlBuilder.addTextElement("vFCPEfet", xmlNode13.getChildText("vFCPEfet"));
                    xmlBuilder.closeElement();
                }
                if (s5.equals("53")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS53", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("qBCMono", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "qBCMono"));
                    xmlBuilder.addTextElement("vICMSMonoOp", StringFieldReaders.readString(xmlNode13, "adRemICMS", xmlBuilder, "adRemICMS", "vICMSMonoOp"));
                    xmlBuilder.addTextElement("vICMSMonoDif", StringFieldReaders.readString(xmlNode13, "pDif", xmlBuilder, "pDif", "vICMSMonoDif"));
                    xmlBuilder.addTextElement("vICMSMono", xmlNode13.getChildText("vICMSMono"));
                    xmlBuilder.closeElement();
                }
                if (s5.equals("61")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS61", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("qBCMonoRet", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "qBCMonoRet"));
                    xmlBuilder.addTextElement("vICMSMonoRet", StringFieldReaders.readString(xmlNode13, "adRemICMSRet", xmlBuilder, "adRemICMSRet", "vICMSMonoRet"));
                    xmlBuilder.closeElement();
                }
                if (s5.equals("70")) {
                    FieldCopier.copyField(xmlBuilder, "ICMS70", xmlNode13, "orig", "orig");
                    xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                    xmlBuilder.addTextElement("vBC", StringFieldReaders.readString(xmlNode13, "pRedBC", xmlBuilder, "pRedBC", "vBC"));
                    xmlBuilder.addTextElement("vICMS", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMS_icms"));
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pFCP")) != 0.0f) {
                        xmlBuilder.addTextElement("pFCP", StringFieldReaders.readString(xmlNode13, "vBCFCP", xmlBuilder, "vBCFCP", "pFCP"));
                        xmlBuilder.addTextElement("vFCP", xmlNode13.getChildText("vFCP"));
                    }
                    if (FieldReaders.readCurrency(xmlNode13, "modBCST", xmlBuilder, "modBCST", "pMVAST") != 0.0f) {
                        xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                    }
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                        xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                    }
                    xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                    if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                        xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                        xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                    }
                    xmlBuilder.addTextElement("motDesICMS", StringFieldReaders.readString(xmlNode13, "vICMSDeson", xmlBuilder, "vICMSDeson", "motDesICMS"));
                    if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("vICMSSTDeson")) != 0.0f) {
                        xmlBuilder.addTextElement("motDesICMSST", StringFieldReaders.readString(xmlNode13, "vICMSSTDeson", xmlBuilder, "vICMSSTDeson", "motDesICMSST"));
                    }
                    xmlBuilder.closeElement();
                }
                // With a UFST child, CSTs 10 and 90 produce the shared ICMSPart group; without one
                // they produce ICMS10 or ICMS90.
                if (xmlNode13.findByName("UFST") != null) {
                    // Inside the UFST branch only CSTs 10 and 90 write ICMSPart; other CSTs fall
                    // through without a group here.
                    if (s5.equals("10") || s5.equals("90")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSPart", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                        if (FieldReaders.readCurrency(xmlNode13, "vBC", xmlBuilder, "vBC", "pRedBC") != 0.0f) {
                            xmlBuilder.addTextElement("pRedBC", xmlNode13.getChildText("pRedBC"));
                        }
                        xmlBuilder.addTextElement("vICMS", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMS_icms"));
                        if (FieldReaders.readCurrency(xmlNode13, "modBCST", xmlBuilder, "modBCST", "pMVAST") != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pBCOp") != 0.0f) {
                            xmlBuilder.addTextElement("pBCOp", xmlNode13.getChildText("pBCOp"));
                        }
                        xmlBuilder.addTextElement("UFST", xmlNode13.getChildText("UFST"));
                        xmlBuilder.closeElement();
                    }
                }
                else {
                    if (s5.equals("10")) {
                        FieldCopier.copyField(xmlBuilder, "ICMS10", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                        xmlBuilder.addTextElement("pICMS", StringFieldReaders.readString(xmlNode13, "vBC", xmlBuilder, "vBC", "pICMS"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMS_icms", xmlBuilder, "vICMS", "pFCP") != 0.0f) {
                            xmlBuilder.addTextElement("pFCP", StringFieldReaders.readString(xmlNode13, "vBCFCP", xmlBuilder, "vBCFCP", "pFCP"));
                            xmlBuilder.addTextElement("vFCP", xmlNode13.getChildText("vFCP"));
                        }
                        if (FieldReaders.readCurrency(xmlNode13, "modBCST", xmlBuilder, "modBCST", "pMVAST") != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                            xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("vICMSSTDeson")) != 0.0f) {
                            xmlBuilder.addTextElement("motDesICMSST", StringFieldReaders.readString(xmlNode13, "vICMSSTDeson", xmlBuilder, "vICMSSTDeson", "motDesICMSST"));
                        }
                        xmlBuilder.closeElement();
                    }
                    if (s5.equals("90")) {
                        FieldCopier.copyField(xmlBuilder, "ICMS90", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "modBC"));
                        if (FieldReaders.readCurrency(xmlNode13, "vBC", xmlBuilder, "vBC", "pRedBC") != 0.0f) {
                            xmlBuilder.addTextElement("pRedBC", xmlNode13.getChildText("pRedBC"));
                        }
                        xmlBuilder.addTextElement("vICMS", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMS_icms"));
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pFCP")) != 0.0f) {
                            xmlBuilder.addTextElement("pFCP", StringFieldReaders.readString(xmlNode13, "vBCFCP", xmlBuilder, "vBCFCP", "pFCP"));
                            xmlBuilder.addTextElement("vFCP", xmlNode13.getChildText("vFCP"));
                        }
                        if (FieldReaders.readCurrency(xmlNode13, "modBCST", xmlBuilder, "modBCST", "pMVAST") != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                            xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                        }
                        xmlBuilder.addTextElement("motDesICMS", StringFieldReaders.readString(xmlNode13, "vICMSDeson", xmlBuilder, "vICMSDeson", "motDesICMS"));
                        xmlBuilder.closeElement();
                    }
                }
                // With a vBCSTDest child, CSTs 41 and 60 produce ICMSST; without one, 40, 41 and
                // 50 produce ICMS40 and 60 produces ICMS60.
                if (xmlNode13.findByName("vBCSTDest") != null) {
                    if (s5.equals("41") || s5.equals("60")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSST", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("vBCSTRet", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "vBCSTRet"));
                        xmlBuilder.addTextElement("vICMSSubstituto", StringFieldReaders.readString(xmlNode13, "pST", xmlBuilder, "pST", "vICMSSubstituto"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSSTRet", xmlBuilder, "vICMSSTRet", "pFCPSTRet") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPSTRet", StringFieldReaders.readString(xmlNode13, "vBCFCPSTRet", xmlBuilder, "vBCFCPSTRet", "pFCPSTRet"));
                            xmlBuilder.addTextElement("vFCPSTRet", xmlNode13.getChildText("vFCPSTRet"));
                        }
                        xmlBuilder.addTextElement("vICMSSTDest", StringFieldReaders.readString(xmlNode13, "vBCSTDest", xmlBuilder, "vBCSTDest", "vICMSSTDest_icms"));
                        // Effective values are read by XPath using n2: rates with four decimals,
                        // amounts with two.
                        xmlBuilder.addTextElement("pRedBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pRedBCEfet")), 4));
                        xmlBuilder.addTextElement("vBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vBCEfet")), 2));
                        xmlBuilder.addTextElement("pICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pICMSEfet")), 4));
                        xmlBuilder.addTextElement("vICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vICMSEfet")), 2));
                        xmlBuilder.closeElement();
                    }
                }
                else {
                    // CST 41 reaches ICMS40 only on this branch, where no vBCSTDest is present.
                    if (s5.equals("40") || s5.equals("41") || s5.equals("50")) {
                        FieldCopier.copyField(xmlBuilder, "ICMS40", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("vICMSDeson", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CST", "vICMSDeson"));
                        xmlBuilder.addTextElement("motDesICMS", xmlNode13.getChildText("motDesICMS"));
                        xmlBuilder.closeElement();
                    }
                    // ICMS60 writes the same four effective-value elements as ICMSST, again read
                    // by XPath with the item position n2.
                    if (s5.equals("60")) {
                        FieldCopier.copyField(xmlBuilder, "ICMS60", xmlNode13, "orig", "orig");
                        if (FieldReaders.readCurrency(xmlNode13, "CST", xmlBuilder, "CST", "pST") != 0.0f) {
                            xmlBuilder.addTextElement("pST", StringFieldReaders.readString(xmlNode13, "vBCSTRet", xmlBuilder, "vBCSTRet", "pST"));
                            xmlBuilder.addTextElement("vICMSSTRet", StringFieldReaders.readString(xmlNode13, "vICMSSubstituto", xmlBuilder, "vICMSSubstituto", "vICMSSTRet"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pFCPSTRet")) != 0.0f) {
                            xmlBuilder.addTextElement("pFCPSTRet", StringFieldReaders.readString(xmlNode13, "vBCFCPSTRet", xmlBuilder, "vBCFCPSTRet", "pFCPSTRet"));
                            xmlBuilder.addTextElement("vFCPSTRet", xmlNode13.getChildText("vFCPSTRet"));
                        }
                        xmlBuilder.addTextElement("pRedBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pRedBCEfet")), 4));
                        xmlBuilder.addTextElement("vBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vBCEfet")), 2));
                        xmlBuilder.addTextElement("pICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pICMSEfet")), 4));
                        xmlBuilder.addTextElement("vICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vICMSEfet")), 2));
                        xmlBuilder.closeElement();
                    }
                }
                // Simples Nacional regime
                if (n == 1) {
                    // The CSOSN value is read from the same CST child as the regular CSTs.
                    if (s5.equals("101")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN101", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("pCredSN", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CSOSN", "pCredSN"));
                        xmlBuilder.addTextElement("vCredICMSSN", xmlNode13.getChildText("vCredICMSSN"));
                        xmlBuilder.closeElement();
                    }
                    // CSOSN 102, 103, 300 and 400 share ICMSSN102, which carries only the origin
                    // and the code.
                    if (s5.equals("102") || s5.equals("103") || s5.equals("300") || s5.equals("400")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN102", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("CSOSN", xmlNode13.getChildText("CST"));
                        xmlBuilder.closeElement();
                    }
                    if (s5.equals("201")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN201", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBCST", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CSOSN", "modBCST"));
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pMVAST")) != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                            xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                        }
                        xmlBuilder.addTextElement("vCredICMSSN", StringFieldReaders.readString(xmlNode13, "pCredSN", xmlBuilder, "pCredSN", "vCredICMSSN"));
                        xmlBuilder.closeElement();
                    }
                    if (s5.equals("202") || s5.equals("203")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN202", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBCST", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CSOSN", "modBCST"));
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pMVAST")) != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                            xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                        }
                        xmlBuilder.closeElement();
                    }
                    if (s5.equals("500")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN500", xmlNode13, "orig", "orig");
                        if (FieldReaders.readCurrency(xmlNode13, "CST", xmlBuilder, "CSOSN", "pST") != 0.0f) {
                            xmlBuilder.addTextElement("pST", StringFieldReaders.readString(xmlNode13, "vBCSTRet", xmlBuilder, "vBCSTRet", "pST"));
                            xmlBuilder.addTextElement("vICMSSTRet", StringFieldReaders.readString(xmlNode13, "vICMSSubstituto", xmlBuilder, "vICMSSubstituto", "vICMSSTRet"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pFCPSTRet")) != 0.0f) {
                            xmlBuilder.addTextElement("pFCPSTRet", StringFieldReaders.readString(xmlNode13, "vBCFCPSTRet", xmlBuilder, "vBCFCPSTRet", "pFCPSTRet"));
                            xmlBuilder.addTextElement("vFCPSTRet", xmlNode13.getChildText("vFCPSTRet"));
                        }
                        xmlBuilder.addTextElement("pRedBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pRedBCEfet")), 4));
                        xmlBuilder.addTextElement("vBCEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vBCEfet")), 2));
                        xmlBuilder.addTextElement("pICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/pICMSEfet")), 4));
                        xmlBuilder.addTextElement("vICMSEfet", this.formatDecimal(ContextoAplicativo.StrToMoeda(this.document.getValue("(//Envio/det/detItem)[" + n2 + "]/imposto/ICMS/vICMSEfet")), 2));
                        xmlBuilder.closeElement();
                    }
                    if (s5.equals("900")) {
                        FieldCopier.copyField(xmlBuilder, "ICMSSN900", xmlNode13, "orig", "orig");
                        xmlBuilder.addTextElement("modBC", StringFieldReaders.readString(xmlNode13, "CST", xmlBuilder, "CSOSN", "modBC"));
                        if (FieldReaders.readCurrency(xmlNode13, "vBC", xmlBuilder, "vBC", "pRedBC") != 0.0f) {
                            xmlBuilder.addTextElement("pRedBC", xmlNode13.getChildText("pRedBC"));
                        }
                        xmlBuilder.addTextElement("vICMS", StringFieldReaders.readString(xmlNode13, "pICMS", xmlBuilder, "pICMS", "vICMS_icms"));
                        if (FieldReaders.readCurrency(xmlNode13, "modBCST", xmlBuilder, "modBCST", "pMVAST") != 0.0f) {
                            xmlBuilder.addTextElement("pMVAST", xmlNode13.getChildText("pMVAST"));
                        }
                        if (ContextoAplicativo.StrToMoeda(xmlNode13.getChildText("pRedBCST")) != 0.0f) {
                            xmlBuilder.addTextElement("pRedBCST", xmlNode13.getChildText("pRedBCST"));
                        }
                        xmlBuilder.addTextElement("pICMSST", StringFieldReaders.readString(xmlNode13, "vBCST", xmlBuilder, "vBCST", "pICMSST"));
                        if (FieldReaders.readCurrency(xmlNode13, "vICMSST_icms", xmlBuilder, "vICMSST", "pFCPST") != 0.0f) {
                            xmlBuilder.addTextElement("pFCPST", StringFieldReaders.readString(xmlNode13, "vBCFCPST", xmlBuilder, "vBCFCPST", "pFCPST"));
                            xmlBuilder.addTextElement("vFCPST", xmlNode13.getChildText("vFCPST"));
                        }
                        xmlBuilder.addTextElement("vCredICMSSN", StringFieldReaders.readString(xmlNode13, "pCredSN", xmlBuilder, "pCredSN", "vCredICMSSN"));
                        xmlBuilder.closeElement();
                    }
                }
                xmlBuilder.closeElement();
            }
            // The IPI group holds either IPITrib or IPINT, then is closed by its own closeElement.
            final XmlNode ipi = element.findByName("IPI");
            if (ipi != null) {
                FieldCopier.copyField(xmlBuilder, "IPI", ipi, "clEnq", "clEnq");
                xmlBuilder.addTextElement("cSelo", StringFieldReaders.readString(ipi, "CNPJProd", xmlBuilder, "CNPJProd", "cSelo"));
                xmlBuilder.addTextElement("cEnq", StringFieldReaders.readString(ipi, "qSelo", xmlBuilder, "qSelo", "cEnq"));
                // CST_IPI 00, 49, 50 and 99 give IPITrib with rate and amounts; any other code
                // gives IPINT with the CST alone.
                if (!ipi.getChildText("CST_IPI").equals("00") && !ipi.getChildText("CST_IPI").equals("49")
                        && !ipi.getChildText("CST_IPI").equals("50") && !ipi.getChildText("CST_IPI").equals("99")) {
                    xmlBuilder.openElement("IPINT");
                    xmlBuilder.addTextElement("CST", ipi.getChildText("CST_IPI"));
                    xmlBuilder.closeElement();
                }
                else {
                    FieldCopier.copyField(xmlBuilder, "IPITrib", ipi, "CST_IPI", "CST");
                    xmlBuilder.addTextElement("pIPI", StringFieldReaders.readString(ipi, "vBC_IPI", xmlBuilder, "vBC", "pIPI"));
                    xmlBuilder.addTextElement("vUnid", StringFieldReaders.readString(ipi, "qUnid_IPI", xmlBuilder, "qUnid", "vUnid_IPI"));
                    xmlBuilder.addTextElement("vIPI", ipi.getChildText("vIPI"));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.closeElement();
            }
            final XmlNode pis = element.findByName("PIS");
            if (pis != null) {
                // PIS is written only when CST_pis exists. 01 and 02 give PISAliq, 03 gives
                // PISQtde, 04 to 09 give PISNT, and any other code gives PISOutr.
                final String s20 = pis.getChildText("CST_pis");
                if (s20 != null) {
                    xmlBuilder.openElement("PIS");
                    // 01 and 02 skip the nested tests and go straight to the PISAliq branch at the
                    // end.
                    if (!s20.equals("01") && !s20.equals("02")) {
                        if (s20.equals("03")) {
                            xmlBuilder.openElement("PISQtde");
                            xmlBuilder.addTextElement("CST", s20);
                            xmlBuilder.addTextElement("vAliqProd", StringFieldReaders.readString(pis, "qBCprod_pis", xmlBuilder, "qBCProd", "vAliqProd_pis"));
                            xmlBuilder.addTextElement("vPIS", pis.getChildText("vPIS"));
                            xmlBuilder.closeElement();
                        }
                        else {
                            if (!s20.equals("04") && !s20.equals("05") && !s20.equals("06") && !s20.equals("07")
                                    && !s20.equals("08") && !s20.equals("09")) {
                                xmlBuilder.openElement("PISOutr");
                                xmlBuilder.addTextElement("CST", s20);
                                // In PISOutr the rate part is written only when pPIS exists, and
                                // the quantity part and amount only when vPIS exists.
                                if (pis.getChildText("pPIS") != null) {
                                    xmlBuilder.addTextElement("pPIS", StringFieldReaders.readString(pis, "vBC_pis", xmlBuilder, "vBC", "pPIS"));
                                }
                                if (pis.getChildText("vPIS") != null) {
                                    xmlBuilder.addTextElement("vAliqProd", StringFieldReaders.readString(pis, "qBCprod_pis", xmlBuilder, "qBCProd", "vAliqProd_pis"));
                                    xmlBuilder.addTextElement("vPIS", pis.getChildText("vPIS"));
                                }
                            }
                            else {
                                xmlBuilder.openElement("PISNT");
                                xmlBuilder.addTextElement("CST", s20);
                            }
                            xmlBuilder.closeElement();
                        }
                    }
                    else {
                        xmlBuilder.openElement("PISAliq");
                        xmlBuilder.addTextElement("CST", s20);
                        xmlBuilder.addTextElement("pPIS", StringFieldReaders.readString(pis, "vBC_pis", xmlBuilder, "vBC", "pPIS"));
                        xmlBuilder.addTextElement("vPIS", pis.getChildText("vPIS"));
                        xmlBuilder.closeElement();
                    }
                    xmlBuilder.closeElement();
                }
            }
            // COFINS mirrors the PIS mapping with the _cofins suffixed input names.
            final XmlNode cofins = element.findByName("COFINS");
            if (cofins != null) {
                final String s = cofins.getChildText("CST_cofins");
                if (s != null) {
                    xmlBuilder.openElement("COFINS");
                    if (!s.equals("01") && !s.equals("02")) {
                        if (s.equals("03")) {
                            xmlBuilder.openElement("COFINSQtde");
                            xmlBuilder.addTextElement("CST", s);
                            xmlBuilder.addTextElement("vAliqProd", StringFieldReaders.readString(cofins, "qBCProd_cofins", xmlBuilder, "qBCProd", "vAliqProd_cofins"));
                            xmlBuilder.addTextElement("vCOFINS", cofins.getChildText("vCOFINS"));
                            xmlBuilder.closeElement();
                        }
                        else {
                            if (!s.equals("04") && !s.equals("05") && !s.equals("06") && !s.equals("07")
                                    && !s.equals("08") && !s.equals("09")) {
                                xmlBuilder.openElement("COFINSOutr");
                                xmlBuilder.addTextElement("CST", s);
                                if (cofins.getChildText("pCOFINS") != null) {
                                    xmlBuilder.addTextElement("pCOFINS", StringFieldReaders.readString(cofins, "vBC_cofins", xmlBuilder, "vBC", "pCOFINS"));
                                }
                                if (cofins.getChildText("vCOFINS") != null) {
                                    xmlBuilder.addTextElement("vAliqProd", StringFieldReaders.readString(cofins, "qBCProd_cofins", xmlBuilder, "qBCProd", "vAliqProd_cofins"));
                                    xmlBuilder.addTextElement("vCOFINS", cofins.getChildText("vCOFINS"));
                                }
                            }
                            else {
                                xmlBuilder.openElement("COFINSNT");
                                xmlBuilder.addTextElement("CST", s);
                            }
                            xmlBuilder.closeElement();
                        }
                    }
                    else {
                        xmlBuilder.openElement("COFINSAliq");
                        xmlBuilder.addTextElement("CST", s);
                        xmlBuilder.addTextElement("pCOFINS", StringFieldReaders.readString(cofins, "vBC_cofins", xmlBuilder, "vBC", "pCOFINS"));
                        xmlBuilder.addTextElement("vCOFINS", cofins.getChildText("vCOFINS"));
                        xmlBuilder.closeElement();
                    }
                    xmlBuilder.closeElement();
                }
            }
            xmlBuilder.closeElement();
            xmlBuilder.addTextElement("infAdProd", element.getChildText("infADProd"));
            xmlBuilder.closeElement();
            n2++;
        }
        // total and ICMSTot are always opened; when the input has no ICMStot node they are written
        // empty.
        xmlBuilder.openElement("total");
        xmlBuilder.openElement("ICMSTot");
        // The input node name is ICMStot, while the output element is ICMSTot.
        final XmlNode totals = rootNode.findByName("ICMStot");
        if (totals != null) {
            // A negative result from addTextElement triggers a second write of "0.00", so each of
            // these totals ends up present.
            if (xmlBuilder.addTextElement("vBC", totals.getChildText("vBC_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vBC", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vICMS", totals.getChildText("vICMS_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vICMS", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vICMSDeson", totals.getChildText("vICMSDeson_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vICMSDeson", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vFCP", totals.getChildText("vFCP_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vFCP", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vBCST", totals.getChildText("vBCST_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vBCST", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vST", totals.getChildText("vST_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vST", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vFCPST", totals.getChildText("vFCPST_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vFCPST", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vFCPSTRet", totals.getChildText("vFCPSTRet_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vFCPSTRet", String.format("%.2f", Float.valueOf(0.0f)));
            }
            // Monophasic quantities and amounts are written only when present in the input.
            if (totals.getChildText("qBCMono_ttlnfe") != null) {
                xmlBuilder.addTextElement("qBCMono", totals.getChildText("qBCMono_ttlnfe"));
            }
            if (totals.getChildText("vICMSMono_ttlnfe") != null) {
                xmlBuilder.addTextElement("vICMSMono", totals.getChildText("vICMSMono_ttlnfe"));
            }
            if (totals.getChildText("qBCMonoReten_ttlnfe") != null) {
                xmlBuilder.addTextElement("qBCMonoReten", totals.getChildText("qBCMonoReten_ttlnfe"));
            }
            if (totals.getChildText("vICMSMonoReten_ttlnfe") != null) {
                xmlBuilder.addTextElement("vICMSMonoReten", totals.getChildText("vICMSMonoReten_ttlnfe"));
            }
            if (totals.getChildText("qBCMonoRet_ttlnfe") != null) {
                xmlBuilder.addTextElement("qBCMonoRet", totals.getChildText("qBCMonoRet_ttlnfe"));
            }
            if (totals.getChildText("vICMSMonoRet_ttlnfe") != null) {
                xmlBuilder.addTextElement("vICMSMonoRet", totals.getChildText("vICMSMonoRet_ttlnfe"));
            }
            // vProd, freight, insurance, discount, II, IPI, returned IPI, PIS, COFINS, other, vNF
            // and vTotTrib get the same "0.00" fallback.
            if (xmlBuilder.addTextElement("vProd", totals.getChildText("vProd_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vProd", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vFrete", totals.getChildText("vFrete_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vFrete", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vSeg", totals.getChildText("vSeg_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vSeg", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vDesc", totals.getChildText("vDesc_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vDesc", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vII", totals.getChildText("vII_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vII", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vIPI", totals.getChildText("vIPI_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vIPI", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vIPIDevol", totals.getChildText("vIPIDevol_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vIPIDevol", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vPIS", totals.getChildText("vPIS_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vPIS", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vCOFINS", totals.getChildText("vCOFINS_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vCOFINS", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vOutro", totals.getChildText("vOutro")) < 0) {
                xmlBuilder.addTextElement("vOutro", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vNF", totals.getChildText("vNF")) < 0) {
                xmlBuilder.addTextElement("vNF", String.format("%.2f", Float.valueOf(0.0f)));
            }
            if (xmlBuilder.addTextElement("vTotTrib", totals.getChildText("vTotTrib_ttlnfe")) < 0) {
                xmlBuilder.addTextElement("vTotTrib", String.format("%.2f", Float.valueOf(0.0f)));
            }
        }
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        // The transport block opens with modFrete and is closed after the volumes.
        final XmlNode transp = rootNode.findByName("transp");
        if (transp != null) {
            FieldCopier.copyField(xmlBuilder, "transp", transp, "modFrete", "modFrete");
            final XmlNode transporta = transp.findByName("transporta");
            if (transporta != null) {
                FieldCopier.copyField(xmlBuilder, "transporta", transporta, "CNPJ_transp", "CNPJ");
                xmlBuilder.addTextElement("xNome", StringFieldReaders.readString(transporta, "CPF_transp", xmlBuilder, "CPF", "xNome_transp"));
                xmlBuilder.addTextElement("xEnder", StringFieldReaders.readString(transporta, "IE_transp", xmlBuilder, "IE", "xEnder"));
                xmlBuilder.addTextElement("UF", StringFieldReaders.readString(transporta, "xMun_transp", xmlBuilder, "xMun", "UF_transp"));
                xmlBuilder.closeElement();
            }
            final XmlNode retTransp = transp.findByName("retTransp");
            if (retTransp != null) {
                FieldCopier.copyField(xmlBuilder, "retTransp", retTransp, "vServ_transp", "vServ");
                xmlBuilder.addTextElement("pICMSRet", StringFieldReaders.readString(retTransp, "vBCRet", xmlBuilder, "vBCRet", "pICMSRet"));
                xmlBuilder.addTextElement("CFOP", StringFieldReaders.readString(retTransp, "vICMSRet", xmlBuilder, "vICMSRet", "CFOP_transp"));
                xmlBuilder.addTextElement("cMunFG", retTransp.getChildText("cMunFG_transp"));
                xmlBuilder.closeElement();
            }
            final XmlNode veicTransp = transp.findByName("veicTransp");
            if (veicTransp != null) {
                FieldCopier.copyField(xmlBuilder, "veicTransp", veicTransp, "placa", "placa");
                xmlBuilder.addTextElement("RNTC", StringFieldReaders.readString(veicTransp, "UF_veictransp", xmlBuilder, "UF", "RNTC"));
                xmlBuilder.closeElement();
                // Walks every later sibling after the first reboqueItem, with no name check,
                // writing one trailer group for each.
                for (XmlNode reboque = transp.findByName("reboqueItem"); reboque != null; reboque = reboque.nextElementSibling()) {
                    FieldCopier.copyField(xmlBuilder, "reboque", reboque, "placa_rebtransp", "placa");
                    xmlBuilder.addTextElement("RNTC", StringFieldReaders.readString(reboque, "UF_rebtransp", xmlBuilder, "UF", "RNTC_rebtransp"));
                    xmlBuilder.closeElement();
                }
            }
            else {
                // Without vehicle data the ferry and wagon fields are written instead of vehicle
                // and trailers.
                xmlBuilder.addTextElement("balsa", StringFieldReaders.readString(transp, "vagao", xmlBuilder, "vagao", "balsa"));
            }
            // n23 is the one-based volume position used to read that volume's seals by XPath.
            XmlNode nextElementSibling = transp.findByName("volItem");
            int n23 = 1;
            for (; nextElementSibling != null; nextElementSibling = nextElementSibling.nextElementSibling()) {
                FieldCopier.copyField(xmlBuilder, "vol", nextElementSibling, "qVol", "qVol");
                xmlBuilder.addTextElement("marca", StringFieldReaders.readString(nextElementSibling, "esp", xmlBuilder, "esp", "marca"));
                xmlBuilder.addTextElement("pesoL", StringFieldReaders.readString(nextElementSibling, "nVol", xmlBuilder, "nVol", "pesoL_transp"));
                xmlBuilder.addTextElement("pesoB", nextElementSibling.getChildText("pesoB_transp"));
                // Reads seals by index until a position returns nothing, each seal in its own
                // lacres element.
                for (int lacre = 1; this.document.getValue("((/Envio/transp/vol/volItem)[" + n23 + "]/lacres/lacresItem)[" + lacre + "]") != null; lacre++) {
                    xmlBuilder.openElement("lacres");
                    xmlBuilder.addTextElement("nLacre", this.document.getValue("((/Envio/transp/vol/volItem)[" + n23 + "]/lacres/lacresItem)[" + lacre + "]/nLacre"));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.closeElement();
                n23++;
            }
            xmlBuilder.closeElement();
        }
        final XmlNode cobr = rootNode.findByName("cobr");
        // cobr is opened whenever the input has it, but fat is written only when /Envio/cobr/fat
        // exists.
        if (cobr != null) {
            xmlBuilder.openElement("cobr");
            // The invoice fields are taken from the cobr node itself, not from the fat child.
            if (this.document.getValue("/Envio/cobr/fat") != null) {
                FieldCopier.copyField(xmlBuilder, "fat", cobr, "nFat", "nFat");
                xmlBuilder.addTextElement("vDesc", StringFieldReaders.readString(cobr, "vOrig", xmlBuilder, "vOrig", "vDesc_cob"));
                xmlBuilder.addTextElement("vLiq", cobr.getChildText("vLiq"));
                xmlBuilder.closeElement();
            }
            xmlBuilder.closeElement();
        }
        // The payment group is always written, even with no pagItem in the input.
        xmlBuilder.openElement("pag");
        int n25 = 1;
        // Payments are selected by one-based XPath index; n27 advances at the end of each pass so
        // the card lookup uses the same index as the current payment.
        XmlNode n18 = this.document.selectNode("(/Envio/pag/pagItem)[" + 1 + "]");
        int n27 = 1;
        for (; n18 != null; n18 = this.document.selectNode("(/Envio/pag/pagItem)[" + n27 + "]")) {
            FieldCopier.copyField(xmlBuilder, "detPag", n18, "indPag_pag", "indPag");
            xmlBuilder.addTextElement("vPag", StringFieldReaders.readString(n18, "tPag", xmlBuilder, "tPag", "vPag"));
            xmlBuilder.addTextElement("xPag", n18.getChildText("xPag"));
            final XmlNode card = this.document.selectNode("(/Envio/pag/pagItem)[" + n27 + "]/card");
            if (card != null) {
                FieldCopier.copyField(xmlBuilder, "card", card, "tipoIntegracao", "tpIntegra");
                xmlBuilder.addTextElement("tBand", StringFieldReaders.readString(card, "CNPJ_card", xmlBuilder, "CNPJ", "tBand"));
                xmlBuilder.addTextElement("cAut", card.getChildText("cAut"));
                xmlBuilder.closeElement();
            }
            xmlBuilder.closeElement();
            n27++;
        }
        // vTroco is taken from the first vTroco found anywhere in the input.
        xmlBuilder.addTextElement("vTroco", this.document.getValue("//vTroco"));
        xmlBuilder.closeElement();
        // The additional-information block is written only when /Envio/infAdic exists.
        final XmlNode infAdic = this.document.selectNode("/Envio/infAdic");
        if (infAdic != null) {
            FieldCopier.copyField(xmlBuilder, "infAdic", infAdic, "infAdFisco", "infAdFisco");
            xmlBuilder.addTextElement("infCpl", infAdic.getChildText("infCpl"));
            // Each observation becomes an obsCont element with xCampo as an attribute and xTexto
            // as its child.
            for (int obs = 1; this.document.getValue("(/Envio/infAdic/obsCont/obsContItem)[" + obs + "]") != null; obs++) {
                xmlBuilder.openElement("obsCont");
                xmlBuilder.addAttribute("xCampo", this.document.getValue("(/Envio/infAdic/obsCont/obsContItem)[" + obs + "]/xCampo"));
                xmlBuilder.addTextElement("xTexto", this.document.getValue("(/Envio/infAdic/obsCont/obsContItem)[" + obs + "]/xTexto"));
                xmlBuilder.closeElement();
            }
            // n25, unused until here, numbers the process references from 1.
            for (; this.document.getValue("(/Envio/infAdic/procRef/procRefItem)[" + n25 + "]") != null; n25++) {
                xmlBuilder.openElement("procRef");
                xmlBuilder.addTextElement("nProc", this.document.getValue("(/Envio/infAdic/procRef/procRefItem)[" + n25 + "]/nProc"));
                xmlBuilder.addTextElement("indProc", this.document.getValue("(/Envio/infAdic/procRef/procRefItem)[" + n25 + "]/indProc"));
                xmlBuilder.addTextElement("tpAto", this.document.getValue("(/Envio/infAdic/procRef/procRefItem)[" + n25 + "]/tpAto"));
                xmlBuilder.closeElement();
            }
            xmlBuilder.closeElement();
        }
        // The technical-responsible block from RespTecnico; fillHeaderData may later overwrite its
        // fields from the UF configuration.
        final XmlNode respTecnico = rootNode.findByName("RespTecnico");
        if (respTecnico != null) {
            FieldCopier.copyField(xmlBuilder, "infRespTec", respTecnico, "CNPJ", "CNPJ");
            xmlBuilder.addTextElement("email", StringFieldReaders.readString(respTecnico, "xContato", xmlBuilder, "xContato", "email"));
            xmlBuilder.addTextElement("idCSRT", StringFieldReaders.readString(respTecnico, "fone", xmlBuilder, "fone", "idCSRT"));
            xmlBuilder.addTextElement("hashCSRT", respTecnico.getChildText("hashCSRT"));
            xmlBuilder.closeElement();
        }
        xmlBuilder.closeElement();
        // infNFeSupl starts with an empty qrCode, which generateQrCode later fills.
        xmlBuilder.openElement("infNFeSupl");
        // Left empty so generateQrCode finds a qrCode node to overwrite.
        xmlBuilder.addTextElement("qrCode", "");
        // urlChave is copied from the input and is overwritten with the configured value by
        // generateQrCode.
        xmlBuilder.addTextElement("urlChave", this.document.getValue("/Envio/infSuplem/urlChave"));
        xmlBuilder.closeElement();
        // The Signature skeleton has empty DigestValue, SignatureValue and certificate.
        // prepareDocument removes the whole Signature when SignatureValue is empty, before
        // computing the QR code.
        xmlBuilder.openElement("Signature");
        xmlBuilder.setDefaultNamespace("http://www.w3.org/2000/09/xmldsig#");
        xmlBuilder.openElement("SignedInfo");
        xmlBuilder.openElement("CanonicalizationMethod");
        xmlBuilder.addAttribute("Algorithm", "http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
        xmlBuilder.closeElement();
        xmlBuilder.openElement("SignatureMethod");
        xmlBuilder.addAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#rsa-sha1");
        xmlBuilder.closeElement();
        xmlBuilder.openElement("Reference");
        // The Reference points at the fixed fragment "#N".
        xmlBuilder.addAttribute("URI", "#N");
        xmlBuilder.openElement("Transforms");
        xmlBuilder.openElement("Transform");
        xmlBuilder.addAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#enveloped-signature");
        xmlBuilder.closeElement();
        xmlBuilder.openElement("Transform");
        xmlBuilder.addAttribute("Algorithm", "http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        xmlBuilder.openElement("DigestMethod");
        xmlBuilder.addAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#sha1");
        xmlBuilder.closeElement();
        xmlBuilder.addTextElement("DigestValue", "");
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        xmlBuilder.addTextElement("SignatureValue", "");
        xmlBuilder.openElement("KeyInfo");
        xmlBuilder.openElement("X509Data");
        xmlBuilder.addTextElement("X509Certificate", "");
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
        // A null result from the builder leaves document as it was.
        final String xmlString = xmlBuilder.toXmlString();
        if (xmlString != null) {
            // Loading the generated XML reclassifies document as an NFe root, so documentKind
            // becomes 2 and modelNumber 65.
            this.loadDocument(xmlString);
            // loadDocument just set numberAssigned to true; clearing it here makes prepareDocument
            // run numbering and key generation for the converted document.
            this.resetNumberAssigned();
        }
    }

    /**
     * Returns 0 when the processed document passes the local checks. Otherwise it returns the
     * first rejection code found. Header fields, item sums and totals all come from
     * processedDocument.
     */
    public final int validateFilling() {
        // The sums are kept as BigDecimal so that adding many two-decimal values does not
        // accumulate binary rounding error before the comparisons with the totals.
        BigDecimal icmsBaseTotal = BigDecimal.valueOf(0L);
        BigDecimal icmsTotal = BigDecimal.valueOf(0L);
        BigDecimal icmsExemptTotal = BigDecimal.valueOf(0L);
        BigDecimal fcpTotal = BigDecimal.valueOf(0L);
        BigDecimal icmsStBaseTotal = BigDecimal.valueOf(0L);
        BigDecimal icmsStTotal = BigDecimal.valueOf(0L);
        BigDecimal fcpStTotal = BigDecimal.valueOf(0L);
        BigDecimal fcpStRetTotal = BigDecimal.valueOf(0L);
        BigDecimal productsTotal = BigDecimal.valueOf(0L);
        BigDecimal freightTotal = BigDecimal.valueOf(0L);
        BigDecimal insuranceTotal = BigDecimal.valueOf(0L);
        BigDecimal discountTotal = BigDecimal.valueOf(0L);
        BigDecimal ipiTotal = BigDecimal.valueOf(0L);
        BigDecimal ipiReturnTotal = BigDecimal.valueOf(0L);
        BigDecimal pisTotal = BigDecimal.valueOf(0L);
        BigDecimal cofinsTotal = BigDecimal.valueOf(0L);
        BigDecimal otherTotal = BigDecimal.valueOf(0L);
        BigDecimal taxTotal = BigDecimal.valueOf(0L);
        this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='cUF']");
        // The checks run in a fixed order and the first failure decides the returned code; an Id
        // of any length other than 47 gives 236.
        final String id = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/@*[local-name()='Id']");
        if (id == null) {
            return 999;
        }
        // 47 characters is the "NFe" prefix plus the 44-digit key produced by generateAccessKey.
        if (id.length() != 47) {
            return 236;
        }
        // A missing serie gives 999 before the range check.
        final String serie = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='serie']");
        if (serie == null) {
            return 999;
        }
        final int serieNumber = this.parseIntOrZero(serie);
        // Series 1 to 899 pass; 0, non-numeric text (parsed as 0) and 900 or more give 266.
        if (serieNumber >= 900 || serieNumber == 0) {
            return 266;
        }
        final String tpEmisValue = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='tpEmis']");
        if (tpEmisValue == null) {
            return 999;
        }
        final int tpEmis = this.parseIntOrZero(tpEmisValue);
        // Contingency type 9 is accepted only for model 65; other models using it get 451.
        if (this.modelNumber != 65 && tpEmis == 9) {
            return 451;
        }
        // The issue-date check is skipped only when VALIDAR_REJEICAO_212 exists and equals 0.
        if (!(ContextoAplicativo.variaveis.exists("VALIDAR_REJEICAO_212")
                && ContextoAplicativo.variaveis.getInt("VALIDAR_REJEICAO_212") == 0)) {
            final String dhEmi = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='dhEmi']");
            if (dhEmi == null) {
                return 999;
            }
            // five minutes of tolerance for the issue date
            final long limit = Calendar.getInstance().getTime().getTime() + 300000L;
            // date is the parsed issue time; a dhEmi that cannot be parsed gives 999.
            Date date;
            try {
                // The pattern has no offset, and parse reads only the leading part, so a trailing
                // "-03:00" is ignored and the time is taken in the device time zone.
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dhEmi);
            }
            catch (ParseException e) {
                Logger2.logMessage(Logger2.Level2.ERROR, "NFCe::verificaPreenchimento - datahoraEmissao[%s]", e.getMessage());
                return 999;
            }
            // An issue time later than now plus the tolerance gives 212.
            if ((date != null ? date.getTime() : 0L) > limit) {
                return 212;
            }
        }
        // A missing emitter CNPJ gives 999, while an invalid one gives 207.
        final String cnpjEmit = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='emit']/*[local-name()='CNPJ']");
        if (cnpjEmit == null) {
            return 999;
        }
        // A CNPJ that is not 14 digits, is all zeros or has wrong check digits gives 207.
        if (!this.isValidCnpj(cnpjEmit)) {
            return 207;
        }
        // A missing or empty emitter IE gives 229.
        final String ieEmit = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='emit']/*[local-name()='IE']");
        if (ieEmit == null) {
            return 229;
        }
        if (ieEmit.length() == 0) {
            return 229;
        }
        // The recipient CNPJ is checked only when present; a bad one gives 208.
        final String cnpjDest = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='dest']/*[local-name()='CNPJ']");
        if (cnpjDest != null && !this.isValidCnpj(cnpjDest)) {
            return 208;
        }
        // The recipient CPF is checked only when present.
        final String cpfDest = this.processedDocument.getValue("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='dest']/*[local-name()='CPF']");
        if (cpfDest != null) {
            // The first 11 characters become digit values; the first nine digits 123456789
            // weighted 10 down to 2 sum to 210, remainder 1, so the tenth digit must be 0.
            final int[] digits = new int[11];
            for (int i = 0; i < 11; i++) {
                digits[i] = cpfDest.charAt(i) - 48;
            }
            // First check digit: the first nine digits weighted 10 down to 2, summed.
            int sum = 0;
            int weight = 10;
            for (int i = 0; i < 9; i++, weight--) {
                sum = digits[i] * weight + sum;
            }
            // The same rule as the access key: a remainder below 2 gives 0, otherwise 11 minus the
            // remainder.
            final int rest = sum % 11;
            boolean valid;
            // The second digit is checked only after the first one matched; a mismatch on either
            // makes the CPF invalid.
            if ((rest < 2 ? 0 : 11 - rest) == digits[9]) {
                // The second check uses the first ten digits, including the verified tenth,
                // weighted 11 down to 2.
                int sum2 = 0;
                int weight2 = 11;
                for (int i = 0; i < 10; i++, weight2--) {
                    sum2 += digits[i] * weight2;
                }
                final int rest2 = sum2 % 11;
                valid = (rest2 < 2 ? 0 : 11 - rest2) == digits[10];
            }
            else {
                valid = false;
            }
            if (!valid) {
                return 237;
            }
        }
        // Items are selected by one-based position until a position returns no det.
        XmlNode det = this.processedDocument.selectNode("(/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + 1 + "]");
        int index = 1;
        for (; det != null; det = this.processedDocument.selectNode("(/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='det'])[" + index + "]")) {
            // Each item's values are taken from whatever getChildText returns on the det node; an
            // absent value adds nothing to its sum.
            final String vProd = det.getChildText("vProd");
            if (vProd != null) {
                // BigDecimal.valueOf takes the double's shortest decimal form, so 0.1 and 0.2 sum
                // to exactly 0.3, where double addition gives 0.30000000000000004.
                productsTotal = productsTotal.add(BigDecimal.valueOf(Double.parseDouble(vProd)));
            }
            final String vFrete = det.getChildText("vFrete");
            if (vFrete != null) {
                freightTotal = freightTotal.add(BigDecimal.valueOf(Double.parseDouble(vFrete)));
            }
            final String vSeg = det.getChildText("vSeg");
            if (vSeg != null) {
                insuranceTotal = insuranceTotal.add(BigDecimal.valueOf(Double.parseDouble(vSeg)));
            }
            final String vDesc = det.getChildText("vDesc");
            if (vDesc != null) {
                discountTotal = discountTotal.add(BigDecimal.valueOf(Double.parseDouble(vDesc)));
            }
            final String vOutro = det.getChildText("vOutro");
            if (vOutro != null) {
                otherTotal = otherTotal.add(BigDecimal.valueOf(Double.parseDouble(vOutro)));
            }
            final String vTotTrib = det.getChildText("vTotTrib");
            if (vTotTrib != null) {
                taxTotal = taxTotal.add(BigDecimal.valueOf(Double.parseDouble(vTotTrib)));
            }
            final String vBC = det.getChildText("vBC");
            if (vBC != null) {
                icmsBaseTotal = icmsBaseTotal.add(BigDecimal.valueOf(Double.parseDouble(vBC)));
            }
            final String vICMS = det.getChildText("vICMS");
            if (vICMS != null) {
                icmsTotal = icmsTotal.add(BigDecimal.valueOf(Double.parseDouble(vICMS)));
            }
            final String vICMSDeson = det.getChildText("vICMSDeson");
            if (vICMSDeson != null) {
                icmsExemptTotal = icmsExemptTotal.add(BigDecimal.valueOf(Double.parseDouble(vICMSDeson)));
            }
            final String vFCP = det.getChildText("vFCP");
            if (vFCP != null) {
                fcpTotal = fcpTotal.add(BigDecimal.valueOf(Double.parseDouble(vFCP)));
            }
            final String vBCST = det.getChildText("vBCST");
            if (vBCST != null) {
                icmsStBaseTotal = icmsStBaseTotal.add(BigDecimal.valueOf(Double.parseDouble(vBCST)));
            }
            final String vICMSST = det.getChildText("vICMSST");
            if (vICMSST != null) {
                icmsStTotal = icmsStTotal.add(BigDecimal.valueOf(Double.parseDouble(vICMSST)));
            }
            final String vFCPST = det.getChildText("vFCPST");
            if (vFCPST != null) {
                fcpStTotal = fcpStTotal.add(BigDecimal.valueOf(Double.parseDouble(vFCPST)));
            }
            final String vFCPSTRet = det.getChildText("vFCPSTRet");
            if (vFCPSTRet != null) {
                fcpStRetTotal = fcpStRetTotal.add(BigDecimal.valueOf(Double.parseDouble(vFCPSTRet)));
            }
            final String vIPI = det.getChildText("vIPI");
            if (vIPI != null) {
                ipiTotal = ipiTotal.add(BigDecimal.valueOf(Double.parseDouble(vIPI)));
            }
            final String vIPIDevol = det.getChildText("vIPIDevol");
            if (vIPIDevol != null) {
                ipiReturnTotal = ipiReturnTotal.add(BigDecimal.valueOf(Double.parseDouble(vIPIDevol)));
            }
            final String vPIS = det.getChildText("vPIS");
            if (vPIS != null) {
                pisTotal = pisTotal.add(BigDecimal.valueOf(Double.parseDouble(vPIS)));
            }
            final String vCOFINS = det.getChildText("vCOFINS");
            if (vCOFINS != null) {
                cofinsTotal = cofinsTotal.add(BigDecimal.valueOf(Double.parseDouble(vCOFINS)));
            }
            index++;
        }
        // Expected invoice total: products + ICMS-ST + freight + insurance + other + IPI -
        // discount - exempted ICMS. Products 100, discount 10 and exempted ICMS 5 give 85.
        final BigDecimal expectedInvoiceTotal = productsTotal.add(icmsStTotal).add(freightTotal).add(insuranceTotal)
                .add(otherTotal).add(ipiTotal).subtract(discountTotal).subtract(icmsExemptTotal);
        // Without an ICMSTot node none of the total checks run and the method returns 0.
        final XmlNode icmsTot = this.processedDocument.selectNode("/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='total']/*[local-name()='ICMSTot']");
        if (icmsTot != null) {
            final String vProd = icmsTot.getChildText("vProd");
            // compareTo ignores scale, so a total of "10.50" parsed as 10.5 still matches a sum of
            // 10.5; a total field that is absent is skipped.
            if (vProd != null && BigDecimal.valueOf(Double.parseDouble(vProd)).compareTo(productsTotal) != 0) {
                return 564;
            }
            final String vBC = icmsTot.getChildText("vBC");
            if (vBC != null && BigDecimal.valueOf(Double.parseDouble(vBC)).compareTo(icmsBaseTotal) != 0) {
                return 531;
            }
            final String vICMS = icmsTot.getChildText("vICMS");
            if (vICMS != null && BigDecimal.valueOf(Double.parseDouble(vICMS)).compareTo(icmsTotal) != 0) {
                return 532;
            }
            final String vICMSDeson = icmsTot.getChildText("vICMSDeson");
            if (vICMSDeson != null && BigDecimal.valueOf(Double.parseDouble(vICMSDeson)).compareTo(icmsExemptTotal) != 0) {
                return 795;
            }
            final String vFCP = icmsTot.getChildText("vFCP");
            // FCP, FCP-ST, retained FCP-ST and returned-IPI mismatches have no catalogued code of
            // their own and give 999.
            if (vFCP != null && BigDecimal.valueOf(Double.parseDouble(vFCP)).compareTo(fcpTotal) != 0) {
                return 999;
            }
            final String vBCST = icmsTot.getChildText("vBCST");
            if (vBCST != null && BigDecimal.valueOf(Double.parseDouble(vBCST)).compareTo(icmsStBaseTotal) != 0) {
                return 533;
            }
            final String vST = icmsTot.getChildText("vST");
            if (vST != null && BigDecimal.valueOf(Double.parseDouble(vST)).compareTo(icmsStTotal) != 0) {
                return 534;
            }
            final String vFCPST = icmsTot.getChildText("vFCPST");
            if (vFCPST != null && BigDecimal.valueOf(Double.parseDouble(vFCPST)).compareTo(fcpStTotal) != 0) {
                return 999;
            }
            final String vFCPSTRet = icmsTot.getChildText("vFCPSTRet");
            if (vFCPSTRet != null && BigDecimal.valueOf(Double.parseDouble(vFCPSTRet)).compareTo(fcpStRetTotal) != 0) {
                return 999;
            }
            final String vFrete = icmsTot.getChildText("vFrete");
            if (vFrete != null && BigDecimal.valueOf(Double.parseDouble(vFrete)).compareTo(freightTotal) != 0) {
                return 535;
            }
            final String vSeg = icmsTot.getChildText("vSeg");
            if (vSeg != null && BigDecimal.valueOf(Double.parseDouble(vSeg)).compareTo(insuranceTotal) != 0) {
                return 536;
            }
            final String vDesc = icmsTot.getChildText("vDesc");
            if (vDesc != null && BigDecimal.valueOf(Double.parseDouble(vDesc)).compareTo(discountTotal) != 0) {
                return 537;
            }
            final String vIPI = icmsTot.getChildText("vIPI");
            if (vIPI != null && BigDecimal.valueOf(Double.parseDouble(vIPI)).compareTo(ipiTotal) != 0) {
                return 538;
            }
            final String vIPIDevol = icmsTot.getChildText("vIPIDevol");
            if (vIPIDevol != null && BigDecimal.valueOf(Double.parseDouble(vIPIDevol)).compareTo(ipiReturnTotal) != 0) {
                return 999;
            }
            final String vPIS = icmsTot.getChildText("vPIS");
            if (vPIS != null && BigDecimal.valueOf(Double.parseDouble(vPIS)).compareTo(pisTotal) != 0) {
                return 602;
            }
            final String vCOFINS = icmsTot.getChildText("vCOFINS");
            if (vCOFINS != null && BigDecimal.valueOf(Double.parseDouble(vCOFINS)).compareTo(cofinsTotal) != 0) {
                return 603;
            }
            final String vOutro = icmsTot.getChildText("vOutro");
            if (vOutro != null && BigDecimal.valueOf(Double.parseDouble(vOutro)).compareTo(otherTotal) != 0) {
                return 604;
            }
            // vNF is compared against two candidate values rather than one.
            final String vNF = icmsTot.getChildText("vNF");
            if (vNF != null) {
                final BigDecimal invoiceTotal = BigDecimal.valueOf(Double.parseDouble(vNF));
                // vNF is accepted either with or without the exempted ICMS subtracted; in the
                // example above both 85 and 90 pass.
                if (invoiceTotal.compareTo(expectedInvoiceTotal) != 0
                        && invoiceTotal.compareTo(expectedInvoiceTotal.add(icmsExemptTotal)) != 0) {
                    return 610;
                }
            }
            // The approximate-tax total must equal the sum of the items' vTotTrib, which
            // applyIbptTaxes writes from the same rounded item values.
            final String vTotTrib = icmsTot.getChildText("vTotTrib");
            if (vTotTrib != null && BigDecimal.valueOf(Double.parseDouble(vTotTrib)).compareTo(taxTotal) != 0) {
                return 685;
            }
        }
        // 0 means every check passed.
        return 0;
    }

    /**
     * Returns the finished document, or null with errorCode set. The steps run in a fixed order:
     * UF check, copy, schema selection, numbering and key, tax amounts, local validation,
     * signature cleanup, QR code, number confirmation, then copy back into document. Parameter n
     * is passed to fillHeaderData and only lets it reserve a number when positive.
     */
    public final XmlDocument prepareDocument(final int n) {
        if (this.document == null) {
            return null;
        }
        // The UF taken from ufCode or from the document's cUF must be accepted by the application;
        // otherwise the code is 291.
        if (!ContextoAplicativo.verificaUF(this.getUfCode())) {
            this.errorCode = 291;
            return null;
        }
        // A previous successful call's result is returned as is, so all later steps run at most
        // once per loaded document.
        if (this.processedDocument != null) {
            return this.processedDocument;
        }
        try {
            // Only an NFe root gets a working copy; other kinds leave processedDocument null and
            // fail the schema match with 290.
            if (this.documentKind == 2) {
                this.processedDocument = new XmlDocument(this.document.toString());
            }
            int index = 0;
            // processedDocument is non-null here only when the copy above was made, because a
            // non-null value already returned earlier.
            if (this.processedDocument != null) {
                String version = this.processedDocument.getValue("//*[local-name()='infNFe']/@*[local-name()='versao']");
                if (version == null) {
                    version = this.processedDocument.getValue("//*[local-name()='Envio']/*[local-name()='Versao']");
                }
                // The version "4.00" becomes "4000" by turning the dot into a zero and matches
                // entry 1. "3.10" becomes "3010" and matches nothing, and a missing or unparseable
                // version gives 0, which matches the sentinel at index 0.
                final int versionCode = version != null ? this.parseIntOrZero(version.replace('.', '0')) : 0;
                // The first matching entry wins, so with two entries sharing a code the lower
                // index is chosen.
                for (int i = 0; i < this.schemas.size(); i++) {
                    if (((SchemaEntry) this.schemas.get(i)).versionCode == versionCode) {
                        index = i;
                        break;
                    }
                }
            }
            // schemaIndex is stored even when no real entry matched.
            this.schemaIndex = index;
            // Index 0 means no usable version; the copy is discarded and the code is 290.
            if (index == 0) {
                this.errorCode = 290;
                this.processedDocument = null;
                return null;
            }
            // A document loaded directly as NFe is treated as already numbered and returned
            // without numbering, key, tax text, validation or QR code.
            if (this.numberAssigned) {
                return this.processedDocument;
            }
            // Looked up before numbering; it is used only at the end to confirm a reserved number.
            final NumberingControl config = ContextoAplicativo.buscaConfigUF(this.getUfCode());
            // fillHeaderData returns 1 after filling, 0 when auto-fill is off and -1 when no UF
            // configuration was found; only a positive result leads to a new key.
            final int filled = this.fillHeaderData(this.processedDocument, n);
            if (filled > 0) {
                // The key is derived after fillHeaderData so that it reflects the reserved number,
                // series and emission type.
                final String key = this.generateAccessKey(this.processedDocument);
                if (key == null) {
                    this.errorCode = 999;
                    this.processedDocument = null;
                    return null;
                }
                // accessKey keeps the 44 digits after the "NFe" prefix.
                this.accessKey = key.substring(3);
            }
            // A false result, including the feature being off, leaves the document unchanged and
            // skips the refresh.
            if (this.applyIbptTaxes(this.processedDocument)) {
                this.processedDocument.refreshText();
            }
            // documentKind is 2 on this path, so the block runs whatever fillHeaderData returned.
            if (filled != 0 || this.documentKind != 3) {
                final String xsdPath = ((SchemaEntry) this.schemas.get(this.schemaIndex)).xsdPath;
                final int code = this.validateFilling();
                if (code != 0) {
                    this.errorCode = code;
                    this.processedDocument = null;
                    return null;
                }
                // A Signature without a SignatureValue, such as the skeleton from buildXml, is
                // removed; the getValue call on Signature makes it the current node for that
                // removal.
                final String signatureValue = this.processedDocument.getValue("//*[local-name()='SignatureValue']");
                if (signatureValue == null || signatureValue.length() == 0) {
                    this.processedDocument.getValue("//*[local-name()='Signature']");
                    final XmlDocument doc = this.processedDocument;
                    if (doc.hasCurrent()) {
                        // Detaches the current Signature node from its parent.
                        doc.currentNode.getParentNode().removeChild(doc.currentNode);
                    }
                }
                this.processedDocument.refreshText();
                // generateQrCode may have set errorCode to 464; on any failure the copy is dropped
                // and null is returned.
                if (!this.generateQrCode(this.processedDocument)) {
                    this.processedDocument = null;
                    return null;
                }
                this.processedDocument.refreshText();
                // The reserved range is confirmed only after the QR code was written, and only
                // when it has a positive series and number.
                final NumberingControl.SeriesEntry range = this.numberRange;
                if (range != null && range.serie > 0 && range.numero > 0L) {
                    config.confirmNumber(range);
                }
            }
            // document is reloaded with load, not loadDocument, so documentKind and numberAssigned
            // keep their current values.
            this.document.load(this.processedDocument.toString());
        }
        catch (Exception e) {
            this.errorCode = 999;
            this.processedDocument = null;
            return null;
        }
        return this.processedDocument;
    }

    /**
     * Replaces document's content and classifies it by its root. Each call resets numberAssigned
     * to true and errorCode to 0. An Envio root is converted at once by buildXml unless
     * AUTO_PREENCHE is 0.
     */
    public final void loadDocument(final String s) {
        if (this.document == null) {
            this.document = new XmlDocument();
        }
        // The XmlDocument instance is reused across loads; only its content is replaced.
        this.document.load(s);
        // Every load counts as already numbered until buildXml clears the flag.
        this.numberAssigned = true;
        this.errorCode = 0;
        if (this.document != null) {
            // Envio is the suffixed input format that buildXml converts.
            if (this.document.getValue("/Envio") != null) {
                this.documentKind = 3;
                // With AUTO_PREENCHE set to "0" the Envio document stays unconverted, documentKind
                // stays 3, and prepareDocument later fails it with 290.
                String tpEmisEnv = ContextoAplicativo.variaveis.getValue("AUTO_PREENCHE");
                if (tpEmisEnv != null && Integer.parseInt(tpEmisEnv) == 0) {
                    return;
                }
                // The input tpEmis is read before conversion so that a requested 9 survives
                // buildXml's normalisation.
                tpEmisEnv = this.document.getValue("//*[local-name()='ide']/*[local-name()='tpEmis']");
                if (tpEmisEnv != null) {
                    this.emissionType = this.parseIntOrZero(tpEmisEnv);
                }
                // buildXml reloads the converted result through this method, so on return
                // documentKind is 2, not 3.
                this.buildXml();
            }
            else if (this.document.getValue("/*[local-name()='NFe']") != null) {
                // An NFe root is a document ready for prepareDocument; its model and emission type
                // are read into the fields.
                this.documentKind = 2;
                // The mod element gives modelNumber, which controls contingency switching, the 451
                // check and convertToSat.
                String s2 = this.document.getValue("//*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='mod']");
                if (s2 != null) {
                    this.modelNumber = this.parseIntOrZero(s2);
                }
                // tpEmis is copied as read; an unparseable value gives 0.
                s2 = this.document.getValue("//*[local-name()='ide']/*[local-name()='tpEmis']");
                if (s2 != null) {
                    this.emissionType = this.parseIntOrZero(s2);
                }
            }
            else if (this.document.getValue("/*[local-name()='nfeProc']") != null) {
                // A processed nfeProc root only gets its kind set; no other field is read from it.
                this.documentKind = 4;
            }
            else if (this.document.getValue("/*[local-name()='Documento']") != null) {
                // When both situation elements exist SitCodigo is tested second, so kind 5 wins.
                if (this.document.getValue("//DocSitCodigo") != null) {
                    this.documentKind = 6;
                }
                // SitCodigo overrides any earlier kind 6.
                if (this.document.getValue("//SitCodigo") != null) {
                    this.documentKind = 5;
                }
            }
        }
    }

    /**
     * Fills numbering, contingency and technical-responsible data into xmlDocument from the UF
     * configuration. Returns 0 when AUTO_PREENCHE is "0", -1 when there is no cUF or no
     * configuration for it, and 1 after filling.
     */
    public final int fillHeaderData(final XmlDocument xmlDocument, final int n) {
        // Reset on every call so a document without serie is numbered in series 1.
        this.series = 1;
        // The "0" setting turns auto-fill off, and the method leaves the document as it was.
        final String autoFill = ContextoAplicativo.variaveis.getValue("AUTO_PREENCHE");
        if (autoFill != null && Integer.parseInt(autoFill) == 0) {
            Logger2.logMessage(Logger2.Level2.WARN, "preencheDadosNF : nada");
            return 0;
        }
        final String autoIncrement = ContextoAplicativo.variaveis.getValue("AUTO_INCREMENTA");
        // AUTO_INCREMENTA defaults to 1, so numbering runs unless it is explicitly set to 0.
        final int increment = autoIncrement != null ? Integer.parseInt(autoIncrement) : 1;
        Logger2.logMessage(Logger2.Level2.INFO, "preencheDadosNF : iniciando");
        final String uf = xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='cUF']");
        NumberingControl config;
        // The UF code found here is cached in ufCode for getUfCode.
        if (uf != null) {
            this.ufCode = uf;
            config = ContextoAplicativo.buscaConfigUF(uf);
        }
        else {
            config = null;
        }
        // Without a UF configuration nothing is written and -1 is returned.
        if (config == null) {
            return -1;
        }
        // With AUTO_INCREMENTA set to 0 only numberAssigned is set; serie and nNF stay as they
        // are.
        if (increment != 0) {
            final String value = xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='serie']");
            if (value != null) {
                this.series = this.parseIntOrZero(value);
            }
            final String tpAmb = xmlDocument.getValue("//*[local-name()='tpAmb']");
            // tpAmb is read from anywhere in the document and defaults to 2 when absent.
            final int ambiente = tpAmb != null ? ContextoAplicativo.atoi(tpAmb) : 2;
            final String cnpj = xmlDocument.getValue("//*[local-name()='emit']/*[local-name()='CNPJ']");
            // Without an emitter CNPJ neither nNF nor serie is touched.
            if (cnpj != null) {
                final String nNF = xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='nNF']");
                if (nNF != null) {
                    // The document's nNF is the starting point for reserveNumber; text that is not
                    // an int becomes 0.
                    final long number = this.nfNumber = this.parseIntOrZero(nNF);
                    // A number is reserved only when the document still needs one and the caller
                    // passed a positive n. The range's number and series then replace the
                    // document's values.
                    if (!this.numberAssigned && n > 0) {
                        final NumberingControl.SeriesEntry range = config.reserveNumber(ambiente, cnpj, this.series, number);
                        this.numberRange = range;
                        this.nfNumber = range.numero;
                        this.series = range.serie;
                        // nNF is still the current node from the lookup above, so the reserved
                        // number is written into it.
                        xmlDocument.setText(StringBuilders.startBuilder("").append(this.nfNumber).toString());
                    }
                    // Set whenever an nNF exists, reserved or not, so a repeated call does not
                    // reserve another number.
                    this.numberAssigned = true;
                }
                // The series from the reserved range, or the one just read, is written back into
                // serie.
                if (xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='serie']") != null) {
                    xmlDocument.setText(StringBuilders.startBuilder("").append(this.series).toString());
                }
            }
        }
        else {
            // With AUTO_INCREMENTA off the document counts as numbered without any reservation.
            this.numberAssigned = true;
        }
        // An active contingency in the configuration switches only model 65 documents to type 9.
        if (config.checkContingency() > 0 && this.modelNumber == 65) {
            this.emissionType = 9;
        }
        // Type 9 stamps dhCont with the contingency start time and offset and sets the fixed
        // justification text, appending each element when missing.
        if (this.emissionType == 9) {
            final Calendar calendar = config.beginContingency();
            // The contingency start time is formatted with its offset, the same layout
            // generateAccessKey uses for dhEmi.
            final String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(calendar.getTime());
            // dhCont is appended under ide when missing; otherwise the lookup leaves it current
            // and setText overwrites it.
            if (xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='dhCont']") == null) {
                xmlDocument.appendElement("//*[local-name()='ide']", "dhCont", format);
            }
            else {
                xmlDocument.setText(format);
            }
            // xJust gets the fixed justification text in the same append-or-overwrite way.
            if (xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='xJust']") == null) {
                xmlDocument.appendElement("//*[local-name()='ide']", "xJust", "Falha de comunicacao");
            }
            else {
                xmlDocument.setText("Falha de comunicacao");
            }
        }
        else {
            // Any type other than 9 becomes 1 here, whatever was loaded.
            this.emissionType = 1;
        }
        // tpEmis is overwritten only when it exists; it is never appended.
        if (xmlDocument.getValue("//*[local-name()='ide']/*[local-name()='tpEmis']") != null) {
            xmlDocument.setText(StringBuilders.startBuilder("").append(this.emissionType).toString());
        }
        // Technical-responsible data is written only when the configuration reports it complete,
        // replacing any values already in the document.
        if (config.isMetaComplete()) {
            if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']") == null) {
                xmlDocument.appendElement("//*[local-name()='infNFe']", "infRespTec", null);
            }
            if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='CNPJ']") == null) {
                xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "CNPJ", config.technicalResponsible.cnpj);
            }
            else {
                xmlDocument.setText(config.technicalResponsible.cnpj);
            }
            if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='xContato']") == null) {
                xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "xContato", config.technicalResponsible.contact);
            }
            else {
                xmlDocument.setText(config.technicalResponsible.contact);
            }
            if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='email']") == null) {
                xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "email", config.technicalResponsible.email);
            }
            else {
                xmlDocument.setText(config.technicalResponsible.email);
            }
            if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='fone']") == null) {
                xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "fone", config.technicalResponsible.phone);
            }
            else {
                xmlDocument.setText(config.technicalResponsible.phone);
            }
            // The CSRT identifier and hash are written only when both are configured.
            if (config.technicalResponsible.idCsrt != null && config.technicalResponsible.csrt != null) {
                if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='idCSRT']") == null) {
                    xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "idCSRT", config.technicalResponsible.idCsrt);
                }
                else {
                    xmlDocument.setText(config.technicalResponsible.idCsrt);
                }
                if (xmlDocument.getValue("//*[local-name()='infNFe']/*[local-name()='infRespTec']/*[local-name()='hashCSRT']") == null) {
                    xmlDocument.appendElement("//*[local-name()='infNFe']/*[local-name()='infRespTec']", "hashCSRT", config.technicalResponsible.csrt);
                }
                else {
                    xmlDocument.setText(config.technicalResponsible.csrt);
                }
            }
        }
        Logger2.logMessage(Logger2.Level2.INFO, "preencheDadosNF : finalizando");
        return 1;
    }

    /**
     * Returns ufCode, reading cUF once from a directly loaded NFe document while the cache is
     * empty. For Envio input the value comes from fillHeaderData instead.
     */
    public final String getUfCode() {
        // The lazy read is skipped for Envio input and for roots other than NFe, leaving an empty
        // string.
        if (this.ufCode.length() == 0 && this.document.getValue("/Envio") == null && this.document.getValue("/*[local-name()='NFe']") != null) {
            final String value;
            if ((value = this.document.getValue("//*[local-name()='ide']/*[local-name()='cUF']")) != null) {
                this.ufCode = value;
            }
        }
        return this.ufCode;
    }

    /**
     * Formats with the default locale and then swaps a decimal comma for a dot, so 33.449997f with
     * 2 places gives "33.45" even in a locale that writes "33,45". "%f" adds no grouping
     * separators, so the swap touches only the decimal mark.
     */
    public final String formatDecimal(final float f, final int start) {
        return String.format("%." + start + "f", Float.valueOf(f)).replace(',', '.');
    }

    /**
     * Returns 0 for null or anything Integer.parseInt rejects: "007" gives 7, while "4.00" and ""
     * give 0.
     */
    public final int parseIntOrZero(final String s) {
        if (s != null) {
            try {
                return Integer.parseInt(s);
            }
            catch (Exception ex) {}
        }
        return 0;
    }

    /**
     * Returns accessKey, reading the Id attribute once from a directly loaded NFe document while
     * the field is empty; that lazy value keeps its "NFe" prefix.
     */
    public final String getAccessKey() {
        // Envio input and other roots skip the lazy read and return the stored value, possibly
        // empty.
        if (this.accessKey.length() == 0 && this.document.getValue("/Envio") == null && this.document.getValue("/*[local-name()='NFe']") != null) {
            final String value;
            if ((value = this.document.getValue("//*[local-name()='infNFe']/@*[local-name()='Id']")) != null) {
                this.accessKey = value;
            }
        }
        return this.accessKey;
    }

    /**
     * A missing processed document with no recorded code is reported as 999, so callers never see
     * 0 after a failed or skipped preparation.
     */
    public final int getErrorCode() {
        if (this.processedDocument == null && this.errorCode == 0) {
            this.errorCode = 999;
        }
        return this.errorCode;
    }

    /**
     * Maps an empty string to null and returns anything else, null included, unchanged.
     */
    public final String nullIfEmpty(final String s) {
        if (s != null && s.length() == 0) {
            return null;
        }
        return s;
    }

    /**
     * Validates a 14-digit CNPJ with two weighted mod 11 check digits. Non-digits, a wrong length
     * and all zeros are rejected. The first twelve digits 112223330001 weighted 6,7,8,9,2,...,9
     * sum to 96, remainder 8, so the thirteenth digit must be 8.
     */
    public final boolean isValidCnpj(final String cnpj) {
        // Any length other than 14 fails before the digits are examined.
        if (cnpj.length() != 14) {
            return false;
        }
        final int[] weights = new int[14];
        final int[] digits = new int[14];
        int i = 0;
        boolean allZeros = true;
        while (i < 14) {
            // Any character outside '0' to '9' fails at once.
            if (cnpj.charAt(i) < '0' || cnpj.charAt(i) > '9') {
                return false;
            }
            digits[i] = cnpj.charAt(i) - '0';
            if (cnpj.charAt(i) != '0') {
                allZeros = false;
            }
            ++i;
        }
        // Fourteen zeros would pass the arithmetic below, so they are refused here.
        if (allZeros) {
            return false;
        }
        // First-digit weights: positions 0 to 3 get 6 to 9, positions 4 to 11 get 2 to 9.
        for (int j = 0; j < 4; ++j) {
            weights[j] = j + 6;
        }
        // Positions 4 to 11 get weights 2 to 9.
        for (int k = 4; k < 12; ++k) {
            weights[k] = k - 2;
        }
        int firstSum = 0;
        for (int l = 0; l < 12; ++l) {
            firstSum += digits[l] * weights[l];
        }
        // Here the remainder itself is the digit, with 10 mapped to 0.
        final int firstRemainder = firstSum % 11;
        int firstDigit;
        // A remainder of 10 cannot be a single digit, so it maps to 0.
        if (firstRemainder == 10) {
            firstDigit = 0;
        }
        else {
            firstDigit = firstRemainder;
        }
        if (digits[12] != firstDigit) {
            return false;
        }
        // Second-digit weights over 13 positions: 0 to 4 get 5 to 9, positions 5 to 12 get 2 to 9.
        for (int n5 = 0; n5 < 5; ++n5) {
            weights[n5] = n5 + 5;
        }
        // Positions 5 to 12, including the first check digit, get weights 2 to 9.
        for (int n6 = 5; n6 < 13; ++n6) {
            weights[n6] = n6 - 3;
        }
        int secondSum = 0;
        for (int n8 = 0; n8 < 13; ++n8) {
            secondSum += digits[n8] * weights[n8];
        }
        // The second digit uses the same remainder rule, with 10 mapped to 0.
        final int secondRemainder = secondSum % 11;
        int secondDigit;
        if (secondRemainder == 10) {
            secondDigit = 0;
        }
        else {
            secondDigit = secondRemainder;
        }
        // Passes only when both check digits match.
        return digits[13] == secondDigit;
    }

    /**
     * Builds a CF-e SAT input XML (data version 0.07) from the current model 65 document, or
     * returns null. Software-house CNPJ and signature come from settings, issuer data from
     * settings or the document, and items, taxes, tax total and payments are copied with SAT's
     * formats. Any exception while building is logged and gives null.
     */
    public final String convertToSat() {
        final XmlBuilder xmlBuilder = new XmlBuilder();
        int environment;
        // AMBIENTE defaults to 2, and environment 2 makes the issuer lookups use the *_CFE_SAT_HML
        // setting names.
        if (ContextoAplicativo.variaveis.exists("AMBIENTE")) {
            environment = ContextoAplicativo.variaveis.getInt("AMBIENTE");
        }
        else {
            environment = 2;
        }
        final String softwareHouseCnpj = ContextoAplicativo.variaveis.getValue("CNPJSW");
        final String signAc = ContextoAplicativo.variaveis.getValue("ASSINATURA_AC");
        String cnpjKey;
        // Outside environment 2 the plain CNPJ, IE and IM setting names are used.
        if (environment == 2) {
            cnpjKey = "CNPJ_CFE_SAT_HML";
        }
        else {
            cnpjKey = "CNPJ";
        }
        final String cnpjSetting = ContextoAplicativo.variaveis.getValue(cnpjKey);
        String ieKey;
        if (environment == 2) {
            ieKey = "IE_CFE_SAT_HML";
        }
        else {
            ieKey = "IE";
        }
        final String ieSetting = ContextoAplicativo.variaveis.getValue(ieKey);
        String imKey;
        if (environment == 2) {
            imKey = "IM_CFE_SAT_HML";
        }
        else {
            imKey = "IM";
        }
        String im = ContextoAplicativo.variaveis.getValue(imKey);
        int numeroCaixa;
        // A cash register number below 1, including an unset one read as 0, becomes 1, written as
        // three digits such as "001".
        if ((numeroCaixa = ContextoAplicativo.variaveis.getInt("NUMERO_CAIXA")) < 1) {
            numeroCaixa = 1;
        }
        // Both software-house settings are required; either missing gives null before any XML is
        // built.
        if (softwareHouseCnpj == null) {
            Logger2.logMessage(Logger2.Level2.WARN, "NFCe - ConverteSAT: CNPJ da software house nao definido");
            return null;
        }
        if (signAc == null) {
            Logger2.logMessage(Logger2.Level2.WARN, "NFCe - ConverteSAT: AssinaturaAC da software house nao definido");
            return null;
        }
        String issuerCnpj;
        // Issuer CNPJ, IE and IM fall back to the document's emit data when their settings are
        // absent.
        if ((issuerCnpj = cnpjSetting) == null) {
            issuerCnpj = this.document.getValue("//*[local-name()='emit']/*[local-name()='CNPJ']");
        }
        String issuerIe;
        if ((issuerIe = ieSetting) == null) {
            issuerIe = this.document.getValue("//*[local-name()='emit']/*[local-name()='IE']");
        }
        if (im == null) {
            im = this.document.getValue("//*[local-name()='emit']/*[local-name()='IM']");
        }
        try {
            // Only model 65 documents are converted; any other model returns null.
            if (this.modelNumber != 65) {
                return null;
            }
            xmlBuilder.startDocument();
            xmlBuilder.openElement("CFe");
            xmlBuilder.openElement("infCFe");
            xmlBuilder.addAttribute("versaoDadosEnt", "0.07");
            xmlBuilder.openElement("ide");
            xmlBuilder.addTextElement("CNPJ", softwareHouseCnpj);
            xmlBuilder.addTextElement("signAC", signAc);
            // numeroCaixa is zero-padded to three digits, so 7 becomes "007".
            xmlBuilder.addTextElement("numeroCaixa", String.format("%03d", Integer.valueOf(numeroCaixa)));
            xmlBuilder.closeElement();
            xmlBuilder.openElement("emit");
            xmlBuilder.addTextElement("CNPJ", issuerCnpj);
            xmlBuilder.addTextElement("IE", issuerIe);
            // IM is written only when non-empty.
            if (im != null && im.length() > 0) {
                xmlBuilder.addTextElement("IM", im);
            }
            xmlBuilder.addTextElement("indRatISSQN", "N");
            xmlBuilder.closeElement();
            xmlBuilder.openElement("dest");
            xmlBuilder.addTextElement("CNPJ", this.document.getValue("//*[local-name()='dest']/*[local-name()='CNPJ']"));
            xmlBuilder.addTextElement("CPF", this.document.getValue("//*[local-name()='dest']/*[local-name()='CPF']"));
            xmlBuilder.addTextElement("xNome", this.document.getValue("//*[local-name()='dest']/*[local-name()='xNome']"));
            xmlBuilder.closeElement();
            if (this.document.getValue("//*[local-name()='entrega']/*[local-name()='xLgr']") != null) {
                xmlBuilder.openElement("entrega");
                xmlBuilder.addTextElement("xLgr", this.document.getValue("//*[local-name()='entrega']/*[local-name()='xLgr']"));
                xmlBuilder.addTextElement("nro", this.document.getValue("//*[local-name()='entrega']/*[local-name()='nro']"));
                xmlBuilder.addTextElement("xCpl", this.document.getValue("//*[local-name()='entrega']/*[local-name()='xCpl']"));
                xmlBuilder.addTextElement("xBairro", this.document.getValue("//*[local-name()='entrega']/*[local-name()='xBairro']"));
                xmlBuilder.addTextElement("xMun", this.document.getValue("//*[local-name()='entrega']/*[local-name()='xMun']"));
                xmlBuilder.addTextElement("UF", this.document.getValue("//*[local-name()='entrega']/*[local-name()='UF']"));
                xmlBuilder.closeElement();
            }
            int i = 1;
            // Items are visited by one-based position while a prod element exists at that
            // position.
            while (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det']/*[local-name()='prod'])[" + i + "]") != null) {
                xmlBuilder.openElement("det");
                xmlBuilder.addAttribute("nItem", "" + i);
                xmlBuilder.openElement("prod");
                xmlBuilder.addTextElement("cProd", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='cProd']"));
                final String value6;
                // A "SEM GTIN" barcode is left out rather than copied.
                if ((value6 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='cEAN']")) != null && !value6.equals("SEM GTIN")) {
                    xmlBuilder.addTextElement("cEAN", value6);
                }
                xmlBuilder.addTextElement("xProd", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='xProd']"));
                xmlBuilder.addTextElement("NCM", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='NCM']"));
                xmlBuilder.addTextElement("CFOP", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='CFOP']"));
                xmlBuilder.addTextElement("uCom", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='uCom']"));
                // Quantity gets four decimals and unit price three. A missing value makes
                // Float.parseFloat throw, which ends the conversion in the catch below.
                xmlBuilder.addTextElement("qCom", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='qCom']")), 4));
                xmlBuilder.addTextElement("vUnCom", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='vUnCom']")), 3));
                xmlBuilder.addTextElement("indRegra", "A");
                final String value7;
                if ((value7 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='vDesc']")) != null) {
                    xmlBuilder.addTextElement("vDesc", this.formatDecimal(Float.parseFloat(value7), 2));
                }
                final String value8;
                if ((value8 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='prod']/*[local-name()='vOutro']")) != null) {
                    xmlBuilder.addTextElement("vOutro", this.formatDecimal(Float.parseFloat(value8), 2));
                }
                xmlBuilder.closeElement();
                xmlBuilder.openElement("imposto");
                final String value9;
                if ((value9 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='vTotTrib']")) != null) {
                    xmlBuilder.addTextElement("vItem12741", this.formatDecimal(Float.parseFloat(value9), 2));
                }
                String s6;
                // The ICMS code is taken from a CST anywhere under ICMS, or failing that from a
                // CSOSN.
                if ((s6 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='CST']")) == null) {
                    s6 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='CSOSN']");
                }
                if (s6 != null) {
                    // The code is compared as an integer, so "00" matches 0.
                    final int int2 = Integer.parseInt(s6);
                    String value10 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='pICMS']");
                    float float1;
                    if (value10 == null) {
                        float1 = 0.0f;
                    }
                    else {
                        float1 = Float.parseFloat(value10);
                    }
                    xmlBuilder.openElement("ICMS");
                    // CST 0, 20 and 90 map to ICMS00 with the rate; 40, 41 and 60 to ICMS40.
                    if (int2 == 0 || int2 == 20 || int2 == 90) {
                        xmlBuilder.openElement("ICMS00");
                        xmlBuilder.addTextElement("Orig", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='orig']"));
                        xmlBuilder.addTextElement("CST", String.format("%02d", Integer.valueOf(int2)));
                        xmlBuilder.addTextElement("pICMS", this.formatDecimal(float1, 2));
                    }
                    else if (int2 == 40 || int2 == 41 || int2 == 60) {
                        xmlBuilder.openElement("ICMS40");
                        xmlBuilder.addTextElement("Orig", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='orig']"));
                        xmlBuilder.addTextElement("CST", String.format("%02d", Integer.valueOf(int2)));
                    }
                    else if (int2 == 102 || int2 == 300 || int2 == 400 || int2 == 500) {
                        xmlBuilder.openElement("ICMSSN102");
                        xmlBuilder.addTextElement("Orig", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='orig']"));
                        xmlBuilder.addTextElement("CSOSN", String.format("%02d", Integer.valueOf(int2)));
                    }
                    else if (int2 == 900) {
                        xmlBuilder.openElement("ICMSSN900");
                        xmlBuilder.addTextElement("Orig", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='orig']"));
                        xmlBuilder.addTextElement("CSOSN", String.format("%02d", Integer.valueOf(int2)));
                        xmlBuilder.addTextElement("pICMS", this.formatDecimal(float1, 2));
                    }
                    else {
                        xmlBuilder.openElement("ICMS00");
                        xmlBuilder.addTextElement("Orig", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='ICMS']//*[local-name()='orig']"));
                        xmlBuilder.addTextElement("CST", "90");
                        xmlBuilder.addTextElement("pICMS", this.formatDecimal(float1, 2));
                    }
                    xmlBuilder.closeElement();
                    xmlBuilder.closeElement();
                }
                xmlBuilder.openElement("PIS");
                // The PIS mapping checks PISAliq, PISQtde, PISNT and PISOutr in turn and writes a
                // group for each one present.
                String s7 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISAliq']/*[local-name()='CST']");
                // With no PIS group found, PISNT with CST "07" is written.
                if (s7 == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISQtde']/*[local-name()='CST']") == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISNT']/*[local-name()='CST']") == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='CST']") == null) {
                    xmlBuilder.openElement("PISNT");
                    s7 = "07";
                    xmlBuilder.addTextElement("CST", s7);
                    xmlBuilder.closeElement();
                }
                else {
                    if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISAliq']/*[local-name()='CST']") != null) {
                        xmlBuilder.openElement("PISAliq");
                        xmlBuilder.addTextElement("CST", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISAliq']/*[local-name()='CST']"));
                        xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISAliq']/*[local-name()='vBC']")), 2));
                        xmlBuilder.addTextElement("pPIS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISAliq']/*[local-name()='pPIS']")) / 100.0f, 4));
                        xmlBuilder.closeElement();
                    }
                    if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISQtde']/*[local-name()='CST']") != null) {
                        xmlBuilder.openElement("PISQtde");
                        xmlBuilder.addTextElement("CST", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISQtde']/*[local-name()='CST']"));
                        xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISQtde']/*[local-name()='qBCProd']")), 4));
                        xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISQtde']/*[local-name()='vAliqProd']")), 4));
                        xmlBuilder.closeElement();
                    }
                    if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISNT']/*[local-name()='CST']") != null) {
                        xmlBuilder.openElement("PISNT");
                        xmlBuilder.addTextElement("CST", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISNT']/*[local-name()='CST']"));
                        xmlBuilder.closeElement();
                    }
                    final String value11;
                    if ((value11 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='CST']")) != null) {
                        // A PISOutr with CST 49 becomes PISSN; any other PISOutr is written with
                        // CST "99". Rates are divided by 100, so 1.65 becomes "0.0165".
                        if (!value11.equals("49")) {
                            xmlBuilder.openElement("PISOutr");
                            xmlBuilder.addTextElement("CST", "99");
                            xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='vBC']")), 2));
                            xmlBuilder.addTextElement("pPIS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='pPIS']")) / 100.0f, 4));
                            xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='qBCProd']")), 4));
                            xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PIS']/*[local-name()='PISOutr']/*[local-name()='vAliqProd']")), 4));
                        }
                        else {
                            xmlBuilder.openElement("PISSN");
                            xmlBuilder.addTextElement("CST", "49");
                        }
                        xmlBuilder.closeElement();
                    }
                }
                xmlBuilder.closeElement();
                // PISST is written when either its base or its quantity exists; the other field
                // must also be present, or the parse throws.
                if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='vBC']") != null || this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='qBCProd']") != null) {
                    xmlBuilder.openElement("PISST");
                    xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='vBC']")), 2));
                    xmlBuilder.addTextElement("pPIS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='pPIS']")) / 100.0f, 4));
                    xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='qBCProd']")), 4));
                    xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='PISST']/*[local-name()='vAliqProd']")), 4));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.openElement("COFINS");
                // COFINS follows the PIS mapping: CST "07" in COFINSNT when no group is present.
                if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSAliq']/*[local-name()='CST']") == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSQtde']/*[local-name()='CST']") == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSNT']/*[local-name()='CST']") == null && this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='CST']") == null) {
                    xmlBuilder.openElement("COFINSNT");
                    s7 = "07";
                    xmlBuilder.addTextElement("CST", s7);
                    xmlBuilder.closeElement();
                }
                else {
                    if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSAliq']/*[local-name()='CST']") != null) {
                        xmlBuilder.openElement("COFINSAliq");
                        xmlBuilder.addTextElement("CST", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSAliq']/*[local-name()='CST']"));
                        xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSAliq']/*[local-name()='vBC']")), 2));
                        xmlBuilder.addTextElement("pCOFINS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSAliq']/*[local-name()='pCOFINS']")) / 100.0f, 4));
                        xmlBuilder.closeElement();
                    }
                    final String value12;
                    if ((value12 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSQtde']/*[local-name()='CST']")) != null) {
                        xmlBuilder.openElement("COFINSQtde");
                        xmlBuilder.addTextElement("CST", value12);
                        xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSQtde']/*[local-name()='qBCProd']")), 4));
                        xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSQtde']/*[local-name()='vAliqProd']")), 4));
                        xmlBuilder.closeElement();
                    }
                    final String value13;
                    if ((value13 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSNT']/*[local-name()='CST']")) != null) {
                        xmlBuilder.openElement("COFINSNT");
                        xmlBuilder.addTextElement("CST", value13);
                        xmlBuilder.closeElement();
                    }
                    final String value14;
                    if ((value14 = this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='CST']")) != null) {
                        // A COFINSOutr with CST 49 becomes COFINSSN; any other COFINSOutr is
                        // written with CST "99" and the rate divided by 100.
                        if (!value14.equals("49")) {
                            xmlBuilder.openElement("COFINSOutr");
                            xmlBuilder.addTextElement("CST", "99");
                            xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='vBC']")), 2));
                            xmlBuilder.addTextElement("pCOFINS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='pCOFINS']")) / 100.0f, 4));
                            xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='qBCProd']")), 4));
                            xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINS']/*[local-name()='COFINSOutr']/*[local-name()='vAliqProd']")), 4));
                        }
                        else {
                            xmlBuilder.openElement("COFINSSN");
                            xmlBuilder.addTextElement("CST", "49");
                        }
                        xmlBuilder.closeElement();
                    }
                }
                xmlBuilder.closeElement();
                if (this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='vBC']") != null || this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='qBCProd']") != null) {
                    xmlBuilder.openElement("COFINSST");
                    xmlBuilder.addTextElement("vBC", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='vBC']")), 2));
                    xmlBuilder.addTextElement("pCOFINS", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='pCOFINS']")) / 100.0f, 4));
                    xmlBuilder.addTextElement("qBCProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='qBCProd']")), 4));
                    xmlBuilder.addTextElement("vAliqProd", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='imposto']/*[local-name()='COFINSST']/*[local-name()='vAliqProd']")), 4));
                    xmlBuilder.closeElement();
                }
                xmlBuilder.closeElement();
                xmlBuilder.addTextElement("infAdProd", this.document.getValue("(//*[local-name()='infNFe']/*[local-name()='det'])[" + i + "]/*[local-name()='infAdProd']"));
                xmlBuilder.closeElement();
                ++i;
            }
            xmlBuilder.openElement("total");
            final String value15;
            // The total element holds only the approximate-tax total, taken from ICMSTot/vTotTrib
            // when present.
            if ((value15 = this.document.getValue("//*[local-name()='infNFe']/*[local-name()='total']/*[local-name()='ICMSTot']/*[local-name()='vTotTrib']")) != null) {
                xmlBuilder.addTextElement("vCFeLei12741", this.formatDecimal(Float.parseFloat(value15), 2));
            }
            xmlBuilder.closeElement();
            xmlBuilder.openElement("pgto");
            // One MP element per detPag, with tPag as the method code and vPag formatted to two
            // decimals.
            for (int j = 1; this.document.getValue("(//*[local-name()='pag']/*[local-name()='detPag'])[" + j + "]") != null; ++j) {
                xmlBuilder.openElement("MP");
                xmlBuilder.addTextElement("cMP", this.document.getValue("(//*[local-name()='pag']/*[local-name()='detPag'])[" + j + "]/*[local-name()='tPag']"));
                xmlBuilder.addTextElement("vMP", this.formatDecimal(Float.parseFloat(this.document.getValue("(//*[local-name()='pag']/*[local-name()='detPag'])[" + j + "]/*[local-name()='vPag']")), 2));
                xmlBuilder.closeElement();
            }
            xmlBuilder.closeElement();
            xmlBuilder.closeElement();
            xmlBuilder.closeElement();
            final String xmlString;
            if ((xmlString = xmlBuilder.toXmlString()) != null) {
                return xmlString;
            }
        }
        catch (Exception ex) {
            Logger2.logMessage(Logger2.Level2.ERROR, "NFCe - Erro ao converter SAT: %s", ex.getMessage());
        }
        return null;
    }

    /**
     * Marks the loaded document as still needing a number, so prepareDocument runs fillHeaderData
     * and key generation.
     */
    public final void resetNumberAssigned() {
        this.numberAssigned = false;
    }

    /**
     * A code and message pair, as stored in the rejections table.
     */
    public static final class Rejection
    {
        public int code;
        public String message;

        public Rejection(final int code, final String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Pairs a version code such as 4000 with an XSD path; prepareDocument matches the code and
     * keeps the index in schemaIndex.
     */
    public final class SchemaEntry
    {
        public int versionCode;
        public String xsdPath;

        public SchemaEntry(final int versionCode, final String xsdPath) {
            this.versionCode = versionCode;
            this.xsdPath = xsdPath;
        }
    }
}
