/*
 * Base type for the program's documents. It holds the parsed XML, identifiers, environment, status
 * code and description, and print Options, while subclasses override parse2, build, getCurrent,
 * nextDocument and createEvent to load and produce their own XML. parseAdditionalParams fills
 * Options from a <ParametrosAdicionais> block through presentTagValue and extractTagValue, so only
 * tags that are actually present change an option. getDocumentId derives an identifier from the
 * XML and caches it. reset clears per-document state but leaves options and issueDate as they are.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;
import jaldebex.util.UriInfo;

import java.security.MessageDigest;
import java.util.Date;

public class Document2 {
    public DocType docType;
    public XmlDocument xml;
    public String prefix;
    public String documentId;
    public String accessKey;
    public int emissionType;
    public boolean finished;
    public int environment;
    public int statusCode;
    public String statusDescription;
    public Options options = new Options();
    public Date issueDate = null;
    public UriInfo event = null;

    /**
     * Print and processing settings; the Integer fields hold -1 until a value is parsed, and
     * copyOptions copies every field one by one.
     */
    public final class Options {
        public boolean loadOnBuild = false;
        public boolean printReceipt = true;
        public boolean skipValidation = false;
        public String promoMessage = null;
        public String text1 = null;
        public String text2 = null;
        public String text3 = null;
        public String text4 = null;
        public String text5 = null;
        public Integer danfeLayout = -1;
        public Integer itemDiscountPrint = -1;
        public Integer qrLayout = -1;

        public Options() {
        }
    }

    /**
     * The base implementation parses nothing and reports 0; subclasses replace it.
     */
    public int parse2(String content) {
        return 0;
    }

    public final void copyOptions(Document2 sourceDoc) {
        // A null source leaves every option unchanged.
        if (sourceDoc != null) {
            Options target = this.options;
            Options source = sourceDoc.options;
            target.loadOnBuild = source.loadOnBuild;
            target.printReceipt = source.printReceipt;
            target.skipValidation = source.skipValidation;
            target.promoMessage = source.promoMessage;
            target.text1 = source.text1;
            target.text2 = source.text2;
            target.text3 = source.text3;
            target.text4 = source.text4;
            target.text5 = source.text5;
            target.danfeLayout = source.danfeLayout;
            target.itemDiscountPrint = source.itemDiscountPrint;
            target.qrLayout = source.qrLayout;
        }
    }

    public final String getXml() {
        XmlDocument xmlDocument = this.xml;
        if (xmlDocument != null) {
            return xmlDocument.toString();
        }
        return null;
    }

    // Reads the <ParametrosAdicionais> block into options and keeps the text after it in prefix.
    public final void parseAdditionalParams(String paramsPart) {
        if (paramsPart != null) {
            // Worked example: for
            // "a<ParametrosAdicionais><ImpressaoRecibo>0</ImpressaoRecibo></ParametrosAdicionais>b",
            // options holds the whole tagged block, printReceipt becomes false and the remainder
            // is "b".
            int openIdx = paramsPart.indexOf("<ParametrosAdicionais>");
            if (openIdx >= 0) {
                if (openIdx != 0) {
                    this.prefix = paramsPart.substring(0, openIdx);
                }
                int closeIdx = paramsPart.indexOf("</ParametrosAdicionais>");
                String options = null;
                if (closeIdx > openIdx) {
                    // The end index adds the closing tag's length so the block keeps its closing
                    // tag, and the remainder starts right after it.
                    options = paramsPart.substring(openIdx, "</ParametrosAdicionais>".length() + closeIdx);
                    paramsPart = paramsPart.substring(options.length() + openIdx);
                } else {
                    paramsPart = null;
                }
                if (options != null) {
                    new XmlDocument(options);
                    String tagValue6 = presentTagValue(options, "MensagemPromocional");
                    if (tagValue6 != null) {
                        this.options.promoMessage = tagValue6;
                    }
                    String tagValue7 = presentTagValue(options, "DocumentoTexto1");
                    if (tagValue7 != null) {
                        this.options.text1 = tagValue7;
                    }
                    String tagValue8 = presentTagValue(options, "DocumentoTexto2");
                    if (tagValue8 != null) {
                        this.options.text2 = tagValue8;
                    }
                    String tagValue9 = presentTagValue(options, "DocumentoTexto3");
                    if (tagValue9 != null) {
                        this.options.text3 = tagValue9;
                    }
                    String tagValue10 = presentTagValue(options, "DocumentoTexto4");
                    if (tagValue10 != null) {
                        this.options.text4 = tagValue10;
                    }
                    String tagValue11 = presentTagValue(options, "DocumentoTexto5");
                    if (tagValue11 != null) {
                        this.options.text5 = tagValue11;
                    }
                    String tagValue12 = presentTagValue(options, "ImpressaoRecibo");
                    if (tagValue12 != null) {
                        // Any value that atoi turns into a non-zero number enables receipt
                        // printing; zero disables it.
                        this.options.printReceipt = ContextoAplicativo.atoi(tagValue12) != 0;
                    }
                    String tagValue13 = presentTagValue(options, "LayoutImpressaoDanfeNfce");
                    if (tagValue13 != null) {
                        this.options.danfeLayout = Integer.valueOf(ContextoAplicativo.atoi(tagValue13));
                    }
                    String tagValue14 = presentTagValue(options, "ImprimeAcrescDescItens");
                    if (tagValue14 != null) {
                        this.options.itemDiscountPrint = Integer.valueOf(ContextoAplicativo.atoi(tagValue14));
                    }
                    String tagValue15 = presentTagValue(options, "LayoutImpressaoPosQrcode");
                    if (tagValue15 != null) {
                        this.options.qrLayout = Integer.valueOf(ContextoAplicativo.atoi(tagValue15));
                    }
                }
            }
            // Runs for every non-null input, so prefix ends as the text after the block, as the
            // whole input when there is no opening tag, or as null when the closing tag is missing
            // or comes before the opening one.
            this.prefix = paramsPart;
        }
    }

    /**
     * Uses the first start tag and the first end tag found anywhere in text. For example, tag "a"
     * in "<a>x</a>" gives start 0, end 4 and substring(3, 4) = "x". Empty text, a missing start
     * tag, or an end tag that is not after the start all give "", and null text throws at
     * length().
     */
    public final String extractTagValue(String text, String tag) {
        String value;
        String start = "<" + tag + ">";
        String end = "</" + tag + ">";
        if (text.length() > 0) {
            int startpos = text.indexOf(start);
            if (startpos >= 0) {
                int endpos = text.indexOf(end);
                if (startpos < endpos) {
                    value = text.substring(start.length() + startpos, endpos);
                } else {
                    value = "";
                }
            } else {
                value = "";
            }
        } else {
            value = "";
        }
        return value;
    }

    // Like extractTagValue, but null when the tag pair is not present in order.
    private String presentTagValue(String text, String tag) {
        // Tells a present-but-empty tag from an absent one: "<A></A>" gives "", while text with no
        // <A> gives null, so callers keep the option's current value.
        int startpos = text.indexOf("<" + tag + ">");
        if (startpos < 0 || text.indexOf("</" + tag + ">") <= startpos) {
            return null;
        }
        return extractTagValue(text, tag);
    }

    public Document2() {
        reset();
    }

    public Document2 getCurrent() {
        return this;
    }

    public Document2 nextDocument() {
        return null;
    }

    public Document2 createEvent() {
        return null;
    }

    public void build() {
    }

    public Date getIssueDate() {
        return this.issueDate;
    }

    /**
     * Types with no case here, such as DocCFeCancelaSAT or DocConsultaJaldeBex, map to
     * "Indefinido".
     */
    public final String getModelName() {
        switch (this.docType) {
            case DocNFCe:
            case DocNFCeContingencia:
                return "NFCe";
            case DocCFeSAT:
            case DocCFeSATassinado:
                return "CFeSAT";
            case DocNFe:
                return "NFe";
            case DocNFSe:
            case DocNFSeContingencia:
                return "NFSe";
            case DocRecibo:
                return "Recibo";
            case DocJaldeBex:
                return "Jaldebex";
            case DocDescartaJaldeBex:
                return "Descarta";
            default:
                return "Indefinido";
        }
    }

    /**
     * Sets docType to DocIndefinido, so subclass constructors assign their own type after calling
     * it.
     */
    public final void reset() {
        this.xml = null;
        this.prefix = null;
        this.documentId = null;
        this.docType = DocType.DocIndefinido;
        this.accessKey = "";
        this.emissionType = 0;
        this.finished = false;
        this.environment = 0;
        this.statusCode = 0;
        this.statusDescription = null;
        this.event = null;
    }

    // MD5 of the XML, or a timestamp-based id when hashing fails
    public final String getDocumentId() {
        // Once documentId is set, whether here or by a subclass (NfceDocument stores the access
        // key in it), it is returned unchanged.
        String str = this.documentId;
        if (str != null) {
            return str;
        }
        try {
            String xml = getXml();
            // A null XML makes getBytes throw; the catch absorbs it and leaves documentId null for
            // the fallback below.
            byte[] input = xml.getBytes("UTF-8");
            byte[] digest = MessageDigest.getInstance("MD5").digest(input);
            // Set only after the digest succeeds; the 16 MD5 bytes become 32 uppercase hex digits,
            // giving a 35-character id.
            this.documentId = "DOC";
            for (int i = 0; i < digest.length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.documentId);
                Object[] objArr = new Object[1];
                // Masking with 255 turns a negative byte such as -1 into 255, which %02X prints as
                // "FF".
                objArr[0] = Integer.valueOf(digest[i] & 255);
                sb.append(String.format("%02X", objArr));
                this.documentId = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.documentId == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("DOC");
            sb2.append(System.currentTimeMillis() / 1000);
            // %02d pads a one-digit value, so 7 becomes "07".
            String form = String.format("%02d", Integer.valueOf(ContextoAplicativo.numeroAleatorio(2)));
            sb2.append(form);
            this.documentId = sb2.toString();
        }
        return this.documentId;
    }

    public enum DocType {
        DocIndefinido,
        DocNFCe,
        DocNFCeContingencia,
        DocCFeSAT,
        DocCFeCancelaSAT,
        DocCFeSATassinado,
        DocNFe,
        DocNFSe,
        DocNFSeContingencia,
        DocRecibo,
        DocJaldeBex,
        DocDescartaJaldeBex,
        DocConsultaJaldeBex,
        DocNFCeParaContingencia,
        DocNFCeParaCancelamento
    }
}
