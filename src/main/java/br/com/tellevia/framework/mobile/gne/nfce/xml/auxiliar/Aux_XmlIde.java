package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <IDE>: os dados de identificacao da NFC-e (UF, numero, serie, modelo, tipo de emissao,
 * serie e numero de contingencia...).
 */
public class Aux_XmlIde extends Tags {

	String cUF = "", cNF = "", nNF = "", natOP = "", indPag = "", Mod = "", Serie = "", tpNF = "",
			idDest = "", cMunFG = "", tpImp = "", tpEmis = "", finNfe = "", indFinal = "", indPres = "",
			verProc = "", indIntermed = "", xJust = "", ctgSerie = "", ctgNNF = "";

	public String getcUF() {
		return cUF;
	}

	public void setcUF(String cUF) {
		this.cUF = cUF;
	}

	public String getcNF() {
		return cNF;
	}

	public void setcNF(String cNF) {
		this.cNF = cNF;
	}

	public String getnNF() {
		return nNF;
	}

	public void setnNF(String nNF) {
		this.nNF = nNF;
	}

	public String getNatOP() {
		return natOP;
	}

	public void setNatOP(String natOP) {
		this.natOP = natOP;
	}

	public String getIndPag() {
		return indPag;
	}

	public void setIndPag(String indPag) {
		this.indPag = indPag;
	}

	public String getMod() {
		return Mod;
	}

	public void setMod(String Mod) {
		this.Mod = Mod;
	}

	public String getSerie() {
		return Serie;
	}

	public void setSerie(String Serie) {
		this.Serie = Serie;
	}

	public String getTpNF() {
		return tpNF;
	}

	public void setTpNF(String tpNF) {
		this.tpNF = tpNF;
	}

	public String getIdDest() {
		return idDest;
	}

	public void setIdDest(String idDest) {
		this.idDest = idDest;
	}

	public String getcMunFG() {
		return cMunFG;
	}

	public void setcMunFG(String cMunFG) {
		this.cMunFG = cMunFG;
	}

	public String getTpImp() {
		return tpImp;
	}

	public void setTpImp(String tpImp) {
		this.tpImp = tpImp;
	}

	public String getTpEmis() {
		return tpEmis;
	}

	public void setTpEmis(String tpEmis) {
		this.tpEmis = tpEmis;
	}

	public String getFinNfe() {
		return finNfe;
	}

	public void setFinNfe(String finNfe) {
		this.finNfe = finNfe;
	}

	public String getIndFinal() {
		return indFinal;
	}

	public void setIndFinal(String indFinal) {
		this.indFinal = indFinal;
	}

	public String getIndPres() {
		return indPres;
	}

	public void setIndPres(String indPres) {
		this.indPres = indPres;
	}

	public String getVerProc() {
		return verProc;
	}

	public void setVerProc(String verProc) {
		this.verProc = verProc;
	}

	public String getIndIntermed() {
		return indIntermed;
	}

	public void setIndIntermed(String indIntermed) {
		this.indIntermed = indIntermed;
	}

	public String getxJust() {
		return xJust;
	}

	public void setxJust(String xJust) {
		this.xJust = xJust;
	}

	public String getCtgSerie() {
		return ctgSerie;
	}

	public void setCtgSerie(String ctgSerie) {
		this.ctgSerie = ctgSerie;
	}

	public String getCtgNNF() {
		return ctgNNF;
	}

	public void setCtgNNF(String ctgNNF) {
		this.ctgNNF = ctgNNF;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("cUF")) {
			this.cUF = valor;
		} else if (tag.equals("cNF")) {
			this.cNF = valor;
		} else if (tag.equals("nNF")) {
			this.nNF = valor;
		} else if (tag.equals("natOP")) {
			this.natOP = valor;
		} else if (tag.equals("indPag")) {
			this.indPag = valor;
		} else if (tag.equals("Mod")) {
			this.Mod = valor;
		} else if (tag.equals("Serie")) {
			this.Serie = valor;
		} else if (tag.equals("tpNF")) {
			this.tpNF = valor;
		} else if (tag.equals("idDest")) {
			this.idDest = valor;
		} else if (tag.equals("cMunFG")) {
			this.cMunFG = valor;
		} else if (tag.equals("tpImp")) {
			this.tpImp = valor;
		} else if (tag.equals("tpEmis")) {
			this.tpEmis = valor;
		} else if (tag.equals("finNfe")) {
			this.finNfe = valor;
		} else if (tag.equals("indFinal")) {
			this.indFinal = valor;
		} else if (tag.equals("indPres")) {
			this.indPres = valor;
		} else if (tag.equals("verProc")) {
			this.verProc = valor;
		} else if (tag.equals("indIntermed")) {
			this.indIntermed = valor;
		} else if (tag.equals("xJust")) {
			this.xJust = valor;
		} else if (tag.equals("ctgSerie")) {
			this.ctgSerie = valor;
		} else if (tag.equals("ctgNNF")) {
			this.ctgNNF = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <IDE>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("cUF")) {
			valor = cUF;
		} else if (tag.equals("cNF")) {
			valor = cNF;
		} else if (tag.equals("nNF")) {
			valor = nNF;
		} else if (tag.equals("natOP")) {
			valor = natOP;
		} else if (tag.equals("indPag")) {
			valor = indPag;
		} else if (tag.equals("Mod")) {
			valor = Mod;
		} else if (tag.equals("Serie")) {
			valor = Serie;
		} else if (tag.equals("tpNF")) {
			valor = tpNF;
		} else if (tag.equals("idDest")) {
			valor = idDest;
		} else if (tag.equals("cMunFG")) {
			valor = cMunFG;
		} else if (tag.equals("tpImp")) {
			valor = tpImp;
		} else if (tag.equals("tpEmis")) {
			valor = tpEmis;
		} else if (tag.equals("finNfe")) {
			valor = finNfe;
		} else if (tag.equals("indFinal")) {
			valor = indFinal;
		} else if (tag.equals("indPres")) {
			valor = indPres;
		} else if (tag.equals("verProc")) {
			valor = verProc;
		} else if (tag.equals("indIntermed")) {
			valor = indIntermed;
		} else if (tag.equals("xJust")) {
			valor = xJust;
		} else if (tag.equals("ctgSerie")) {
			valor = ctgSerie;
		} else if (tag.equals("ctgNNF")) {
			valor = ctgNNF;
		} else {
			throw new TelleviaException("Tag nao encontrada em <IDE>");
		}
		return valor.toCharArray();
	}
}
