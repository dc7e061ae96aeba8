/*
 * Builds the consultation element set for issued notes from number range, series, access key and
 * emission dates. The issuer CNPJ comes from the provider holder inherited from Op_XmlAuxiliar, so
 * that holder should be loaded first.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

public class Op_XmlConsulta extends Op_XmlAuxiliar{
	ElementosXmlConsulta o_xmlCon = new ElementosXmlConsulta();

	public String gerarXmlConsulta(String numIni, String numFinal,
			String serie, String chaveAcesso, String dataEmiFinal, String dataEmiIni) {
	
		try {
			preencherXmlConsultaNFCe(numIni, numFinal, serie, chaveAcesso, dataEmiFinal, dataEmiIni);
			// The filled elements stay in o_xmlCon and the returned string is always empty; any
			// failure is rethrown with a consultation-specific message.
			return "";	
		} catch (Exception e) {
			throw new TelleviaException("Erro ao criar xml de consulta: "+e.getMessage());
		} 
		
	}
	
	public void preencherXmlConsultaNFCe(String numIni, String numFinal,
			String serie, String chaveAcesso, String dataEmiFinal, String dataEmiIni)
	{
		o_xmlCon.vinculaXml();
		
		o_xmlCon.versao.setText("1.00");
		o_xmlCon.tpAmb.setText("2");
		o_xmlCon.cnpjEmissor.setText(o_p.getCnpj());		
		
		// An empty number becomes "0", while a null one throws NullPointerException here.
		numIni = (numIni.equals(""))? "0" : numIni ;
		numFinal = (numFinal.equals(""))? "0" : numFinal ;
		
		o_xmlCon.numIni.setText(numIni);
		o_xmlCon.numFinal.setText(numFinal);
		o_xmlCon.serie.setText(serie);
		o_xmlCon.chaAcesso.setText(chaveAcesso);
		o_xmlCon.dataEmiFinal.setText(dataEmiFinal);
		o_xmlCon.dataEmiIni.setText(dataEmiIni);
		
	}
	 

}
