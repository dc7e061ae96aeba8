package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Grupo <NFCE>: dados da ultima NFC-e (chave, protocolo, URL do QR code), a mensagem da lei do
 * imposto e as opcoes de contingencia.
 */
public class Aux_XmlNfce extends Tags {

	String chaveAcesso = "", protocolo = "", urlQRCode = "", msgLeiImposto = "", naoReenvioCont = "",
			emissaoOff = "", rangeCtg = "";

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public String getUrlQRCode() {
		return urlQRCode;
	}

	public void setUrlQRCode(String urlQRCode) {
		this.urlQRCode = urlQRCode;
	}

	public String getMsgLeiImposto() {
		return msgLeiImposto;
	}

	public void setMsgLeiImposto(String msgLeiImposto) {
		this.msgLeiImposto = msgLeiImposto;
	}

	public String getNaoReenvioCont() {
		return naoReenvioCont;
	}

	public void setNaoReenvioCont(String naoReenvioCont) {
		this.naoReenvioCont = naoReenvioCont;
	}

	public String getEmissaoOff() {
		return emissaoOff;
	}

	public void setEmissaoOff(String emissaoOff) {
		this.emissaoOff = emissaoOff;
	}

	public String getRangeCtg() {
		return rangeCtg;
	}

	public void setRangeCtg(String rangeCtg) {
		this.rangeCtg = rangeCtg;
	}

	@Override
	public void inserirTag(String tag, String valor) throws TelleviaException {
		if (tag.equals("ChaveAcesso")) {
			this.chaveAcesso = valor;
		} else if (tag.equals("ProtocoloAutorizacao")) {
			this.protocolo = valor;
		} else if (tag.equals("urlQRCode")) {
			this.urlQRCode = valor;
		} else if (tag.equals("MsgLeiDoImposto")) {
			this.msgLeiImposto = valor;
		} else if (tag.equals("NaoReenvioCont")) {
			this.naoReenvioCont = valor;
		} else if (tag.equals("EmissaoOffLine")) {
			this.emissaoOff = valor;
		} else if (tag.equals("RangeCtg")) {
			this.rangeCtg = valor;
		} else {
			throw new TelleviaException("Tag nao encontrada em <NFCE>");
		}
	}

	@Override
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("ChaveAcesso")) {
			valor = chaveAcesso;
		} else if (tag.equals("ProtocoloAutorizacao")) {
			valor = protocolo;
		} else if (tag.equals("urlQRCode")) {
			valor = urlQRCode;
		} else if (tag.equals("MsgLeiDoImposto")) {
			valor = msgLeiImposto;
		} else if (tag.equals("NaoReenvioCont")) {
			valor = naoReenvioCont;
		} else if (tag.equals("EmissaoOffLine")) {
			valor = emissaoOff;
		} else if (tag.equals("RangeCtg")) {
			valor = rangeCtg;
		} else {
			throw new TelleviaException("Tag nao encontrada em <NFCE>");
		}
		return valor.toCharArray();
	}
}
