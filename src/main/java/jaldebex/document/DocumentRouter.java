/*
 * Recognises which kind of document an XML string is and creates the matching Document2 subclass
 * for it. detectType looks for marker elements in a fixed order. createFor maps the detected type
 * to a new NfceDocument, SatDocument, CancelDocument, JaldebexDocument or NfseDocument and calls
 * its parse2. For any other case, a DocumentRouter itself serves as a plain holder of the XML and
 * the detected type.
 */
package jaldebex.document;

public final class DocumentRouter extends Document2 {
    /**
     * The last document built by createFor; each call replaces it.
     */
    public Document2 document;

    public DocumentRouter() {
        reset();
        this.document = null;
    }

    @Override
    public final int parse2(String content) {
        this.docType = detectType(content);
        XmlDocument xmlDocument = new XmlDocument(content);
        this.xml = xmlDocument;
        xmlDocument.refreshText();
        return 0;
    }

    public final Document2 createFor(String content) {
        DocType doctype = detectType(content);
        // NFCe and NFe share NfceDocument; discard, query and undefined types fall through to a
        // plain DocumentRouter.
        if (doctype != DocType.DocNFCe && doctype != DocType.DocNFe) {
            if (doctype == DocType.DocCFeCancelaSAT) {
                this.document = new CancelDocument();
            } else if (doctype == DocType.DocCFeSAT) {
                this.document = new SatDocument();
            } else if (doctype == DocType.DocJaldeBex) {
                this.document = new JaldebexDocument();
            } else if (doctype == DocType.DocNFSe) {
                this.document = new NfseDocument();
            } else {
                this.document = new DocumentRouter();
            }
            this.document.parse2(content);
            return this.document;
        }
        this.document = new NfceDocument();
        this.document.parse2(content);
        return this.document;
    }

    // Determines the document kind from its root elements and model codes
    public final DocType detectType(String content) {
        // The checks run in order and the first marker found wins, so a string holding both NFe
        // and CFe elements is typed by NFe. A null from getValue counts as the element being
        // absent, and the // paths match at any depth.
        DocType result = DocType.DocIndefinido;
        XmlDocument xml = new XmlDocument(content);
        String element = xml.getValue("//*[local-name()='Envio']");
        if (element != null) {
            String value = xml.getValue("//*[local-name()='ModeloDocumento']");
            // Inside Envio, a missing ModeloDocumento gives an undefined type. Model 65 means NFCe, 55
            // means NFe, and any other value is undefined.
            if ("NFCe".equals(value)) {
                String sIdentModelo2 = xml.getValue("//*[local-name()='ide']/*[local-name()='mod']");
                if (sIdentModelo2 == null) {
                    return result;
                }
                if (sIdentModelo2.equals("65")) {
                    return DocType.DocNFCe;
                }
                if (!sIdentModelo2.equals("55")) {
                    return result;
                }
            } else {
                if (!"NFSE".equals(value) && !"NFSe".equals(value)) {
                    return result;
                }
                return DocType.DocNFSe;
            }
        } else {
            // Outside Envio, an NFe element is judged by ide/mod the same way: 65 gives NFCe, 55
            // falls through to the NFe return at the end, and any other value or a missing mod is
            // undefined.
            String element2 = xml.getValue("//*[local-name()='NFe']");
            if (element2 != null) {
                String sIdentModelo3 = xml.getValue("//*[local-name()='ide']/*[local-name()='mod']");
                if (sIdentModelo3 == null) {
                    return result;
                }
                if (sIdentModelo3.equals("65")) {
                    return DocType.DocNFCe;
                }
                if (!sIdentModelo3.equals("55")) {
                    return result;
                }
            } else {
                String element3 = xml.getValue("//*[local-name()='CFe']");
                if (element3 != null) {
                    return DocType.DocCFeSAT;
                }
                String element4 = xml.getValue("//*[local-name()='CFeCanc']");
                if (element4 != null) {
                    return DocType.DocCFeCancelaSAT;
                }
                // A DescartarDocumento request is typed DocJaldeBex here; JaldebexDocument.parse2
                // later refines a root DescartarDocumento to DocDescartaJaldeBex.
                String element5 = xml.getValue("//*[local-name()='DescartarDocumento']");
                if (element5 != null) {
                    return DocType.DocJaldeBex;
                }
                String element6 = xml.getValue("//*[local-name()='EnvioEvento']");
                if (element6 != null) {
                    // An EnvioEvento whose ModeloDocumento is exactly CFe is a SAT cancellation;
                    // any other or missing model is a Jaldebex discard.
                    if (!"CFe".equals(xml.getValue("//*[local-name()='ModeloDocumento']"))) {
                        return DocType.DocDescartaJaldeBex;
                    }
                    return DocType.DocCFeCancelaSAT;
                }
                String element7 = xml.getValue("//*[local-name()='Documento']");
                if (element7 != null) {
                    return DocType.DocJaldeBex;
                }
                String element8 = xml.getValue("//*[local-name()='Consulta']");
                if (element8 == null) {
                    element8 = xml.getValue("//*[local-name()='ConsultaEmpresa']");
                }
                if (element8 != null) {
                    return DocType.DocConsultaJaldeBex;
                }
                return result;
            }
        }
        // Reached only from the two model-55 paths above.
        return DocType.DocNFe;
    }
}
