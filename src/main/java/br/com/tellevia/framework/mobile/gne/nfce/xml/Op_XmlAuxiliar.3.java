/*
 * Makes sure a framework settings XML exists by trying to parse it from two storage locations in
 * turn. Only when both parses throw does it fill a shared ElementosXmlAuxiliar with default text
 * and hand its document to Utils for saving. That object lives in the static field gs, so every
 * instance of this class and any other holder of that shared object see the same elements. Within
 * the fallback, the order is fixed: bind with vinculaxml, set every value, then write.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.os.Environment;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXmlAuxiliar;

import java.io.File;
import org.jdom2.input.SAXBuilder;

// Builds the auxiliary XML configuration: when no readable GNE_Framework.xml is found on storage,
// a new one is written with default values for each element.
public class Op_XmlAuxiliar {

	/**
	 * Initialized once, when the class loads, from Objetos.getInstance(39) and cast to
	 * ElementosXmlAuxiliar. Being static, it is shared by all instances, and any values set here
	 * stay visible to other code using the same object.
	 */
	public static ElementosXmlAuxiliar gs = (ElementosXmlAuxiliar) Objetos.getInstance(39);

	/**
	 * Has no return value and no flag. Callers learn nothing about which branch ran: an existing
	 * file, or a newly written default. Exceptions thrown inside the inner catch are not caught
	 * here and reach the caller.
	 */
	public void GerarXmlAuxiliar(){

		// One builder serves both attempts. Its parsed result is discarded, so parsing only serves
		// as a test that the file is present and well formed.
		SAXBuilder builder = new SAXBuilder();
		File Arquivo;

		try
		{
			// The fixed removable-card path is tried first. If it parses, the method ends without
			// touching gs or writing anything, even when a file also exists in the second
			// location.
			Arquivo = new File("/storage/extSdCard", "GNE_Framework.xml");
			// Any Exception counts as failure here, not only a missing file. A file that exists
			// but is malformed or unreadable also leads to the second attempt and possibly to
			// defaults.
			builder.build(Arquivo);
		}catch(Exception e){
			try{
				// Reached only when the first parse threw. It uses the platform's external storage
				// directory with the same file name.
				Arquivo = new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml");
				builder.build(Arquivo);
			}catch(Exception ex){
				// Runs before any element is given a value, so whatever it sets up on gs is in
				// place first. New defaults belong after this call.
				gs.vinculaxml ();

				// From here to the write, each call replaces one element's text. Leaving a line
				// out keeps whatever text that element already held on the shared object rather
				// than clearing it.
				gs.ValidadeServ.setText("");
				gs.impressora.setText("ACMEPRINT");
				gs.EmpCO.setText("001");
				gs.Modelo.setText("NFC-e");
				gs.TipoNF.setText("1");
				gs.TipoAmbiente.setText("3");
				gs.EstadoCFe.setText("0");
				gs.idToken.setText("000001");
				gs.Token.setText("0000011111111120140001");
				gs.CancInutilizaAutomatico.setText("1");
				gs.SalvarDanfePDF.setText("0");
				gs.SalvarXMLPDF.setText("0");
				gs.historicoXML.setText("0");
				gs.ImpressaoCompleta.setText("1");
				gs.NumeracaoAutomatica.setText("1");
				gs.QrcodeBMP.setText("0");
				gs.AjustarValorFPgto.setText("0");
				gs.AvisoContingencia.setText("0");
				gs.HabilitarSAT.setText("0");
				gs.EnderecoServidor.setText("");
				gs.NaoReenvioCont.setText("0");
				gs.EmissaoOffLine.setText("0");
				gs.ArredondarTruncar.setText("A");

				// Like ValidadeServ and EnderecoServidor above, this element is written out with
				// an empty value, not left out of the file.
				gs.LocalArquivos.setText("");
				gs.LayoutImpressao.setText("0");
				gs.VersaoQRCode.setText("2");
				gs.versaoNT.setText("400");
				gs.trocoNFCe.setText("0");
				gs.SerieContingencia.setText("N");
				gs.CodImpressaoSEFAZ.setText("200");
				gs.dias.setText("2");
				gs.MsgLeiDoImposto.setText("Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)");
				gs.Habilitar.setText("0");
				// This is a ';'-separated list of six entries, matching the ';' given to
				// SeparadorArquivo two lines below. Changing one without the other may leave the
				// list inconsistent with its declared separator.
				gs.ColunasArquivo.setText("0;4;5;6;7;1");
				gs.LocalArquivoNCM.setText("INTERNO/IBPTAX.csv");
				gs.SeparadorArquivo.setText(";");
				gs.Imprimir.setText("0");
				gs.Titulo.setText("Mensagem Promocional");
				gs.QtdLinhas.setText("4");
				// Two values joined by ';', written as a single text value.
				gs.RangeCtg.setText("890;989");
				// From here through the TO entries, each two-letter suffix gets exactly four
				// elements: homo, prod, ChaveConHomo and ChaveConProd. A new suffix needs all four
				// set, or the unset ones keep their earlier text.
				gs.homoAC.setText("http://www.hml.sefaznet.ac.gov.br/nfce/qrcode");
				gs.prodAC.setText("http://www.sefaznet.ac.gov.br/nfce/qrcode");
				gs.ChaveConHomoAC.setText("www.sefaznet.ac.gov.br/nfce/consulta");
				gs.ChaveConProdAC.setText("www.sefaznet.ac.gov.br/nfce/consulta");
				gs.homoAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
				gs.prodAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
				gs.ChaveConHomoAL.setText("www.sefaz.al.gov.br/nfce/consulta");
				gs.ChaveConProdAL.setText("www.sefaz.al.gov.br/nfce/consulta");
				gs.homoAP.setText("https://www.sefaz.ap.gov.br/nfcehml/nfce.php");
				gs.prodAP.setText("https://www.sefaz.ap.gov.br/nfce/nfcep.php");
				gs.ChaveConHomoAP.setText("www.sefaz.ap.gov.br/nfce/consulta");
				gs.ChaveConProdAP.setText("www.sefaz.ap.gov.br/nfce/consulta");
				gs.homoAM.setText("http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
				gs.prodAM.setText("http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
				gs.ChaveConHomoAM.setText("www.sefaz.am.gov.br/nfce/consulta");
				gs.ChaveConProdAM.setText("www.sefaz.am.gov.br/nfce/consulta");
				gs.homoBA.setText("http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx");
				gs.prodBA.setText("http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx");
				gs.ChaveConHomoBA.setText("http://hinternet.sefaz.ba.gov.br/nfce/consulta");
				gs.ChaveConProdBA.setText("www.sefaz.ba.gov.br/nfce/consulta");
				gs.homoCE.setText("http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html");
				gs.prodCE.setText("http://nfce.sefaz.ce.gov.br/pages/ShowNFCe.html");
				gs.ChaveConHomoCE.setText("www.sefaz.ce.gov.br/nfce/consulta");
				gs.ChaveConProdCE.setText("www.sefaz.ce.gov.br/nfce/consulta");
				gs.homoDF.setText("http://www.fazenda.df.gov.br/nfce/qrcode");
				gs.prodDF.setText("http://www.fazenda.df.gov.br/nfce/qrcode");
				gs.ChaveConHomoDF.setText("www.fazenda.df.gov.br/nfce/consulta");
				gs.ChaveConProdDF.setText("www.fazenda.df.gov.br/nfce/consulta");
				gs.homoES.setText("http://homologacao.sefaz.es.gov.br/ConsultaNFCe/");
				gs.prodES.setText("http://app.sefaz.es.gov.br/ConsultaNFCe");
				gs.ChaveConHomoES.setText("www.sefaz.es.gov.br/nfce/consulta");
				gs.ChaveConProdES.setText("www.sefaz.es.gov.br/nfce/consulta");
				gs.homoGO.setText("http://homolog.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
				gs.prodGO.setText("http://nfe.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
				gs.ChaveConHomoGO.setText("www.sefaz.go.gov.br/nfce/consulta");
				gs.ChaveConProdGO.setText("www.sefaz.go.gov.br/nfce/consulta");
				gs.homoMA.setText("http://homologacao.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
				gs.prodMA.setText("http://nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
				gs.ChaveConHomoMA.setText("www.sefaz.ma.gov.br/nfce/consulta");
				gs.ChaveConProdMA.setText("www.sefaz.ma.gov.br/nfce/consulta");
				gs.homoMT.setText("http://homologacao.sefaz.mt.gov.br/nfce/consultanfce");
				gs.prodMT.setText("http://www.sefaz.mt.gov.br/nfce/consultanfce");
				gs.ChaveConHomoMT.setText("http://homologacao.sefaz.mt.gov.br/nfce/consultanfce");
				gs.ChaveConProdMT.setText("http://www.sefaz.mt.gov.br/nfce/consultanfce");
				gs.homoMG.setText("https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml");
				gs.prodMG.setText("https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml");
				gs.ChaveConHomoMG.setText("http://hnfce.fazenda.mg.gov.br/portalnfce");
				gs.ChaveConProdMG.setText("http://nfce.fazenda.mg.gov.br/portalnfce");
				gs.homoMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
				gs.prodMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
				gs.ChaveConHomoMS.setText("www.dfe.ms.gov.br/nfce/consulta");
				gs.ChaveConProdMS.setText("www.dfe.ms.gov.br/nfce/consulta");
				gs.homoPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
				gs.prodPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
				gs.ChaveConHomoPR.setText("www.fazenda.pr.gov.br/nfce/consulta");
				gs.ChaveConProdPR.setText("www.fazenda.pr.gov.br/nfce/consulta");
				gs.homoPA.setText("https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam");
				gs.prodPA.setText("https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam");
				gs.ChaveConHomoPA.setText("www.sefa.pa.gov.br/nfce/consulta");
				gs.ChaveConProdPA.setText("www.sefa.pa.gov.br/nfce/consulta");
				gs.homoPB.setText("http://www.receita.pb.gov.br/nfcehom");
				gs.prodPB.setText("http://www.receita.pb.gov.br/nfce");
				gs.ChaveConHomoPB.setText("www.receita.pb.gov.br/nfcehom");
				gs.ChaveConProdPB.setText("www.receita.pb.gov.br/nfce/consulta");
				gs.homoPE.setText("http://nfcehomolog.sefaz.pe.gov.br/nfce/consulta");
				gs.prodPE.setText("http://nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.ChaveConHomoPE.setText("nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.ChaveConProdPE.setText("nfce.sefaz.pe.gov.br/nfce/consulta");
				gs.homoPI.setText("http://www.sefaz.pi.gov.br/nfce/qrcode");
				gs.prodPI.setText("http://www.sefaz.pi.gov.br/nfce/qrcode");
				gs.ChaveConHomoPI.setText("www.sefaz.pi.gov.br/nfce/consulta");
				gs.ChaveConProdPI.setText("www.sefaz.pi.gov.br/nfce/consulta");
				gs.homoRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
				gs.prodRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
				gs.ChaveConHomoRO.setText("www.sefin.ro.gov.br/nfce/consulta");
				gs.ChaveConProdRO.setText("www.sefin.ro.gov.br/nfce/consulta");
				gs.homoRR.setText("http://200.174.88.103:8080/nfce/servlet/qrcode");
				gs.prodRR.setText("https://www.sefaz.rr.gov.br/nfce/servlet/qrcode");
				gs.ChaveConHomoRR.setText("www.sefaz.rr.gov.br/nfce/consulta");
				gs.ChaveConProdRR.setText("www.sefaz.rr.gov.br/nfce/consulta");
				gs.homoRN.setText("http://hom.nfce.set.rn.gov.br/consultarNFCe.aspx");
				gs.prodRN.setText("http://nfce.set.rn.gov.br/consultarNFCe.aspx");
				gs.ChaveConHomoRN.setText("www.set.rn.gov.br/nfce/consulta");
				gs.ChaveConProdRN.setText("www.set.rn.gov.br/nfce/consulta");
				gs.homoRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
				gs.prodRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
				gs.ChaveConHomoRS.setText("www.sefaz.rs.gov.br/nfce/consulta");
				gs.ChaveConProdRS.setText("www.sefaz.rs.gov.br/nfce/consulta");
				gs.homoRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
				gs.prodRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
				gs.ChaveConHomoRJ.setText("www.fazenda.rj.gov.br/nfce/consulta");
				gs.ChaveConProdRJ.setText("www.fazenda.rj.gov.br/nfce/consulta");
				gs.homoSE.setText("http://www.hom.nfe.se.gov.br/nfce/qrcode");
				gs.prodSE.setText("http://www.nfce.se.gov.br/nfce/qrcode");
				gs.ChaveConHomoSE.setText("http://www.hom.nfe.se.gov.br/nfce/consulta");
				gs.ChaveConProdSE.setText("http://www.nfce.se.gov.br/nfce/consulta");
				gs.homoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/qrcode");
				gs.prodSP.setText("https://www.nfce.fazenda.sp.gov.br/qrcode");
				gs.ChaveConHomoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/consulta");
				gs.ChaveConProdSP.setText("https://www.nfce.fazenda.sp.gov.br/consulta");
				gs.homoTO.setText("http://homologacao.sefaz.to.gov.br/nfce/qrcode");
				gs.prodTO.setText("http://www.sefaz.to.gov.br/nfce/qrcode");
				gs.ChaveConHomoTO.setText("www.sefaz.to.gov.br/nfce/consulta");
				gs.ChaveConProdTO.setText("www.sefaz.to.gov.br/nfce/consulta");
				// The following elements are named like NFC-e document fields and get sample
				// values. They fill the defaults only and are not checked against one another
				// here.
				gs.cUF.setText("43");
				gs.cNF.setText("17102544");
				gs.nNF.setText("1");
				gs.natOP.setText("Venda");
				gs.indPag.setText("0");
				gs.Mod.setText("65");
				gs.Serie.setText("1");
				gs.tpNF.setText("1");
				gs.idDest.setText("1");
				gs.cMunFG.setText("4321808");
				gs.tpImp.setText("4");
				gs.tpEmis.setText("1");
				gs.finNfe.setText("1");
				gs.indFinal.setText("1");
				gs.indPres.setText("1");
				gs.verProc.setText("1.0");
				// This is the only default here that is a full sentence of free text, apart from
				// the tax message and title set above.
				gs.xJust.setText("Envio em contingencia por falha de comunicacao com servidor Sefaz");
				// Both values start at "0" in a new file. Any later change to them is made by code
				// outside this method.
				gs.ctgSerie.setText("0");
				gs.ctgNNF.setText("0");
				// This is a placeholder of repeated digits, as are CPF, CEP and IE below. IE
				// reuses the same fourteen-digit string as CNPJ.
				gs.CNPJ.setText("11111111111111");
				gs.CPF.setText("22222222222");
				gs.xNome.setText("Razao Social");
				gs.xLgr.setText("Logradouro");
				gs.Nro.setText("001");
				gs.xBairro.setText("Bairro");
				// This is the same value already given to cMunFG above, so the two start out
				// equal.
				gs.cMun.setText("4321808");
				gs.xMun.setText("Municipio");
				gs.UF.setText("SP");
				gs.CEP.setText("11111111");
				gs.IE.setText("11111111111111");
				gs.CRT.setText("1");
				gs.modFrete.setText("9");
				gs.NCM.setText("01061200");
				gs.CFOP.setText("5102");
				gs.indTot.setText("1");
				gs.orig.setText("0");
				gs.CST.setText("00");
				gs.modBC.setText("3");
				
				// Runs last, so the saved document holds every default set above. It passes the
				// element gs.FRAMEWORKGNE and the same file name both parse attempts looked for.
				// Where it is saved is decided inside Utils.
				Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");
			}
		}

	}
}
