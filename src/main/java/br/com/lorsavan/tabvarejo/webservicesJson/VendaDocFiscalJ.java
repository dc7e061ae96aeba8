/*
 * Holds two number, series and link groups (NNF and NFSE), access keys, a type, a status text, a
 * log text, flags and counters. All are public fields with matching accessors, so code can read or
 * write each one either way. The no-arg constructor leaves numbers at 0, strings empty and flags
 * false. The sixteen-argument constructor replaces all sixteen fields at once. Nothing checks
 * values or ties fields to one another.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class VendaDocFiscalJ {

	public int NNF = 0;
	public int NNF_SERIE = 0 ;
	public String NNF_LINK = "";
	public String NNF_TIPO = "";
	public int NFSE = 0;
	public int NFSE_SERIE = 0;
	public String NFSE_LINK = "";
	public String LOG_EVENTO = "";
	public String CHAVE_ACESSO = "";
	public String STATUS_SEFAZ = "";
	public boolean DOC_EMITIDO = false;
	public int CODCANCELAMENTO = 0;
	public boolean ISCTG = false;
	public String CNF = "";
	public String CHAVE_ACESSO_CANCEL = "";
	public int NNF_DESCARTE = 0;

	
	public VendaDocFiscalJ(){		
	}
		
	/**
	 * Arguments follow field order until the last three: the list takes CHAVE_ACESSO_CANCEL, then
	 * cnf, then nnfdescarte, while the fields declare CNF before CHAVE_ACESSO_CANCEL. Both are
	 * Strings, so a call that passes them in field order compiles and silently swaps the two
	 * values.
	 */
	public VendaDocFiscalJ(int nNF, int nNF_SERIE, String nNF_LINK, String nNF_TIPO, int nFSE, int nFSE_SERIE, String nFSE_LINK, String lOG_EVENTO, String cHAVE_ACESSO, String sTATUS_SEFAZ, boolean dOC_EMITIDO, int CODCANCELAMENTO, boolean ISCTG, String CHAVE_ACESSO_CANCEL, String cnf, int nnfdescarte) {
		super();
		NNF = nNF;
		NNF_SERIE = nNF_SERIE;
		NNF_LINK = nNF_LINK;
		NNF_TIPO = nNF_TIPO;
		NFSE = nFSE;
		NFSE_SERIE = nFSE_SERIE;
		NFSE_LINK = nFSE_LINK;
		LOG_EVENTO = lOG_EVENTO;
		CHAVE_ACESSO = cHAVE_ACESSO;
		STATUS_SEFAZ = sTATUS_SEFAZ;
		DOC_EMITIDO = dOC_EMITIDO;
		// These two parameters share their field names, so this. is required to reach the fields.
		// The earlier assignments work without it only because their parameters are spelled
		// differently.
		this.CODCANCELAMENTO = CODCANCELAMENTO;
		this.ISCTG = ISCTG;
		this.CHAVE_ACESSO_CANCEL = CHAVE_ACESSO_CANCEL;
		this.CNF = cnf;
		this.NNF_DESCARTE = nnfdescarte;

	}
	public int getNNF() {
		return NNF;
	}
	public void setNNF(int nNF) {
		NNF = nNF;
	}
	public int getNNF_SERIE() {
		return NNF_SERIE;
	}
	public void setNNF_SERIE(int nNF_SERIE) {
		NNF_SERIE = nNF_SERIE;
	}
	public String getNNF_LINK() {
		return NNF_LINK;
	}
	public void setNNF_LINK(String nNF_LINK) {
		NNF_LINK = nNF_LINK;
	}
		
	public String getNNF_TIPO() {
		return NNF_TIPO;
	}

	public void setNNF_TIPO(String nNF_TIPO) {
		NNF_TIPO = nNF_TIPO;
	}

	public int getNFSE() {
		return NFSE;
	}
	public void setNFSE(int nFSE) {
		NFSE = nFSE;
	}
	public int getNFSE_SERIE() {
		return NFSE_SERIE;
	}
	public void setNFSE_SERIE(int nFSE_SERIE) {
		NFSE_SERIE = nFSE_SERIE;
	}
	public String getNFSE_LINK() {
		return NFSE_LINK;
	}
	public void setNFSE_LINK(String nFSE_LINK) {
		NFSE_LINK = nFSE_LINK;
	}
	public String getLOG_EVENTO() {
		return LOG_EVENTO;
	}
	public void setLOG_EVENTO(String lOG_EVENTO) {
		LOG_EVENTO = lOG_EVENTO;
	}
	public String getCHAVE_ACESSO() {
		return CHAVE_ACESSO;
	}
	public void setCHAVE_ACESSO(String cHAVE_ACESSO) {
		CHAVE_ACESSO = cHAVE_ACESSO;
	}
	public String getSTATUS_SEFAZ() {
		return STATUS_SEFAZ;
	}
	public void setSTATUS_SEFAZ(String sTATUS_SEFAZ) {
		STATUS_SEFAZ = sTATUS_SEFAZ;
	}
	public boolean isDOC_EMITIDO() {
		return DOC_EMITIDO;
	}
	public void setDOC_EMITIDO(boolean dOC_EMITIDO) {
		DOC_EMITIDO = dOC_EMITIDO;
	}

	public int getCODCANCELAMENTO() {
		return CODCANCELAMENTO;
	}

	public void setCODCANCELAMENTO(int cODCANCELAMENTO) {
		CODCANCELAMENTO = cODCANCELAMENTO;
	}

	public boolean isISCTG() {
		return ISCTG;
	}

	public void setISCTG(boolean iSCTG) {
		ISCTG = iSCTG;
	}

	public String getCHAVE_ACESSO_CANCEL() {
		return CHAVE_ACESSO_CANCEL;
	}

	public void setCHAVE_ACESSO_CANCEL(String cHAVE_ACESSO_CANCEL) {
		CHAVE_ACESSO_CANCEL = cHAVE_ACESSO_CANCEL;
	}

	public String getCNF() {
		return CNF;
	}

	public void setCNF(String cnf) {
		CNF = cnf;
	}

	public int getNNF_DESCARTE() {
		return NNF_DESCARTE;
	}

	/**
	 * Like every setter here, stores the value as given; a negative or zero number is kept.
	 */
	public void setNNF_DESCARTE(int nnf_descarte) {
		NNF_DESCARTE = nnf_descarte;
	}
	

	
}
