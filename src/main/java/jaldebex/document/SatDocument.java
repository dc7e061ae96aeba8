/*
 * Reads a CFe-SAT document: parse2 loads the XML and copies the cUF value into accessKey, the
 * infCFe Id attribute into documentId and tpAmb into environment, and marks the type signed when a
 * non-empty SignatureValue exists. Missing values leave fields unchanged, and it always returns 0.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

public final class SatDocument extends Document2 {
	public SatDocument() {
		this.reset();
		this.docType = DocType.DocCFeSAT;
	}

	@Override
	public final int parse2(String xmlString) {
		this.xml = new XmlDocument(xmlString);

		// codigo da UF
		String str = this.xml.getValue("//*[local-name()='ide']/*[local-name()='cUF']");
		if (str != null) this.accessKey = str;

		// id interno do documento
		str = this.xml.getValue("//*[local-name()='infCFe']/@*[local-name()='Id']");
		if (str != null) this.documentId = str;

		// verifica se assinado
		str = this.xml.getValue("//*[local-name()='Signature']/*[local-name()='SignatureValue']");
		if (str != null) {
			if (str.length() > 0) {
				this.docType = DocType.DocCFeSATassinado;
			}
		}
		// ambiente
		str = this.xml.getValue("//*[local-name()='tpAmb']");
		if (str != null)
			this.environment = ContextoAplicativo.atoi(str);

		return 0;
	}
}
