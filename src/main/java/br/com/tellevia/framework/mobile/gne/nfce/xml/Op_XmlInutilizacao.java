/*
 * Builds the number-range voiding XML from an ElementosXMlInutilizacao element set and writes it
 * through Utils.gravarArquivoXml. gerarXmlInutilizacao first fills the elements' text with
 * preencherXml, which calls Op_XmlAuxiliar.lerXmlAuxiliar and then reads o_em.getCNPJ() and
 * o_c.getTipoAmbiente(). It then links and writes the elements; if that throws, a detached clone
 * of the root is written instead.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXMlInutilizacao;

import org.jdom2.Element;

public class Op_XmlInutilizacao extends Op_XmlAuxiliar {
	
	ElementosXMlInutilizacao gs_inut = new ElementosXMlInutilizacao();
	
	public String gerarXmlInutilizacao(String numeroInicial, String numeroFinal, String serie, String justificativa, Context m_context) {
		String str = "";
		try {
			preencherXml(numeroInicial, numeroFinal, serie, justificativa, m_context);
			// Linking and writing share one try, so a failure in either falls back to writing a
			// clone of inutilizacao as it then stands; errors in filling or in the fallback write
			// end in the TelleviaException below.
			try {
				gs_inut.vinculaXml();
				str = Utils.gravarArquivoXml(gs_inut.inutilizacao, "XML_Inutilizacao.xml", m_context);				
			} catch (Exception e) {
				Element eCan = gs_inut.inutilizacao.clone();
				eCan.detach();
				str = Utils.gravarArquivoXml(eCan, "XML_Inutilizacao.xml", m_context);
			}	
		} catch (Exception e) {
			throw new TelleviaException("Erro ao criar xml de cancelamento: " + e);
		}
		return str;
	}
	
	public void preencherXml(String numeroInicial, String numeroFinal, String serie, String justificativa, Context m_context) {
		Op_XmlAuxiliar.lerXmlAuxiliar();
		String versaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1, m_context);
		// "15002" and "400" are mapped to their version labels, as in the
		// query XML.
		if (versaoNT.equals("15002")) {
			versaoNT = "3.10";
		} else if (versaoNT.equals("400")) {
			versaoNT = "4.00";
		}
	
		// The document model is fixed to "NFCe"; the other values are written as given, with no
		// defaults for empty input.
		gs_inut.modeloDocumento.setText("NFCe");
		gs_inut.versao.setText(versaoNT);
		gs_inut.cnpjEmissor.setText(o_em.getCNPJ());
		gs_inut.ambiente.setText(o_c.getTipoAmbiente());
		gs_inut.numeroInicial.setText(numeroInicial);
		gs_inut.numeroFinal.setText(numeroFinal);
		gs_inut.serie.setText(serie);
		gs_inut.justificativa.setText(justificativa);
		
	}

}
