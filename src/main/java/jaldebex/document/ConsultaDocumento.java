/*
 * Builds a Consulta query document from its public fields. build turns the fields that are set
 * into a <Consulta> XML string and hands it to parse2, which stores the parsed XML and reads tpAmb
 * into environment. build then passes a fixed <ParametrosConsulta> block to parseAdditionalParams.
 * The fields are read only during build, so they must be set before it is called.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;
import jaldebex.util.StringBuilders;
import jaldebex.util.StringConcat;

public final class ConsultaDocumento extends Document2 {
    public String documentModel = null;
    public String version = null;
    public char environmentCode = 0;
    public String issuerCnpj = null;
    public String series = null;
    public int startNumber = 0;
    public int endNumber = 0;

    public ConsultaDocumento() {
        reset();
        // Set after reset, because reset would otherwise leave docType as DocIndefinido.
        this.docType = Document2.DocType.DocJaldeBex;
    }

    @Override
    public final void build() {
        // Each optional element is written only when its field is non-null or non-zero, and in a
        // fixed order with Serie last, after the numbers. For example, environmentCode '2' and
        // startNumber 10 with nothing else set give
        // <Consulta><tpAmb>2</tpAmb><NumeroInicial>10</NumeroInicial></Consulta>.
        String content = "<Consulta>";
        String content2 = this.documentModel;
        if (content2 != null) {
            content = StringBuilders.concat("<Consulta>", "<ModeloDocumento>").append(this.documentModel).append("</ModeloDocumento>").toString();
        }
        if (this.version != null) {
            content = StringBuilders.concat(content, "<Versao>").append(this.version).append("</Versao>").toString();
        }
        if (this.environmentCode != 0) {
            content = StringBuilders.concat(content, "<tpAmb>").append(this.environmentCode).append("</tpAmb>").toString();
        }
        if (this.issuerCnpj != null) {
            content = StringBuilders.concat(content, "<CnpjEmissor>").append(this.issuerCnpj).append("</CnpjEmissor>").toString();
        }
        if (this.startNumber != 0) {
            content = StringBuilders.concat(content, "<NumeroInicial>").append(this.startNumber).append("</NumeroInicial>").toString();
        }
        if (this.endNumber != 0) {
            content = StringBuilders.concat(content, "<NumeroFinal>").append(this.endNumber).append("</NumeroFinal>").toString();
        }
        if (this.series != null) {
            content = StringBuilders.concat(content, "<Serie>").append(this.series).append("</Serie>").toString();
        }
        parse2(content + "</Consulta>");
        // This block has no <ParametrosAdicionais> tag, so parseAdditionalParams leaves options
        // untouched and stores the whole block in prefix.
        String str = "" + "<ParametrosConsulta>";
        parseAdditionalParams(StringConcat.concat(StringConcat.concat(StringConcat.concat(StringConcat.concat(StringConcat.concat(StringConcat.concat(str, "<Situacao>S</Situacao>"), "<XMLCompleto>S</XMLCompleto>"), "<XMLLink>S</XMLLink>"), "<PDFBase64>S</PDFBase64>"), "<PDFLink>S</PDFLink>"), "<Eventos>N</Eventos>") + "</ParametrosConsulta>");
    }

    @Override
    public final int parse2(String content) {
        XmlDocument xmlDocument = new XmlDocument(content);
        this.xml = xmlDocument;
        xmlDocument.refreshText();
        // When the query has no tpAmb element, environment keeps its previous value.
        String sTpAmb = this.xml.getValue("//*[local-name()='tpAmb']");
        if (sTpAmb != null) {
            this.environment = ContextoAplicativo.atoi(sTpAmb);
        }
        return 0;
    }

    @Override
    public final Document2 nextDocument() {
        return null;
    }

    @Override
    public final Document2 getCurrent() {
        return this;
    }

    @Override
    public final Document2 createEvent() {
        return null;
    }
}
