/*
 * Builds a Consulta XML element from eleven child elements held as instance fields and writes it
 * out through Utils.gravarArquivoXml. preencherXmlConsultaNFCe fills the children's text, using
 * defaults for empty inputs and configuration lookups for the version and cUF, then calls
 * gerarXmlConsulta, which attaches all eleven children in a fixed order and writes the file.
 * vinculaXML_ReImprimir attaches a smaller set instead. Because the children are fields and each
 * can have only one parent, a link method can succeed only once per instance.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Element;

public class Op_XmlConsulta {

	Element Consulta = new Element("Consulta");
	Element ModeloDocumento = new Element("ModeloDocumento");
	Element Versao = new Element("Versao");
	Element tpAmb = new Element("tpAmb");
	Element CnpjEmissor = new Element("CnpjEmissor");
	Element NumeroInicial = new Element("NumeroInicial");
	Element NumeroFinal = new Element("NumeroFinal");
	Element Serie = new Element("Serie");
	Element ChaveAcesso = new Element("ChaveAcesso");
	Element DataEmissaoInicial = new Element("DataEmissaoInicial");
	Element DataEmissaoFinal = new Element("DataEmissaoFinal");
	Element dhUF = new Element("dhUF");

	/**
	 * Links the elements, then writes them to XML_Consulta.xml and returns what
	 * Utils.gravarArquivoXml returns; if the retry fails too, a TelleviaException is thrown.
	 */
	public String gerarXmlConsulta(Context m_context) {
		String str = "";
		try {
			vinculaXML_RetornaInfo();
			str = Utils.gravarArquivoXml(this.Consulta, "XML_Consulta.xml", m_context);
		} catch (Exception e) {
			// Reached when linking or writing throws, for example because JDOM refuses to add a
			// child that already has a parent after an earlier link call on this instance; the
			// clone copies Consulta with whatever children it holds at that point.
			try {
				Element eCan = this.Consulta.clone();
				eCan.detach();
				str = Utils.gravarArquivoXml(eCan, "XML_Consulta.xml", m_context);
			} catch (Exception e1) {
				throw new TelleviaException("Erro ao criar xml de consulta: " + e1);
			}
		}
		return str;
	}

	public void vinculaXML_RetornaInfo() {
		this.Consulta.addContent(this.ModeloDocumento);
		this.Consulta.addContent(this.Versao);
		this.Consulta.addContent(this.tpAmb);
		this.Consulta.addContent(this.CnpjEmissor);
		this.Consulta.addContent(this.NumeroInicial);
		this.Consulta.addContent(this.NumeroFinal);
		this.Consulta.addContent(this.Serie);
		this.Consulta.addContent(this.ChaveAcesso);
		this.Consulta.addContent(this.DataEmissaoInicial);
		this.Consulta.addContent(this.DataEmissaoFinal);
		this.Consulta.addContent(this.dhUF);
	}

	/**
	 * Attaches either NumeroInicial and NumeroFinal or ChaveAcesso, never both: with
	 * reimprimirPorChave true the result is ModeloDocumento, Versao, tpAmb, CnpjEmissor, Serie,
	 * ChaveAcesso; the date fields and dhUF are not attached in either case.
	 */
	public void vinculaXML_ReImprimir(boolean reimprimirPorChave) {
		this.Consulta.addContent(this.ModeloDocumento);
		this.Consulta.addContent(this.Versao);
		this.Consulta.addContent(this.tpAmb);
		this.Consulta.addContent(this.CnpjEmissor);
		if (!reimprimirPorChave) {
			this.Consulta.addContent(this.NumeroInicial);
			this.Consulta.addContent(this.NumeroFinal);
		}
		this.Consulta.addContent(this.Serie);
		if (reimprimirPorChave) {
			this.Consulta.addContent(this.ChaveAcesso);
		}
	}
	
	/**
	 * Parameters share names with the element fields, so bare names are the input strings and
	 * this.-prefixed names are the elements; each input must be non-null because equals and trim
	 * are called on it.
	 */
	public String preencherXmlConsultaNFCe(String ModeloDocumento, String NumeroInicial, String NumeroFinal, String Serie, String ChaveAcesso, String DataEmissaoInicial, String DataEmissaoFinal, String CnpjEmissor, String tpAmb, Context m_context) {
        String cUF = Utils.pesquisarValor("IDE\\cUF", 1, m_context);
		String versaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1, m_context);
		// Only "15002" and "400" are rewritten, to "3.10" and "4.00"; any other stored value goes
		// into Versao unchanged.
		if (versaoNT.equals("15002")) {
			versaoNT = "3.10";
		} else if (versaoNT.equals("400")) {
			versaoNT = "4.00";
		}
		this.ModeloDocumento.setText(ModeloDocumento);
		this.Versao.setText(versaoNT);
		this.tpAmb.setText(tpAmb);
		this.CnpjEmissor.setText(CnpjEmissor);
		if (NumeroInicial.equals("")) {
			NumeroInicial = "0";
		}
		if (NumeroFinal.equals("")) {
			NumeroFinal = "0";
		}
		this.NumeroInicial.setText(NumeroInicial);
		this.NumeroFinal.setText(NumeroFinal);
		this.Serie.setText(Serie);
		this.ChaveAcesso.setText(ChaveAcesso);
		if (DataEmissaoInicial.equals("")) {
			DataEmissaoInicial = "0000-00-00T00:00:00";
		}
		if (DataEmissaoFinal.equals("")) {
			DataEmissaoFinal = "0000-00-00T00:00:00";
		}
		this.DataEmissaoInicial.setText(DataEmissaoInicial);
		this.DataEmissaoFinal.setText(DataEmissaoFinal);
		// dhUF gets the cUF only when no range, series or key is given: inputs "", "", "", ""
		// become "0", "0", "", "" and pass this test; otherwise dhUF is still attached but left
		// empty.
		if (NumeroInicial.trim().equals("0") && NumeroFinal.trim().equals("0") && Serie.trim().equals("") && ChaveAcesso.trim().equals("")) {
			this.dhUF.setText(cUF);
		}
		return gerarXmlConsulta(m_context);
	}
}
