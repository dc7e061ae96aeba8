/*
 * Parses a receipt and finds the fiscal document embedded in it, loading that into xmlDoc and
 * classifying it into documentType. parse2 returns 1 for empty input or for any exception, which
 * is logged as an error, and 0 otherwise; documentType stays 1 and xmlDoc is cleared when no known
 * document is found.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;
import jaldebex.util.Logger2;

public final class ReceiptDocument extends Document2 {
	public int documentType = 1;
	public XmlDocument xmlDoc = null;

	public ReceiptDocument() {
		this.reset();
	}

	@Override
	public final int parse2(String xmlString) {
		try {
			XmlDocument recibo;
			if (xmlString == null || xmlString.isEmpty()) return 1;

			// modelo do proprio documento
			this.docType = DocType.DocRecibo;

			// recibo
			recibo = this.xml = new XmlDocument(xmlString);

			xmlDoc = new XmlDocument();
			// The embedded document is looked for as DocXMLBase64, then DocXML, then the same two
			// inside the text of a Documento element; whatever is found goes through loadBase64,
			// and with nothing found the receipt itself is loaded.
			String valorDocEmbutido = recibo.getValue("//DocXMLBase64");
			if (valorDocEmbutido == null || valorDocEmbutido.isEmpty()) {
				valorDocEmbutido = xml.getValue("//DocXML");
			}

			if (valorDocEmbutido == null || valorDocEmbutido.isEmpty()) {
				valorDocEmbutido = xml.getValue("//Documento");
				if (valorDocEmbutido != null && !valorDocEmbutido.isEmpty()) {
					xmlDoc.load(valorDocEmbutido);

					valorDocEmbutido = xmlDoc.getValue("//DocXMLBase64");
					if (valorDocEmbutido == null || valorDocEmbutido.isEmpty()) {
						valorDocEmbutido = xmlDoc.getValue("//DocXML");
					}
				}
			}

			if (valorDocEmbutido == null || valorDocEmbutido.isEmpty()) {
				xmlDoc.load(xmlString);
			} else {
				xmlDoc.loadBase64(valorDocEmbutido);
			}

			String tpAmb = xmlDoc.getValue("//*[local-name()='tpAmb']");
			if (tpAmb != null && !tpAmb.isEmpty()) {
				this.environment = ContextoAplicativo.atoi(tpAmb);
			}

			String mod;
			// Codes: 2 for model 65 with cStat 100, 3 for model 65 with cStat 108 or 109, 4 for a
			// CFe, 5 for a CFeCanc, 6 for model 55, 7 for an RPS batch reply with a NumeroLote.
			mod = xmlDoc.getValue("/*[local-name()='nfeProc']/*[local-name()='NFe']/*[local-name()='infNFe']/*[local-name()='ide']/*[local-name()='mod']");
			if (mod == null || mod.isEmpty()) {
				mod = xmlDoc.getValue("/*[local-name()='CFe']/*[local-name()='infCFe']/*[local-name()='ide']/*[local-name()='cUF']");
				if (mod == null || mod.isEmpty()) {
					mod = xmlDoc.getValue("/*[local-name()='CFeCanc']/*[local-name()='infCFe']/*[local-name()='ide']/*[local-name()='cUF']");
					if (mod == null || mod.isEmpty()) {
						String lote = xmlDoc.getValue("//EnviarLoteRpsResposta/NumeroLote");
						if (lote != null && !lote.isEmpty()) {
							this.documentType = 7;
						}
					} else {
						this.documentType = 5;
					}
				} else {
					this.documentType = 4;
				}
			} else {
				if (mod.equals("65")) {
					mod = xmlDoc.getValue("/*[local-name()='nfeProc']/*[local-name()='protNFe']/*[local-name()='infProt']/*[local-name()='cStat']");
					if (mod != null && !mod.isEmpty()) {
						// A non-numeric cStat throws and makes parse2 return 1.
						int codigo = Integer.parseInt(mod);
						if (codigo == 100) {
							this.documentType = 2;
						} else if (codigo == 108 || codigo == 109) {
							this.documentType = 3;
						}
					}
				} else if (mod.equals("55")) {
					this.documentType = 6;
				}
			}

			// se nao for identificado, limpa
			if (this.documentType == 1)
				xmlDoc = null;

		} catch (Exception ex) {
			Logger2.log(Logger2.Level2.ERROR, ex.getMessage());
			return 1;
		}

		return 0;
	}
}
