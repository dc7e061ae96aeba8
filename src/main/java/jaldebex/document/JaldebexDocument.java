/*
 * Sets docType from the root element only: DescartarDocumento gives DocDescartaJaldeBex, Documento
 * gives DocJaldeBex, and any other root keeps DocIndefinido from reset. parse2 always returns 0.
 */
package jaldebex.document;

/**
 * Handles Jaldebex response documents; the absolute paths match only when the element is the root.
 */
public final class JaldebexDocument extends Document2 {
    public JaldebexDocument() {
        reset();
    }

    @Override
    public final int parse2(String content) {
        XmlDocument xmlDocument = new XmlDocument(content);
        this.xml = xmlDocument;
        String element = xmlDocument.getValue("/*[local-name()='DescartarDocumento']");
        if (element != null) {
            this.docType = DocType.DocDescartaJaldeBex;
        } else {
            // Checked only when the root is not DescartarDocumento.
            String element2 = this.xml.getValue("/*[local-name()='Documento']");
            if (element2 != null) {
                this.docType = DocType.DocJaldeBex;
                this.xml.getValue("//DocSitCodigo");
                this.xml.getValue("//SitCodigo");
            }
        }
        return 0;
    }
}
