/*
 * Wraps one returned document: its model, number, series, access key, protocol, event fields, PDF
 * and XML content as Base64 text or download references, authorisation time, digest value, printer
 * and a status code with description. Documento and Situacao are non-static inner classes, so
 * creating one needs an enclosing instance, e.g. retorno.new Documento(...).
 */
package br.com.lorsavan.tabvarejo.dm;

public class RetornoMigrate {
/**
 * The field shares its type's name; in expressions inside this class, Documento means the field.
 */
public Documento Documento;

	public RetornoMigrate(Documento documento) {
		Documento = documento;
	}

	public RetornoMigrate() {
	}

	public Documento getDocumento() {
		return Documento;
	}

	public void setDocumento(Documento documento) {
		Documento = documento;
	}

	public class Documento {
public String DocModelo;
public String DocNumero;
public String DocSerie;
public String DocChaAcesso;
public String DocProtocolo;
public String DocEvenSeq;
public String DocEveTp;
public String DocEveId;

public String DocPDFBase64;
public String DocPDFDownload;

public String DocDhAut;
public String DocDigestValue;

public String DocXMLBase64;
public String DocXMLDownload;
public String DocImpressora;

public Situacao Situacao;

/**
 * Only a full constructor is declared, so every field must be passed, null where unknown.
 */
public Documento(String docModelo, String docNumero, String docSerie, String docChaAcesso, String docProtocolo, String docEvenSeq, String docEveTp, String docEveId, String docPDFBase64, String docPDFDownload, String docDhAut, String docDigestValue, String docXMLBase64, String docXMLDownload, String docImpressora, Situacao situacao) {
    DocModelo = docModelo;
    DocNumero = docNumero;
    DocSerie = docSerie;
    DocChaAcesso = docChaAcesso;
    DocProtocolo = docProtocolo;
    DocEvenSeq = docEvenSeq;
    DocEveTp = docEveTp;
    DocEveId = docEveId;
    DocPDFBase64 = docPDFBase64;
    DocPDFDownload = docPDFDownload;
    DocDhAut = docDhAut;
    DocDigestValue = docDigestValue;
    DocXMLBase64 = docXMLBase64;
    DocXMLDownload = docXMLDownload;
    DocImpressora = docImpressora;
    Situacao = situacao;
}

public class Situacao {
    public String SitCodigo;
    public String SitDescricao;

    public Situacao(String sitCodigo, String sitDescricao) {
        SitCodigo = sitCodigo;
        SitDescricao = sitDescricao;
    }
}

}
}
