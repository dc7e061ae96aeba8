package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Configuration of the NFS-e (GSE_Framework.xml root tags): company keys, RPS numbering, service
 * and tax codes, state of the document and where files go.
 */
class NfseAuxiliar extends Tags{
	
	private String incCult,natOp,operacao,optSn,empck,emppk,empco,rpsNumero,rpsSerie,rpsTipo,status,tpAmb,estadoCfe;
	private String aliqIss,tributavel,respRet,tributMun,iteListServ,cnae,xml,timeOut,impressaoCompleta,historicoXML,localArquivos;
	
	public NfseAuxiliar(){
		
	}
	
	public String getIncCult() {
		return incCult;
	}
	public String getNatOp() {
		return natOp;
	}
	public String getOperacao() {
		return operacao;
	}
	public String getOPtSn() {
		return optSn;
	}
	public String getEmpck() {
		return empck;
	}
	public String getEmppk() {
		return emppk;
	}
	public String getEmpco() {
		return empco;
	}
	public String getRpsNumero() {
		return rpsNumero;
	}
	public String getRpsSerie() {
		return rpsSerie;
	}
	public String getRpsTipo() {
		return rpsTipo;
	}
	public String getStatus() {
		return status;
	}
	public String getTpAmb() {
		return tpAmb;
	}
	public String getEstadoCfe() {
		return estadoCfe;
	}
	public String getAliqIss() {
		return aliqIss;
	}
	public String getTributavel() {
		return tributavel;
	}
	public String getRespRet() {
		return respRet;
	}
	public String getTributMun() {
		return tributMun;
	}
	public String getIteListServ() {
		return iteListServ;
	}
	public String getCnae() {
		return cnae;
	}
	public String getXml() {
		return xml;
	}
	public String getTimeOut() {
		return timeOut;
	}
	public String getImpressaoCompleta() {
		return impressaoCompleta;
	}
	public String getHistoricoXML() {
		return historicoXML;
	}
	public String getLocalArquivos() {
		return localArquivos;
	}
	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("incCult"))
			setIncCult(valor);
		else if (tag.equals("natOp"))
			setNatOp(valor);
		else if (tag.equals("Operacao"))
			setOperacao(valor);
		else if (tag.equals("OPtSn"))
			setOPtSn(valor);
		else if (tag.equals("EmpCK"))
			setEmpck(valor);
		else if (tag.equals("EmpPK"))
			setEmppk(valor);
		else if (tag.equals("EmpCO"))
			setEmpco(valor);
		else if (tag.equals("rpsNumero"))
			setRpsNumero(valor);
		else if (tag.equals("rpsSerie"))
			setRpsSerie(valor);
		else if (tag.equals("rpsTipo"))
			setRpsTipo(valor);
		else if (tag.equals("Status"))
			setStatus(valor);
		else if (tag.equals("tpAmb"))
			setTpAmb(valor);
		else if (tag.equals("EstadoCFe"))
			setEstadoCfe(valor);
		else if (tag.equals("ValAliqISS"))
			setAliqIss(valor);
		else if (tag.equals("Tributavel"))
			setTributavel(valor);
		else if (tag.equals("RespRetencao"))
			setRespRet(valor);
		else if (tag.equals("TributMunicipio"))
			setTributMun(valor);
		else if (tag.equals("IteListServico"))
			setIteListServ(valor);
		else if (tag.equals("Cnae"))
			setCnae(valor);
		else if (tag.equals("xml"))
			setXml(valor);
		else if (tag.equals("TimeoutRet"))
			setTimeOut(valor);
		else if (tag.equals("ImpressaoCompleta"))
			setImpressaoCompleta(valor);
		else if (tag.equals("HistoricoXML"))
			setHistoricoXML(valor);
		else if (tag.equals("LocalArquivos"))
			setLocalArquivos(valor);
		else
			throw new TelleviaException("Tag nao encontrada em <NFSe>");
		
	}
	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String e = "";
		
		if (tag.equals("incCult"))
			e = getIncCult();
		else if (tag.equals("natOp"))
			e = getNatOp();
		else if (tag.equals("Operacao"))
			e = getOperacao();
		else if (tag.equals("OPtSn"))
			e = getOPtSn();
		else if (tag.equals("EmpCK"))
			e = getEmpck();
		else if (tag.equals("EmpPK"))
			e = getEmppk();
		else if (tag.equals("EmpCO"))
			e = getEmpco();
		else if (tag.equals("rpsNumero"))
			e = getRpsNumero();
		else if (tag.equals("rpsSerie"))
			e = getRpsSerie();
		else if (tag.equals("rpsTipo"))
			e = getRpsTipo();
		else if (tag.equals("Status"))
			e = getStatus();
		else if (tag.equals("tpAmb"))
			e = getTpAmb();
		else if (tag.equals("EstadoCFe"))
			e = getEstadoCfe();
		else if (tag.equals("ValAliqISS"))
			e = getAliqIss();
		else if (tag.equals("Tributavel"))
			e = getTributavel();
		else if (tag.equals("RespRetencao"))
			e = getRespRet();
		else if (tag.equals("TributMunicipio"))
			e = getTributMun();
		else if (tag.equals("IteListServico"))
			e = getIteListServ();
		else if (tag.equals("Cnae"))
			e = getCnae();
		else if (tag.equals("xml"))
			e = getXml();
		else if (tag.equals("TimeoutRet"))
			e = getTimeOut();
		else if (tag.equals("ImpressaoCompleta"))
			e = getImpressaoCompleta();
		else if (tag.equals("HistoricoXML"))
			e = getHistoricoXML();
		else if (tag.equals("LocalArquivos"))
			e = getLocalArquivos();
		else
			throw new TelleviaException("Tag nao encontrada em <NFSe>");
		
		// uma tag que o arquivo nao tinha vale vazio
		return e == null ? new char[0] : e.toCharArray();
	}
	
	public void setIncCult(String incCult) {
		this.incCult = incCult;
	}
	public void setNatOp(String natOp) {
		this.natOp = natOp;
	}
	public void setOperacao(String operacao) {
		this.operacao = operacao;
	}
	public void setOPtSn(String optSn) {
		this.optSn = optSn;
	}
	public void setEmpck(String empck) {
		this.empck = empck;
	}
	public void setEmppk(String emppk) {
		this.emppk = emppk;
	}
	public void setEmpco(String empco) {
		this.empco = empco;
	}
	public void setRpsNumero(String rpsNumero) {
		this.rpsNumero = rpsNumero;
	}
	public void setRpsSerie(String rpsSerie) {
		this.rpsSerie = rpsSerie;
	}
	public void setRpsTipo(String rpsTipo) {
		this.rpsTipo = rpsTipo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTpAmb(String tpAmb) {
		this.tpAmb = tpAmb;
	}
	public void setEstadoCfe(String estadoCfe) {
		this.estadoCfe = estadoCfe;
	}
	public void setAliqIss(String aliqIss) {
		this.aliqIss = aliqIss;
	}
	public void setTributavel(String tributavel) {
		this.tributavel = tributavel;
	}
	public void setRespRet(String respRet) {
		this.respRet = respRet;
	}
	public void setTributMun(String tributMun) {
		this.tributMun = tributMun;
	}
	public void setIteListServ(String iteListServ) {
		this.iteListServ = iteListServ;
	}
	public void setCnae(String cnae) {
		this.cnae = cnae;
	}
	public void setXml(String xml) {
		this.xml = xml;
	}
	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}
	public void setImpressaoCompleta(String impressaoCompleta) {
		this.impressaoCompleta = impressaoCompleta;
	}
	public void setHistoricoXML(String historicoXML) {
		this.historicoXML = historicoXML;
	}
	public void setLocalArquivos(String localArquivos) {
		this.localArquivos = localArquivos;
	}
}
