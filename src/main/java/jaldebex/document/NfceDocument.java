/*
 * Wraps an NfceProcessor to load, prepare and follow up NFC-e and NF-e notes. parse2 loads the
 * incoming XML into a new processor and copies its identifiers through loadFromSource. build then
 * asks the processor for the prepared XML, records any rejection and runs the license checks on
 * it. When a note has to change course, loadContingency regenerates it in emission type 9 and
 * returns a DescartarDocumento request for the old one; nextDocument returns such a request with
 * no substitute, and createEvent wraps a nonzero status in a Documento receipt. parse2 must run
 * first, because the other methods read source.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;
import jaldebex.util.StringBuilders;
import jaldebex.util.StringConcat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class NfceDocument extends Document2 {
    /**
     * Created by parse2; getIssueDate, build and loadFromSource read it, so parse2 must run before
     * them.
     */
    public NfceProcessor source;

    public NfceDocument() {
        reset();
        this.source = null;
        this.docType = DocType.DocNFCe;
    }

    @Override
    public final int parse2(String content) {
        String contData = null;
        this.source = new NfceProcessor();
        boolean contingencyDoc = false;
        // The input must be at least 14 characters, the length of "<Contingencia>", or substring
        // throws. Text wrapped in <Contingencia>...</Contingencia> is unwrapped and marked
        // DocNFCeParaCancelamento.
        if (content.substring(0, "<Contingencia>".length()).equals("<Contingencia>")) {
            int pos = content.indexOf("</Contingencia>");
            if (pos > 0) {
                contData = content.substring("<Contingencia>".length(), pos);
                if (contData != null) {
                    contingencyDoc = true;
                    this.docType = DocType.DocNFCeParaCancelamento;
                    content = contData;
                }
            }
        }
        this.source.loadDocument(content);
        loadFromSource();
        // Emission type 9 overrides either type set above, including the wrapped case.
        if (this.source.emissionType == 9) {
            this.docType = DocType.DocNFCeParaContingencia;
        }
        // Only a wrapped note gets its xml here; otherwise xml is left as it was, normally null,
        // so build prepares it.
        if (contingencyDoc) {
            this.xml = this.source.document;
            return 1;
        }
        return 1;
    }

    @Override
    public final Document2 nextDocument() {
        // A null substitute means the request carries no NumeroSubstituta or SerieSubstituta.
        return buildDiscardDocument(null);
    }

    @Override
    public final void build() {
        if (!this.finished) {
            this.source.numberAssigned = false;
        }
        // Preparation runs only once: when xml is already set, as for a wrapped contingency note,
        // build skips preparation and the checks. build always passes 1 to prepareDocument, where
        // loadContingency passes its cscId.
        if (this.xml == null) {
            this.xml = this.source.prepareDocument(1);
            if (this.options.loadOnBuild) {
                loadFromSource();
            }
            if (this.source.getErrorCode() != 0) {
                String description;
                int erroCode = this.source.getErrorCode();
                NfceProcessor processor = this.source;
                int errorCode = processor.getErrorCode();
                int i = 0;
                // Looks up the message for the error code; a zero code ends the table
                while (true) {
                    // The rejection list must end with a code-0 entry, which stops the scan; an
                    // error code with no entry yields "Erro desconhecido".
                    if (((NfceProcessor.Rejection) processor.rejections.get(i)).code == 0) {
                        description = "Erro desconhecido";
                        break;
                    }
                    if (((NfceProcessor.Rejection) processor.rejections.get(i)).code == errorCode) {
                        description = ((NfceProcessor.Rejection) processor.rejections.get(i)).message;
                        break;
                    }
                    i++;
                }
                this.statusCode = erroCode;
                this.statusDescription = description;
            }
            XmlDocument document = this.xml;
            if (document != null) {
                // License checks run in this order: model, issue date, emitter CNPJ, series. The
                // first failure sets status 999 and ends the checks, replacing any rejection
                // status set above.
                if (!ContextoAplicativo.verificaModelo("NFCe")) {
                    this.statusCode = 999;
                    this.statusDescription = "Erro licenca - modelo";
                    return;
                }
                Date issueDate = getIssueDate();
                // A note with no parsable dhEmi skips the date check.
                if (issueDate != null && !ContextoAplicativo.verificaData(issueDate)) {
                    this.statusCode = 999;
                    this.statusDescription = "Erro licenca - data";
                    return;
                }
                String cnpj = this.xml.getValue("//*[local-name()='emit']/*[local-name()='CNPJ']");
                if (cnpj != null && !ContextoAplicativo.verificaCNPJ(cnpj)) {
                    this.statusCode = 999;
                    this.statusDescription = "Erro licenca - emissor";
                    return;
                }
                String serie = this.xml.getValue("//*[local-name()='ide']/*[local-name()='serie']");
                if (serie != null) {
                    // A non-numeric serie makes parseLong throw NumberFormatException out of
                    // build.
                    long xmplic = Long.parseLong(serie);
                    if (!ContextoAplicativo.verificaSerie(xmplic)) {
                        this.statusCode = 999;
                        this.statusDescription = "Erro licenca - serie";
                    }
                }
            }
        }
    }

    @Override
    public final Document2 getCurrent() {
        Document2 document2;
        // Once finished is true the note is no longer current, so callers get null.
        if (!this.finished) {
            document2 = this;
        } else {
            document2 = null;
        }
        return document2;
    }

    @Override
    public final Date getIssueDate() {
        Date result;
        if (this.issueDate != null) {
            result = this.issueDate;
        } else {
            result = null;
        }
        if (result == null) {
            String date = null;
            if (this.source.document != null) {
                date = this.source.document.getValue("//*[local-name()='ide']/*[local-name()='dhEmi']");
            }
            if (date != null) {
                try {
                    // XXX accepts an offset such as -03:00. A parse failure is printed and leaves
                    // issueDate null, so the next call tries again.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    result = df.parse(date);
                    this.issueDate = result;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public final Document2 createEvent() {
        ReceiptDocument result;
        // Only a note with a nonzero status produces a receipt; a zero status returns null.
        if (this.statusCode != 0) {
            String prefix;
            // Model 55 is labelled NFe; any other model is labelled NFCe.
            if (this.source.modelNumber == 55) {
                prefix = StringConcat.concat("", "<Documento><DocModelo>NFe</DocModelo>");
            } else {
                prefix = StringConcat.concat("", "<Documento><DocModelo>NFCe</DocModelo>");
            }
            if (this.source != null) {
                prefix = StringBuilders.concat(prefix, "<DocNumero>").append(this.source.nfNumber).append("</DocNumero>").toString();
                prefix = StringBuilders.concat(prefix, "<DocSerie>").append(this.source.series).append("</DocSerie>").toString();
                prefix = StringBuilders.concat(prefix, "<DocChaAcesso>").append(this.source.getAccessKey()).append("</DocChaAcesso>").toString();
            }
            String content = StringConcat.concat(prefix, "<DocProtocolo /><DocEvenSeq>0</DocEvenSeq><DocEveTp>0</DocEveTp><DocEveId /><DocPDFBase64 /><DocPDFDownload /><DocDhAut /><DocDigestValue></DocDigestValue><DocXMLBase64 /><DocXMLDownload /><DocImpressora />");
            String content2 = StringConcat.concat(content, "<Situacao>");
            content2 = StringBuilders.concat(content2, "<SitCodigo>").append(this.statusCode).append("</SitCodigo>").toString();
            // Escaping &, < and > keeps the description valid inside the element; a null
            // description is written as the text "null".
            content2 = StringBuilders.concat(content2, "<SitDescricao>").append(String.valueOf(this.statusDescription).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</SitDescricao>").toString();
            String content3 = StringConcat.concat(StringConcat.concat(content2, "</Situacao>"), "</Documento>");
            result = new ReceiptDocument();
            result.parse2(content3);
        } else {
            result = null;
        }
        return result;
    }

    public final void loadFromSource() {
        NfceProcessor nfceProcessor = this.source;
        if (nfceProcessor != null) {
            // The processor's getUfCode result goes into accessKey and its getAccessKey result
            // into documentId, so getDocumentId returns that key instead of an MD5. Null results
            // leave both fields as they were.
            String ufCode2 = nfceProcessor.getUfCode();
            if (ufCode2 != null) {
                this.accessKey = ufCode2;
            }
            String accessKey = this.source.getAccessKey();
            if (accessKey != null) {
                this.documentId = accessKey;
            }
            String sTpAmb = this.source.document.getValue("//*[local-name()='tpAmb']");
            // A missing tpAmb or tpEmis resets the field to 0.
            this.environment = sTpAmb != null ? ContextoAplicativo.atoi(sTpAmb) : 0;
            String sTpEmis = this.source.document.getValue("//*[local-name()='tpEmis']");
            this.emissionType = sTpEmis != null ? ContextoAplicativo.atoi(sTpEmis) : 0;
        }
    }

    public final SatDocument toSat() {
        String satXml;
        SatDocument result = null;
        NfceProcessor nfceProcessor = this.source;
        // Returns null when there is no processor or the conversion returns null; otherwise the
        // SAT XML is reparsed into a new SatDocument.
        if (nfceProcessor != null && (satXml = nfceProcessor.convertToSat()) != null) {
            XmlDocument document = new XmlDocument(satXml);
            if (document != null) {
                SatDocument result2 = new SatDocument();
                result2.parse2(document.toString());
                result = result2;
            }
        }
        return result;
    }

    public final Document2 loadContingency(int cscId) {
        NfceDocument nfceDocument = null;
        if (this.source != null) {
            // Snapshot of the current XML, parsed into a separate NfceDocument before the
            // processor is switched, so the discard request below describes the old note.
            String xmlText = getXml();
            if (xmlText != null) {
                nfceDocument = new NfceDocument();
                nfceDocument.parse2(xmlText);
            }
            // Only model 65 notes that are not already in emission type 9 are switched.
            if (this.source.modelNumber == 65 && this.source.emissionType != 9) {
                this.source.emissionType = 9;
                if (this.source.document != null) {
                    // Clearing the processed output and the number assignment forces
                    // prepareDocument to generate fresh XML.
                    this.source.processedDocument = null;
                    this.source.numberAssigned = false;
                }
            }
            this.xml = this.source.prepareDocument(cscId);
            Document2 ev = null;
            if (nfceDocument != null) {
                // The snapshot's xml is normally null after parse2, so its discard request reads
                // the old note from the snapshot's own processor and names the new note as
                // substitute. If the old note was already type 9, its number is dropped and the
                // request is null.
                ev = nfceDocument.buildDiscardDocument(this.xml);
            }
            // When preparation yields no XML, the method returns null even if a discard request
            // was built.
            if (this.xml != null) {
                this.docType = DocType.DocNFCeContingencia;
                loadFromSource();
                return ev;
            }
        }
        return null;
    }

    // Builds a DescartarDocumento request for this note, optionally naming the substitute note
    public final Document2 buildDiscardDocument(XmlDocument substitute) {
        // The prepared xml takes priority over the processor's loaded document.
        XmlDocument doc = this.xml;
        if (doc == null) {
            doc = this.source.document;
        }
        DocumentRouter discard = null;
        if (doc == null) {
            return null;
        }
        String substituteSerie;
        String substituteNumber;
        if (substitute != null) {
            substituteSerie = substitute.getValue("//*[local-name()='ide']/*[local-name()='serie']");
            substituteNumber = substitute.getValue("//*[local-name()='ide']/*[local-name()='nNF']");
        } else {
            substituteNumber = null;
            substituteSerie = null;
        }
        doc.getValue("/Envio");
        String nfeNode = doc.getValue("/*[local-name()='NFe']");
        String modelDocument = "NFCe";
        String tpAmb;
        String cnpj;
        String serie;
        String nNF;
        String tpEmis;
        // Fields are read only when the root is NFe; any other root leaves them null, so no
        // request is built.
        if (nfeNode != null) {
            tpAmb = doc.getValue("//*[local-name()='ide']/*[local-name()='tpAmb']");
            cnpj = doc.getValue("//*[local-name()='emit']/*[local-name()='CNPJ']");
            serie = doc.getValue("//*[local-name()='ide']/*[local-name()='serie']");
            nNF = doc.getValue("//*[local-name()='ide']/*[local-name()='nNF']");
            String mod = doc.getValue("//*[local-name()='ide']/*[local-name()='mod']");
            tpEmis = doc.getValue("//*[local-name()='ide']/*[local-name()='tpEmis']");
            if (mod.equals("55")) {
                modelDocument = "NFe";
            }
        } else {
            tpEmis = null;
            nNF = null;
            serie = null;
            tpAmb = null;
            cnpj = null;
        }
        // A type-9 note has its number dropped, which blocks the request.
        if (tpEmis != null && Integer.parseInt(tpEmis) == 9) {
            nNF = null;
        }
        // Empty or zero values count as absent, for example "000", which parseInt reads as 0.
        if (nNF != null && (nNF.length() == 0 || Integer.parseInt(nNF) == 0)) {
            nNF = null;
        }
        if (serie != null && (serie.length() == 0 || Integer.parseInt(serie) == 0)) {
            serie = null;
        }
        String result;
        if (tpAmb != null && cnpj != null && serie != null && nNF != null) {
            String content = StringConcat.concat("", "<DescartarDocumento>") + "<ModeloDocumento>" + modelDocument + "</ModeloDocumento>";
            content = content + "<tpAmb>" + tpAmb + "</tpAmb>";
            content = content + "<CNPJ_emit>" + cnpj + "</CNPJ_emit>";
            content = content + "<Numero>" + nNF + "</Numero>";
            content = content + "<Serie>" + serie + "</Serie>";
            // Substitute elements are written only when both substitute values were found.
            if (substituteNumber != null && substituteSerie != null) {
                content = content + "<NumeroSubstituta>" + substituteNumber + "</NumeroSubstituta>";
                content = content + "<SerieSubstituta>" + substituteSerie + "</SerieSubstituta>";
            }
            result = StringConcat.concat(content, "</DescartarDocumento>");
        } else {
            result = null;
        }
        if (result != null) {
            discard = new DocumentRouter();
            // detectType sees a DescartarDocumento root and gives DocJaldeBex.
            discard.docType = discard.detectType(result);
            discard.xml = new XmlDocument(result);
            discard.xml.refreshText();
        }
        return discard;
    }
}
