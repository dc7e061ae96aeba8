package com.altania.e1.Impressora.XML;

import com.altania.e1.Impressora.Utilidades.Utilidades;

/**
 * Reader of the SAT cancellation CF-e (CFeCanc). infCFe carries the key of the cancelled CF-e in
 * chCanc and its date and time in dEmi/hEmi; ide holds the cancellation's own.
 */
public class ImplementacaoOBJXMLCANCELAMENTO extends ImplementacaoOBJXML {

	private String nomeFantasia = "";
	private String razaoSocial = "";
	private String endereco = "";
	private String CNPJ = "";
	private String IE = "";
	private String IM = "";
	private String nCfe = "";
	private String numSerieSAT = "";
	private String CPF_CNPJ = "";
	private String vCfe = "";
	private String dtHrEmissao = "";
	private String dtHrCupomACancelar = "";
	private String chaveAcesso = "";
	private String chaveAcessoACancelar = "";
	private String assQRCode = "";

	public ImplementacaoOBJXMLCANCELAMENTO(byte[] xml) {
		super(xml);
	}

	public String GetNomeFantasia() { return nomeFantasia; }
	public String GetRazaoSocial() { return razaoSocial; }
	public String GetEndereco() { return endereco; }
	public String GetCNPJ() { return CNPJ; }
	public String GetIE() { return IE; }
	public String GetIM() { return IM; }
	public String GetNCfe() { return nCfe; }
	public String GetNumSerieSAT() { return numSerieSAT; }
	public String GetCPF_CNPJ() { return CPF_CNPJ; }
	public String GetVCfe() { return vCfe; }
	public String GetDtHrEmissao() { return dtHrEmissao; }
	public String GetDtHrCupomACancelar() { return dtHrCupomACancelar; }
	public String GetChaveAcesso() { return chaveAcesso; }
	public String GetChaveAcessoACancelar() { return chaveAcessoACancelar; }
	public String GetAssQRCode() { return assQRCode; }

	/** Reads every field; false when the document has no CFeCanc|infCFe. */
	public boolean ConstroiObj() {
		if (doc == null || getProp("CFeCanc|infCFe|Id").isEmpty())
			return false;
		String raiz = "CFeCanc|infCFe|";
		nomeFantasia = getValue(raiz + "emit|xFant");
		razaoSocial = getValue(raiz + "emit|xNome");
		String end = getValue(raiz + "emit|enderEmit|xLgr") + " " + getValue(raiz + "emit|enderEmit|nro") + " "
				+ getValue(raiz + "emit|enderEmit|xCpl") + " " + getValue(raiz + "emit|enderEmit|xBairro") + " "
				+ getValue(raiz + "emit|enderEmit|xMun");
		String uf = ObtemUF(Utilidades.getInt(getValue(raiz + "ide|cUF")));
		endereco = (end + " " + uf).trim();
		CNPJ = getValue(raiz + "emit|CNPJ");
		IE = getValue(raiz + "emit|IE");
		IM = getValue(raiz + "emit|IM");
		nCfe = getValue(raiz + "ide|nCFe");
		numSerieSAT = getValue(raiz + "ide|nserieSAT");
		CPF_CNPJ = getValue(raiz + "dest|CPF");
		if (CPF_CNPJ.isEmpty())
			CPF_CNPJ = getValue(raiz + "dest|CNPJ");
		vCfe = getValue(raiz + "total|vCFe");
		dtHrEmissao = getValue(raiz + "ide|dEmi") + getValue(raiz + "ide|hEmi");
		dtHrCupomACancelar = getValue(raiz + "dEmi") + getValue(raiz + "hEmi");
		chaveAcesso = getProp(raiz + "Id").replace("CFe", "");
		chaveAcessoACancelar = getProp(raiz + "chCanc").replace("CFe", "");
		assQRCode = getValue(raiz + "ide|assinaturaQRCODE");
		return true;
	}

	/**
	 * Same inputs as ImplementacaoOBJXMLSAT.TradutorXMLSAT: "path=", "base64=", a SAT reply (the
	 * cancellation reply code is 07000) or the XML itself, plain or in Base64.
	 */
	public static String TradutorXMLCancelamentoSAT(String dados) throws Exception {
		if (dados.startsWith("path=")) {
			dados = Utilidades.readFromFile(dados.replaceFirst("path=", ""));
		} else if (dados.startsWith("base64=")) {
			dados = new String(Utilidades.decodeBase64(dados.replaceFirst("base64=", "")));
		}
		if (dados.isEmpty()) {
			throw new Exception("Nenhum dado recebido");
		}
		if (dados.contains("|07000|")) {
			String[] list = dados.split("\\|");
			if (list.length > 6) {
				dados = list[6];
			}
		}
		if (!dados.contains("<CFeCanc>")) {
			dados = new String(Utilidades.decodeBase64(dados));
		}
		if (!dados.contains("<CFeCanc>")) {
			throw new Exception("Nenhum dado obtido");
		}
		return dados;
	}
}
