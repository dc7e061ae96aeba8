/*
 * Turns a cancellation request into a CFeCanc document ready to send to the SAT. The key to cancel
 * is taken from the chCanc attribute of a CFeCanc, or else from ChaAcesso in an EnvioEvento. A
 * CFeCanc that already carries a SignatureValue is kept as it is and retyped as DocCFeSATassinado.
 * Otherwise a fresh CFeCanc is built from that key, the CNPJSW, ASSINATURA_AC and NUMERO_CAIXA
 * settings and any dest CPF or CNPJ, and it replaces the parsed input. parse2 returns 1 in every
 * case.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

public final class CancelDocument extends Document2 {
    /**
     * Key of the CFe being canceled; it is null when the input has neither form.
     */
    public String canceledKey = null;

    public CancelDocument() {
        reset();
        this.docType = DocType.DocCFeCancelaSAT;
    }

    @Override
    public final int parse2(final String docData) {
        // These settings are read before parsing; a null value leaves the matching CNPJ or signAC
        // element out.
        String cnpj = ContextoAplicativo.variaveis.getValue("CNPJSW");
        String signAc = ContextoAplicativo.variaveis.getValue("ASSINATURA_AC");

        this.xml = new XmlDocument(docData);
        // Makes xmlText match the parsed DOM before any lookup or early return.
        this.xml.refreshText();

        canceledKey = null;

        // tpAmb is matched by local name anywhere, so it is found in namespaced input too.
        String ambiente = this.xml.getValue("//*[local-name()='tpAmb']");
        if (ambiente != null) {
            this.environment = ContextoAplicativo.atoi(ambiente);
        }

        // This absolute path matches only a CFeCanc root whose infCFe has chCanc.
        this.canceledKey = this.xml.getValue("/CFeCanc/infCFe/@chCanc");
        if (canceledKey == null) {
            // otherwise take the key from an EnvioEvento document
            String data = this.xml.getValue("/EnvioEvento/Evento/ChaAcesso");
            if (data != null) {
                this.canceledKey = "";
                // A 44-character ChaAcesso gets "CFe" prepended, making 47 characters; any other
                // length is kept as given.
                if (data.length() == 44) {
                    this.canceledKey = "CFe";
                }
                this.canceledKey += data;
            }
        } else {
            String check = "//*[local-name()='Signature']/*[local-name()='SignatureValue']";
            String aux = this.xml.getValue(check);
            // An already-signed CFeCanc returns before the rebuild, so the signed text is sent
            // unchanged.
            if (aux != null) {
                if (aux.length() > 0) {
                    // documento de cancelamento ja assinado
                    this.docType = DocType.DocCFeSATassinado;
                    return 1;
                }
            }
        }

        // Unlike the tpAmb lookup, these paths use plain names, so they match only dest elements
        // without a namespace.
        String destCPF = this.xml.getValue("//dest/CPF");
        String destCNPJ = this.xml.getValue("//dest/CNPJ");

        String auxNumeroCaixa = ContextoAplicativo.variaveis.getValue("NUMERO_CAIXA");
        int numeroCaixa = 0;
        if (auxNumeroCaixa != null) {
            numeroCaixa = ContextoAplicativo.atoi(auxNumeroCaixa);
        }

        // With no key found, the parsed input stays as the document and the method still returns
        // 1.
        if (this.canceledKey != null) {
            XmlBuilder xml = new XmlBuilder();
            xml.startDocument();
            xml.openElement("CFeCanc");
            xml.openElement("infCFe");
            // -- início entidade 1 --
            xml.addAttribute("chCanc", this.canceledKey); // key of the document being canceled
            xml.openElement("ide");
            if (cnpj != null) {
                xml.addTextElement("CNPJ", cnpj);
            }
            if (signAc != null) {
                xml.addTextElement("signAC", signAc);
            }
            // The till number is padded to three digits: 7 becomes "007", and a missing
            // NUMERO_CAIXA gives "000".
            xml.addTextElement("numeroCaixa", String.format("%03d", new Object[]{Integer.valueOf(numeroCaixa)}));
            xml.closeElement(); // ide
            // -- fim entidade 1 --

            // -- início entidade 2 --
            // nota de cancelamento não contempla os dados do emitente!
            xml.openElement("emit");
            xml.closeElement(); // emit
            // -- fim entidade 2 --

            // -- início entidade 3 --
            xml.openElement("dest");
            if (destCPF != null) {
                xml.addTextElement("CPF", destCPF);
            }
            if (destCNPJ != null) {
                xml.addTextElement("CNPJ", destCNPJ);
            }
            xml.closeElement(); // dest
            // -- fim entidade 3 --

            // -- início entidade 4 --
            xml.openElement("total");
            // total is left empty as well.
            xml.closeElement(); // total
            // -- fim entidade 4 --

            xml.closeElement(); // infCFe
            xml.closeElement(); // CFeCanc
            String s = xml.toXmlString();
            // If serialization yields null, the parsed input stays as the document.
            if (s != null) {
                this.xml = new XmlDocument(s);
                this.xml.refreshText();
            }
        }

        return 1;
    }
}
