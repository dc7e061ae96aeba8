/*
 * Builds a consultation XML document from the caller's values and writes it to a file, returning
 * what Utils.gravarArquivoXml returns. preencherXmlConsultaNFCe sets the text of the element
 * fields and then calls gerarXmlConsulta. gerarXmlConsulta links the children under the Consulta
 * root and writes "XML_Consulta.xml". The elements are instance state, so text set by one call
 * stays until it is overwritten, and the linking methods attach the same element objects each
 * time. vinculaXML_ReImprimir is an alternative linking that chooses between the number range and
 * the access key.
 */
package br.com.tellevia.framework.mobile.gne;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import org.jdom2.Element;

public class Op_XmlConsulta {

	/**
	 * Root element; the other fields become its children only when a vinculaXML method adds them,
	 * in the order that method uses.
	 */
	Element Consulta = new Element("Consulta");
	Element ModeloDocumento = new Element("ModeloDocumento");
	Element Versao = new  Element("Versao");
	Element tpAmb = new Element("tpAmb");
	Element CnpjEmissor = new Element("CnpjEmissor");
	Element NumeroInicial = new Element("NumeroInicial");
	Element NumeroFinal = new Element("NumeroFinal");
	Element Serie = new Element("Serie");
	Element ChaveAcesso = new Element("ChaveAcesso");
	Element DataEmissaoInicial = new Element("DataEmissaoInicial");
	Element DataEmissaoFinal = new Element("DataEmissaoFinal");

    public String preencherXmlConsultaNFCe(String arg_ModeloDocumento, String arg_NumeroInicial, String arg_NumeroFinal, String arg_Serie, String arg_ChaveAcesso,
                                            String arg_DataEmissaoInicial, String arg_DataEmissaoFinal, String arg_CnpjEmissor, String arg_TpAmb, Context context) {

        String strVersao = "";
        // The version is read from configuration and mapped: "15002" becomes "3.10", "400" becomes
        // "4.00", and any other value is written as read.
        strVersao = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1, context);

        if (strVersao.equals("15002")) {
            strVersao = "3.10";
        }
        else if (strVersao.equals("400")) {
            strVersao = "4.00";
        }

        ModeloDocumento.setText(arg_ModeloDocumento);
        Versao.setText(strVersao);
        tpAmb.setText(arg_TpAmb);
        CnpjEmissor.setText(arg_CnpjEmissor);
        NumeroInicial.setText(arg_NumeroInicial);
        NumeroFinal.setText(arg_NumeroFinal);
        Serie.setText(arg_Serie);
        ChaveAcesso.setText(arg_ChaveAcesso);
        DataEmissaoInicial.setText(arg_DataEmissaoInicial);
        DataEmissaoFinal.setText(arg_DataEmissaoFinal);

        return gerarXmlConsulta(context);
    }

    public String gerarXmlConsulta(Context context) {

        String arquivoXmlLocal = "";

        try {
            // Linking happens here, just before writing, not when the text is set. If linking or
            // writing throws, the catch writes a detached clone of the root, with whatever
            // children it held, under the same file name. A second failure becomes a
            // TelleviaException carrying the inner message.
            vinculaXML_RetornaInfo();
            arquivoXmlLocal = Utils.gravarArquivoXml(Consulta, "XML_Consulta.xml", context);
        } catch (Exception e) {
            try {
                Element Consulta = this.Consulta.clone();
                Consulta.detach();
                arquivoXmlLocal = Utils.gravarArquivoXml(Consulta, "XML_Consulta.xml", context);
            } catch (Exception e2) {
                throw new TelleviaException("Erro ao criar xml de consulta: " + e2.getMessage());
            }
        }
        return arquivoXmlLocal;

    }

	/**
	 * With an access-key lookup, the number range is left out and ChaveAcesso follows Serie.
	 * Otherwise NumeroInicial and NumeroFinal come before Serie and no key is added. Neither
	 * branch adds the emission dates.
	 */
	public void vinculaXML_ReImprimir(boolean consultaPorChaveAcesso){

        Consulta.getContent().add(ModeloDocumento);
        Consulta.getContent().add(Versao);
        Consulta.getContent().add(tpAmb);
        Consulta.getContent().add(CnpjEmissor);

        if(!consultaPorChaveAcesso) {
            Consulta.getContent().add(NumeroInicial);
            Consulta.getContent().add(NumeroFinal);
        }

        Consulta.getContent().add(Serie);

        if(consultaPorChaveAcesso){
            Consulta.getContent().add(ChaveAcesso);
        }
	}

    /**
     * Adds every child in a fixed order, so the written document carries all ten fields with
     * whatever text was last set on each.
     */
    public void vinculaXML_RetornaInfo(){

        Consulta.getContent().add(ModeloDocumento);
        Consulta.getContent().add(Versao);
        Consulta.getContent().add(tpAmb);
        Consulta.getContent().add(CnpjEmissor);
        Consulta.getContent().add(NumeroInicial);
        Consulta.getContent().add(NumeroFinal);
        Consulta.getContent().add(Serie);
        Consulta.getContent().add(ChaveAcesso);
        Consulta.getContent().add(DataEmissaoInicial);
        Consulta.getContent().add(DataEmissaoFinal);
    }
}
