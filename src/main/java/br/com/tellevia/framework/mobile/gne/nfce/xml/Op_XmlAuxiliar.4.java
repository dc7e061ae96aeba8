package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.os.Environment;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlAvisoServ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlIde;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlInfIntermed;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlNfce;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlTransp;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AL;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AM;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.BA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CideAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CombAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Email;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EnderEmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.GO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms00Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms10Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms20Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms30Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms40Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms51Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms60Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms70Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms90Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsPartAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn101Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn102Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn201Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.LeiImposto;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MedAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MsgPromocional;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ProdAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RJ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RN;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.TO;

import java.io.File;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/*
 * Reads the auxiliary XML configuration file and fills the shared auxiliary objects
 * with its values, using defaults when an entry is absent.
 * It also records which tax group (ICMS, PIS, COFINS, ISS) was found in the file.
 */
public class Op_XmlAuxiliar
{
	//Auxiliares
	public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
	public static Aux_XmlAvisoServ o_avisoServ = (Aux_XmlAvisoServ) Objetos.getInstance(81);
	public static Email o_e = (Email) Objetos.getInstance(45);
	public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
	public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);
	public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance( 2 );
	public static AC o_ac = (AC) Objetos.getInstance(46);
	public static AL o_al = (AL) Objetos.getInstance(47);
	public static AP o_ap = (AP) Objetos.getInstance(48);
	public static AM o_am = (AM) Objetos.getInstance(49);
	public static BA o_ba = (BA) Objetos.getInstance(50);
	public static CE o_ce = (CE) Objetos.getInstance(51);
	public static DF o_df = (DF) Objetos.getInstance(52);
	public static ES o_es = (ES) Objetos.getInstance(53);
	public static GO o_go = (GO) Objetos.getInstance(54);
	public static MA o_ma = (MA) Objetos.getInstance(55);
	public static MT o_mt = (MT) Objetos.getInstance(56);
	public static MS o_ms = (MS) Objetos.getInstance(57);
	public static MG o_mg = (MG) Objetos.getInstance(58);
	public static PR o_pr = (PR) Objetos.getInstance(59);
	public static PB o_pb = (PB) Objetos.getInstance(60);
	public static PA o_pa = (PA) Objetos.getInstance(61);
	public static PE o_pe = (PE) Objetos.getInstance(62);
	public static PI o_pi = (PI) Objetos.getInstance(63);
	public static RJ o_rj = (RJ) Objetos.getInstance(64);
	public static RN o_rn = (RN) Objetos.getInstance(65);
	public static RS o_rs = (RS) Objetos.getInstance(66);
	public static RO o_ro = (RO) Objetos.getInstance(67);
	public static RR o_rr = (RR) Objetos.getInstance(68);
	public static SC o_sc = (SC) Objetos.getInstance(69);
	public static SE o_se = (SE) Objetos.getInstance(70);
	public static SP o_sp = (SP) Objetos.getInstance(71);
	public static TO o_to = (TO) Objetos.getInstance(72);
	public static Aux_XmlIde o_i = (Aux_XmlIde)Objetos.getInstance( 4 );
	public static EmitAuxiliar o_em = (EmitAuxiliar)Objetos.getInstance( 5 );
	public static Aux_XmlInfIntermed o_ii = (Aux_XmlInfIntermed)Objetos.getInstance( 79 );
	public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar)Objetos.getInstance( 6 );
	public static Aux_XmlTransp o_transp = (Aux_XmlTransp)Objetos.getInstance( 80 );
	public static ProdAuxiliar o_p = (ProdAuxiliar)Objetos.getInstance( 7 );	
	public static MedAuxiliar o_med = (MedAuxiliar)Objetos.getInstance( 8 );	
	public static CombAuxiliar o_comb = (CombAuxiliar)Objetos.getInstance( 9 );	
	public static CideAuxiliar o_cide = (CideAuxiliar)Objetos.getInstance( 10 );	
	public static Icms00Auxiliar o_00 = (Icms00Auxiliar)Objetos.getInstance( 38 );	
	public static Icms10Auxiliar o_10 = (Icms10Auxiliar)Objetos.getInstance( 37 );	
	public static Icms20Auxiliar o_20 = (Icms20Auxiliar)Objetos.getInstance( 36 );	
	public static Icms30Auxiliar o_30 = (Icms30Auxiliar)Objetos.getInstance( 35 );	
	public static Icms40Auxiliar o_40 = (Icms40Auxiliar)Objetos.getInstance( 34 );	
	public static Icms51Auxiliar o_51 = (Icms51Auxiliar)Objetos.getInstance( 33 );	
	public static Icms60Auxiliar o_60 = (Icms60Auxiliar)Objetos.getInstance( 32 );	
	public static Icms70Auxiliar o_70 = (Icms70Auxiliar)Objetos.getInstance( 31 );	
	public static Icms90Auxiliar o_90 = (Icms90Auxiliar)Objetos.getInstance( 30 );	
	public static IcmsPartAuxiliar o_part = (IcmsPartAuxiliar)Objetos.getInstance( 29 );	
	public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar)Objetos.getInstance( 28 );	
	public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar)Objetos.getInstance( 27 );	
	public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar)Objetos.getInstance( 26 );	
	public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar)Objetos.getInstance( 25 );	
	
	public static void lerXmlAuxiliar()
	{
		File xmlAux = null;
		Document doc = null;
		Element eListPhase = null;
		
		boolean bOpcao = (o_c.getImpressora().trim().isEmpty() &&
						  o_n.getMsgLeiImposto().trim().isEmpty() &&
						  o_i.getcNF().trim().isEmpty() &&
						  o_em.getCNPJ().trim().isEmpty());
		
		try
		{
			if(bOpcao || Utils.bLerGNE)
			{
				SAXBuilder construtor = new SAXBuilder();
				Xml_ElementosEnvioNFCe o_XmlNFe = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
				
				try
				{
					xmlAux = new File("/storage/extSdCard", "GNE_Framework.xml");
					
					doc = construtor.build(xmlAux);
				}
				catch(Exception e)
				{
					// falls back to the primary external storage
					xmlAux = new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml");
					doc = construtor.build(xmlAux);
				}
				
				Element gne = doc.getRootElement();
				
				Utils.escolha_cofins = "";
				Utils.escolha_icms = "";
				Utils.escolha_iss = "";
				Utils.escolha_pis = "";
	
	//CONFIGURACAO=================================================================================================================
				Element eListConfiguracao = gne.getChild("CONFIGURACAO");
				
				o_c.setValidadeServ(eListConfiguracao.getChildText("ValidadeServ") == null? "" : eListConfiguracao.getChildText("ValidadeServ"));
				o_c.setEmpPK(eListConfiguracao.getChildText("EmpPK") == null? "" : eListConfiguracao.getChildText("EmpPK"));
				o_c.setEmpCK(eListConfiguracao.getChildText("EmpCK") == null? "" : eListConfiguracao.getChildText("EmpCK"));
				o_c.setEmpCO(eListConfiguracao.getChildText("EmpCO") == null? "001" : eListConfiguracao.getChildText("EmpCO"));
				o_c.setModelo(eListConfiguracao.getChildText("Modelo") == null? "NFC-e" : eListConfiguracao.getChildText("Modelo"));
				o_c.setTipoNF(eListConfiguracao.getChildText("TipoNF") == null? "1" : eListConfiguracao.getChildText("TipoNF"));
				o_c.setTipoAmbiente(eListConfiguracao.getChildText("TipoAmbiente") == null? "3" : eListConfiguracao.getChildText("TipoAmbiente"));
				o_c.setEstadoCFe(eListConfiguracao.getChildText("EstadoCFe") == null? "0" : eListConfiguracao.getChildText("EstadoCFe"));
				o_c.setImpressora(eListConfiguracao.getChildText("Impressora") == null? "TELLEVIA" : eListConfiguracao.getChildText("Impressora"));
				o_c.setIdToken(eListConfiguracao.getChildText("IdToken") == null? "000001" : eListConfiguracao.getChildText("IdToken"));
				o_c.setToken(eListConfiguracao.getChildText("Token") == null? "0000011111111120140001" : eListConfiguracao.getChildText("Token"));
				o_c.setCancInutiliza(eListConfiguracao.getChildText("CancInutilizaAutomatico") == null? "1" : eListConfiguracao.getChildText("CancInutilizaAutomatico"));
				o_c.setSalvarPDF(eListConfiguracao.getChildText("SalvarDanfePDF") == null? "0" : eListConfiguracao.getChildText("SalvarDanfePDF"));
				o_c.setSalvarXML(eListConfiguracao.getChildText("SalvarXMLPDF") == null? "0" : eListConfiguracao.getChildText("SalvarXMLPDF"));
				o_c.setHistoricoXML(eListConfiguracao.getChildText("HistoricoXML") == null? "0" : eListConfiguracao.getChildText("HistoricoXML"));
				o_c.setLayoutImpressao(eListConfiguracao.getChildText("LayoutImpressao") == null? "0" : eListConfiguracao.getChildText("LayoutImpressao"));
				o_c.setImpCompleta(eListConfiguracao.getChildText("ImpressaoCompleta") == null? "1" : eListConfiguracao.getChildText("ImpressaoCompleta"));
				o_c.setAjustarValor(eListConfiguracao.getChildText("AjustarValorFPgto") == null? "0" : eListConfiguracao.getChildText("AjustarValorFPgto"));
				o_c.setNumAuto(eListConfiguracao.getChildText("NumeracaoAutomatica") == null? "1" : eListConfiguracao.getChildText("NumeracaoAutomatica"));
				o_c.setQrcodeBMP(eListConfiguracao.getChildText("QrcodeBMP") == null? "0" : eListConfiguracao.getChildText("QrcodeBMP"));
				o_c.setAvisoCont(eListConfiguracao.getChildText("AvisoContingencia") == null? "0" : eListConfiguracao.getChildText("AvisoContingencia"));
				o_c.setHabSat(eListConfiguracao.getChildText("HabilitarSAT") == null ? "0" : eListConfiguracao.getChildText("HabilitarSAT"));
				o_c.setEndServ(eListConfiguracao.getChildText("EnderecoServidor") == null? "" : eListConfiguracao.getChildText("EnderecoServidor"));
				o_c.setTroco(eListConfiguracao.getChildText("TrocoUltimaNFCe") == null? "0" : eListConfiguracao.getChildText("TrocoUltimaNFCe"));
				o_c.setCodImpressaoSEFAZ(eListConfiguracao.getChildText("CodImpressaoSEFAZ") == null? "200" : eListConfiguracao.getChildText("CodImpressaoSEFAZ"));
				
				o_e.setServidor(eListConfiguracao.getChild("EMAIL").getChildText("ServidorSMTP") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("ServidorSMTP"));
				o_e.setConta(eListConfiguracao.getChild("EMAIL").getChildText("Conta") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Conta"));
				o_e.setSenha(eListConfiguracao.getChild("EMAIL").getChildText("Senha") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Senha"));
				o_e.setPorta(eListConfiguracao.getChild("EMAIL").getChildText("Porta") == null ? "" : eListConfiguracao.getChild("EMAIL").getChildText("Porta"));
				
				o_c.setArredondarTruncar(eListConfiguracao.getChildText("ArredondarTruncar") == null? "A" : eListConfiguracao.getChildText("ArredondarTruncar"));
				o_c.setLocalArquivos(eListConfiguracao.getChildText("LocalArquivos") == null? "" : eListConfiguracao.getChildText("LocalArquivos"));
				o_c.setLocalLogo(eListConfiguracao.getChildText("LocalLogo") == null? "" : eListConfiguracao.getChildText("LocalLogo"));
				o_c.setVersaoQRCode(eListConfiguracao.getChildText("VersaoQRCode") == null? "2.00" : eListConfiguracao.getChildText("VersaoQRCode"));
				
				o_ntAuxi.setVersaoNT(eListConfiguracao.getChild("NT") == null? "0" : eListConfiguracao.getChild("NT").getChildText("VersaoNT"));
				
				o_c.setSerieContingencia(eListConfiguracao.getChildText("SerieContingencia") == null? "N" : eListConfiguracao.getChildText("SerieContingencia"));
				
//AVISOSERV=================================================================================================================
				eListPhase = gne.getChild("AVISOSERV");
				
				if(eListPhase == null) eListPhase = new Element("AVISOSERV");
				
				o_avisoServ.setEmail(eListPhase.getChildText("email") == null? "" : eListPhase.getChildText("email"));
				o_avisoServ.setDias(eListPhase.getChildText("dias") == null? "2" : eListPhase.getChildText("dias"));
	
//NFCE=================================================================================================================
				Element eListNfce = gne.getChild("NFCE");
				
				o_n.setChaveAcesso(eListNfce.getChildText("ChaveAcesso") == null? "" : eListNfce.getChildText("ChaveAcesso"));
				o_n.setProtocolo(eListNfce.getChildText("ProtocoloAutorizacao") == null? "" : eListNfce.getChildText("ProtocoloAutorizacao"));
				o_n.setUrlQRCode(eListNfce.getChildText("urlQRCode") == null? "" : eListNfce.getChildText("urlQRCode"));
				o_n.setMsgLeiImposto(eListNfce.getChildText("MsgLeiDoImposto") == null? "Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)" : eListNfce.getChildText("MsgLeiDoImposto"));
				o_n.setNaoReenvioCont(eListNfce.getChildText("NaoReenvioCont") == null? "0" : eListNfce.getChildText("NaoReenvioCont"));
				o_n.setEmissaoOff(eListNfce.getChildText("EmissaoOffLine") == null? "0" : eListNfce.getChildText("EmissaoOffLine"));
				o_n.setRangeCtg(eListNfce.getChildText("RangeCtg") == null? "890;989" : eListNfce.getChildText("RangeCtg"));
	
	//MSGPROMOCIONAL=================================================================================================================
				o_m.setImprimir(eListNfce.getChild("MSGPROMOCIONAL").getChildText("Imprimir") == null? "0" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("Imprimir"));
				o_m.setTitulo(eListNfce.getChild("MSGPROMOCIONAL").getChildText("Titulo") == null? "Mensagem Promocional" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("Titulo"));
				o_m.setQtdLinhas(eListNfce.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas") == null? "4" : eListNfce.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas"));
				
	//LEIDOIMPOSTO=================================================================================================================
				LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);
				
				o_imp.setHabilitar(eListNfce.getChild("LEIDOIMPOSTO").getChildText("Habilitar") == null? "0" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("Habilitar"));
				o_imp.setColunasArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo") == null? "0;4;5;6;7;1" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo"));
				o_imp.setLocalArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM") == null? "INTERNO/IBPTAX.csv" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM"));
				o_imp.setSepadorArq(eListNfce.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo") == null? ";" : eListNfce.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo"));
	
//URLS=================================================================================================================
				Element eListUrls = gne.getChild("URLS");
				
//AC=================================================================================================================
				o_ac.setHomoAC(eListUrls.getChild("AC").getChildText("Homologacao") == null? "http://www.hml.sefaznet.ac.gov.br/nfce/qrcode" : eListUrls.getChild("AC").getChildText("Homologacao"));
				o_ac.setProdAC(eListUrls.getChild("AC").getChildText("Producao") == null? "http://www.sefaznet.ac.gov.br/nfce/qrcode" : eListUrls.getChild("AC").getChildText("Producao"));
				o_ac.setChaveConHomoAC(eListUrls.getChild("AC").getChildText("ChaveConsultaHomologacao") == null? "www.sefaznet.ac.gov.br/nfce/consulta" : eListUrls.getChild("AC").getChildText("ChaveConsultaHomologacao"));
				o_ac.setChaveConProdAC(eListUrls.getChild("AC").getChildText("ChaveConsultaProducao") == null? "www.sefaznet.ac.gov.br/nfce/consulta" : eListUrls.getChild("AC").getChildText("ChaveConsultaProducao"));
	
//AL=================================================================================================================
				o_al.setHomoAL(eListUrls.getChild("AL").getChildText("Homologacao") == null? "http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp" : eListUrls.getChild("AL").getChildText("Homologacao"));
				o_al.setProdAL(eListUrls.getChild("AL").getChildText("Producao") == null? "http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp" : eListUrls.getChild("AL").getChildText("Producao"));
				o_al.setChaveConHomoAL(eListUrls.getChild("AL").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.al.gov.br/nfce/consulta" : eListUrls.getChild("AL").getChildText("ChaveConsultaHomologacao"));
				o_al.setChaveConProdAL(eListUrls.getChild("AL").getChildText("ChaveConsultaProducao") == null? "www.sefaz.al.gov.br/nfce/consulta" : eListUrls.getChild("AL").getChildText("ChaveConsultaProducao"));
			
//AP=================================================================================================================
				o_ap.setHomoAP(eListUrls.getChild("AP").getChildText("Homologacao") == null? "https://www.sefaz.ap.gov.br/nfcehml/nfce.php" : eListUrls.getChild("AP").getChildText("Homologacao"));
				o_ap.setProdAP(eListUrls.getChild("AP").getChildText("Producao") == null? "https://www.sefaz.ap.gov.br/nfce/nfcep.php" : eListUrls.getChild("AP").getChildText("Producao"));
				o_ap.setChaveConHomoAP(eListUrls.getChild("AP").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ap.gov.br/nfce/consulta" : eListUrls.getChild("AP").getChildText("ChaveConsultaHomologacao"));
				o_ap.setChaveConProdAP(eListUrls.getChild("AP").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ap.gov.br/nfce/consulta" : eListUrls.getChild("AP").getChildText("ChaveConsultaProducao"));
	
//AM=================================================================================================================
				o_am.setHomoAM(eListUrls.getChild("AM").getChildText("Homologacao") == null? "http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : eListUrls.getChild("AM").getChildText("Homologacao"));
				o_am.setProdAM(eListUrls.getChild("AM").getChildText("Producao") == null? "http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : eListUrls.getChild("AM").getChildText("Producao"));
				o_am.setChaveConHomoAM(eListUrls.getChild("AM").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.am.gov.br/nfce/consulta" : eListUrls.getChild("AM").getChildText("ChaveConsultaHomologacao"));
				o_am.setChaveConProdAM(eListUrls.getChild("AM").getChildText("ChaveConsultaProducao") == null? "www.sefaz.am.gov.br/nfce/consulta" : eListUrls.getChild("AM").getChildText("ChaveConsultaProducao"));
	
//BA=================================================================================================================
				o_ba.setHomoBA(eListUrls.getChild("BA").getChildText("Homologacao") == null? "http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx" : eListUrls.getChild("BA").getChildText("Homologacao"));
				o_ba.setProdBA(eListUrls.getChild("BA").getChildText("Producao") == null? "http://nfe.sefaz.ba.gov.br/servicos/nfce/qrcode.aspx" : eListUrls.getChild("BA").getChildText("Producao"));
				o_ba.setChaveConHomoBA(eListUrls.getChild("BA").getChildText("ChaveConsultaHomologacao") == null? "http://hinternet.sefaz.ba.gov.br/nfce/consulta" : eListUrls.getChild("BA").getChildText("ChaveConsultaHomologacao"));
				o_ba.setChaveConProdBA(eListUrls.getChild("BA").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ba.gov.br/nfce/consulta" : eListUrls.getChild("BA").getChildText("ChaveConsultaProducao"));
	
//CE=================================================================================================================
				o_ce.setHomoCE(eListUrls.getChild("CE").getChildText("Homologacao") == null? "http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html" : eListUrls.getChild("CE").getChildText("Homologacao"));
				o_ce.setProdCE(eListUrls.getChild("CE").getChildText("Producao") == null? "http://nfce.sefaz.ce.gov.br/pages/ShowNFCe.html" : eListUrls.getChild("CE").getChildText("Producao"));
				o_ce.setChaveConHomoCE(eListUrls.getChild("CE").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ce.gov.br/nfce/consulta" : eListUrls.getChild("CE").getChildText("ChaveConsultaHomologacao"));
				o_ce.setChaveConProdCE(eListUrls.getChild("CE").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ce.gov.br/nfce/consulta" : eListUrls.getChild("CE").getChildText("ChaveConsultaProducao"));
	
	//DF=================================================================================================================
				o_df.setHomoDF(eListUrls.getChild("DF").getChildText("Homologacao") == null? "http://www.fazenda.df.gov.br/nfce/qrcode" : eListUrls.getChild("DF").getChildText("Homologacao"));
				o_df.setProdDF(eListUrls.getChild("DF").getChildText("Producao") == null? "http://www.fazenda.df.gov.br/nfce/qrcode" : eListUrls.getChild("DF").getChildText("Producao"));
				o_df.setChaveConHomoDF(eListUrls.getChild("DF").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.df.gov.br/nfce/consulta" : eListUrls.getChild("DF").getChildText("ChaveConsultaHomologacao"));
				o_df.setChaveConProdDF(eListUrls.getChild("DF").getChildText("ChaveConsultaProducao") == null? "www.fazenda.df.gov.br/nfce/consulta" : eListUrls.getChild("DF").getChildText("ChaveConsultaProducao"));
	
	//ES=================================================================================================================
				o_es.setHomoES(eListUrls.getChild("ES").getChildText("Homologacao") == null? "http://homologacao.sefaz.es.gov.br/ConsultaNFCe/" : eListUrls.getChild("ES").getChildText("Homologacao"));
				o_es.setProdES(eListUrls.getChild("ES").getChildText("Producao") == null? "http://app.sefaz.es.gov.br/ConsultaNFCe" : eListUrls.getChild("ES").getChildText("Producao"));
				o_es.setChaveConHomoES(eListUrls.getChild("ES").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.es.gov.br/nfce/consulta" : eListUrls.getChild("ES").getChildText("ChaveConsultaHomologacao"));
				o_es.setChaveConProdES(eListUrls.getChild("ES").getChildText("ChaveConsultaProducao") == null? "www.sefaz.es.gov.br/nfce/consulta" : eListUrls.getChild("ES").getChildText("ChaveConsultaProducao"));
	
	//GO=================================================================================================================
				o_go.setHomoGO(eListUrls.getChild("GO").getChildText("Homologacao") == null? "http://homolog.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe" : eListUrls.getChild("GO").getChildText("Homologacao"));
				o_go.setProdGO(eListUrls.getChild("GO").getChildText("Producao") == null? "http://nfe.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe" : eListUrls.getChild("GO").getChildText("Producao"));
				o_go.setChaveConHomoGO(eListUrls.getChild("GO").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.go.gov.br/nfce/consulta" : eListUrls.getChild("GO").getChildText("ChaveConsultaHomologacao"));
				o_go.setChaveConProdGO(eListUrls.getChild("GO").getChildText("ChaveConsultaProducao") == null? "www.sefaz.go.gov.br/nfce/consulta" : eListUrls.getChild("GO").getChildText("ChaveConsultaProducao"));
	
	//MA=================================================================================================================
				o_ma.setHomoMA(eListUrls.getChild("MA").getChildText("Homologacao") == null? "http://homologacao.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : eListUrls.getChild("MA").getChildText("Homologacao"));
				o_ma.setProdMA(eListUrls.getChild("MA").getChildText("Producao") == null? "http://nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : eListUrls.getChild("MA").getChildText("Producao"));
				o_ma.setChaveConHomoMA(eListUrls.getChild("MA").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.ma.gov.br/nfce/consulta" : eListUrls.getChild("MA").getChildText("ChaveConsultaHomologacao"));
				o_ma.setChaveConProdMA(eListUrls.getChild("MA").getChildText("ChaveConsultaProducao") == null? "www.sefaz.ma.gov.br/nfce/consulta" : eListUrls.getChild("MA").getChildText("ChaveConsultaProducao"));
	
	//MT=================================================================================================================
				o_mt.setHomoMT(eListUrls.getChild("MT").getChildText("Homologacao") == null? "http://homologacao.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("Homologacao"));
				o_mt.setProdMT(eListUrls.getChild("MT").getChildText("Producao") == null? "http://www.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("Producao"));
				o_mt.setChaveConHomoMT(eListUrls.getChild("MT").getChildText("ChaveConsultaHomologacao") == null? "http://homologacao.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("ChaveConsultaHomologacao"));
				o_mt.setChaveConProdMT(eListUrls.getChild("MT").getChildText("ChaveConsultaProducao") == null? "http://www.sefaz.mt.gov.br/nfce/consultanfce" : eListUrls.getChild("MT").getChildText("ChaveConsultaProducao"));
	
	//MS=================================================================================================================
				o_ms.setHomoMS(eListUrls.getChild("MS").getChildText("Homologacao") == null? "http://www.dfe.ms.gov.br/nfce/qrcode" : eListUrls.getChild("MS").getChildText("Homologacao"));
				o_ms.setProdMS(eListUrls.getChild("MS").getChildText("Producao") == null? "http://www.dfe.ms.gov.br/nfce/qrcode" : eListUrls.getChild("MS").getChildText("Producao"));
				o_ms.setChaveConHomoMS(eListUrls.getChild("MS").getChildText("ChaveConsultaHomologacao") == null? "www.dfe.ms.gov.br/nfce/consulta" : eListUrls.getChild("MS").getChildText("ChaveConsultaHomologacao"));
				o_ms.setChaveConProdMS(eListUrls.getChild("MS").getChildText("ChaveConsultaProducao") == null? "www.dfe.ms.gov.br/nfce/consulta" : eListUrls.getChild("MS").getChildText("ChaveConsultaProducao"));
	
	//MG=================================================================================================================
				o_mg.setHomoMG(eListUrls.getChild("MG").getChildText("Homologacao") == null? "https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml" : eListUrls.getChild("MG").getChildText("Homologacao"));
				o_mg.setProdMG(eListUrls.getChild("MG").getChildText("Producao") == null? "https://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml" : eListUrls.getChild("MG").getChildText("Producao"));
				o_mg.setChaveConHomoMG(eListUrls.getChild("MG").getChildText("ChaveConsultaHomologacao") == null? "http://hnfce.fazenda.mg.gov.br/portalnfce" : eListUrls.getChild("MG").getChildText("ChaveConsultaHomologacao"));
				o_mg.setChaveConProdMG(eListUrls.getChild("MG").getChildText("ChaveConsultaProducao") == null? "http://nfce.fazenda.mg.gov.br/portalnfce" : eListUrls.getChild("MG").getChildText("ChaveConsultaProducao"));
	
	//PR=================================================================================================================
				o_pr.setHomoPR(eListUrls.getChild("PR").getChildText("Homologacao") == null? "http://www.fazenda.pr.gov.br/nfce/qrcode" : eListUrls.getChild("PR").getChildText("Homologacao"));
				o_pr.setProdPR(eListUrls.getChild("PR").getChildText("Producao") == null? "http://www.fazenda.pr.gov.br/nfce/qrcode" : eListUrls.getChild("PR").getChildText("Producao"));
				o_pr.setChaveConHomoPR(eListUrls.getChild("PR").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.pr.gov.br/nfce/consulta" : eListUrls.getChild("PR").getChildText("ChaveConsultaHomologacao"));
				o_pr.setChaveConProdPR(eListUrls.getChild("PR").getChildText("ChaveConsultaProducao") == null? "www.fazenda.pr.gov.br/nfce/consulta" : eListUrls.getChild("PR").getChildText("ChaveConsultaProducao"));
	
	//PB=================================================================================================================
				o_pb.setHomoPB(eListUrls.getChild("PB").getChildText("Homologacao") == null? "http://www.receita.pb.gov.br/nfcehom" : eListUrls.getChild("PB").getChildText("Homologacao"));
				o_pb.setProdPB(eListUrls.getChild("PB").getChildText("Producao") == null? "http://www.receita.pb.gov.br/nfce" : eListUrls.getChild("PB").getChildText("Producao"));
				o_pb.setChaveConHomoPB(eListUrls.getChild("PB").getChildText("ChaveConsultaHomologacao") == null? "www.receita.pb.gov.br/nfcehom" : eListUrls.getChild("PB").getChildText("ChaveConsultaHomologacao"));
				o_pb.setChaveConProdPB(eListUrls.getChild("PB").getChildText("ChaveConsultaProducao") == null? "www.receita.pb.gov.br/nfce/consulta" : eListUrls.getChild("PB").getChildText("ChaveConsultaProducao"));
	
	//PA=================================================================================================================
				o_pa.setHomoPA(eListUrls.getChild("PA").getChildText("Homologacao") == null? "https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam" : eListUrls.getChild("PA").getChildText("Homologacao"));
				o_pa.setProdPA(eListUrls.getChild("PA").getChildText("Producao") == null? "https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam" : eListUrls.getChild("PA").getChildText("Producao"));
				o_pa.setChaveConHomoPA(eListUrls.getChild("PA").getChildText("ChaveConsultaHomologacao") == null? "www.sefa.pa.gov.br/nfce/consulta" : eListUrls.getChild("PA").getChildText("ChaveConsultaHomologacao"));
				o_pa.setChaveConProdPA(eListUrls.getChild("PA").getChildText("ChaveConsultaProducao") == null? "www.sefa.pa.gov.br/nfce/consulta" : eListUrls.getChild("PA").getChildText("ChaveConsultaProducao"));
	
	//PE=================================================================================================================
				o_pe.setHomoPE(eListUrls.getChild("PE").getChildText("Homologacao") == null? "http://nfcehomolog.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("Homologacao"));
				o_pe.setProdPE(eListUrls.getChild("PE").getChildText("Producao") == null? "http://nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("Producao"));
				o_pe.setChaveConHomoPE(eListUrls.getChild("PE").getChildText("ChaveConsultaHomologacao") == null? "nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("ChaveConsultaHomologacao"));
				o_pe.setChaveConProdPE(eListUrls.getChild("PE").getChildText("ChaveConsultaProducao") == null? "nfce.sefaz.pe.gov.br/nfce/consulta" : eListUrls.getChild("PE").getChildText("ChaveConsultaProducao"));

	//PI=================================================================================================================
				o_pi.setHomoPI(eListUrls.getChild("PI").getChildText("Homologacao") == null? "http://www.sefaz.pi.gov.br/nfce/qrcode" : eListUrls.getChild("PI").getChildText("Homologacao"));
				o_pi.setProdPI(eListUrls.getChild("PI").getChildText("Producao") == null? "http://www.sefaz.pi.gov.br/nfce/qrcode" : eListUrls.getChild("PI").getChildText("Producao"));
				o_pi.setChaveConHomoPI(eListUrls.getChild("PI").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.pi.gov.br/nfce/consulta" : eListUrls.getChild("PI").getChildText("ChaveConsultaHomologacao"));
				o_pi.setChaveConProdPI(eListUrls.getChild("PI").getChildText("ChaveConsultaProducao") == null? "www.sefaz.pi.gov.br/nfce/consulta" : eListUrls.getChild("PI").getChildText("ChaveConsultaProducao"));
	
	//RJ=================================================================================================================
				o_rj.setHomoRJ(eListUrls.getChild("RJ").getChildText("Homologacao") == null? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : eListUrls.getChild("RJ").getChildText("Homologacao"));
				o_rj.setProdRJ(eListUrls.getChild("RJ").getChildText("Producao") == null? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : eListUrls.getChild("RJ").getChildText("Producao"));
				o_rj.setChaveConHomoRJ(eListUrls.getChild("RJ").getChildText("ChaveConsultaHomologacao") == null? "www.fazenda.rj.gov.br/nfce/consulta" : eListUrls.getChild("RJ").getChildText("ChaveConsultaHomologacao"));
				o_rj.setChaveConProdRJ(eListUrls.getChild("RJ").getChildText("ChaveConsultaProducao") == null? "www.fazenda.rj.gov.br/nfce/consulta" : eListUrls.getChild("RJ").getChildText("ChaveConsultaProducao"));
	
	//RN=================================================================================================================
				o_rn.setHomoRN(eListUrls.getChild("RN").getChildText("Homologacao") == null? "http://hom.nfce.set.rn.gov.br/consultarNFCe.aspx" : eListUrls.getChild("RN").getChildText("Homologacao"));
				o_rn.setProdRN(eListUrls.getChild("RN").getChildText("Producao") == null? "http://nfce.set.rn.gov.br/consultarNFCe.aspx" : eListUrls.getChild("RN").getChildText("Producao"));
				o_rn.setChaveConHomoRN(eListUrls.getChild("RN").getChildText("ChaveConsultaHomologacao") == null? "www.set.rn.gov.br/nfce/consulta" : eListUrls.getChild("RN").getChildText("ChaveConsultaHomologacao"));
				o_rn.setChaveConProdRN(eListUrls.getChild("RN").getChildText("ChaveConsultaProducao") == null? "www.set.rn.gov.br/nfce/consulta" : eListUrls.getChild("RN").getChildText("ChaveConsultaProducao"));
	
	//RS=================================================================================================================
				o_rs.setHomoRS(eListUrls.getChild("RS").getChildText("Homologacao") == null? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : eListUrls.getChild("RS").getChildText("Homologacao"));
				o_rs.setProdRS(eListUrls.getChild("RS").getChildText("Producao") == null? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : eListUrls.getChild("RS").getChildText("Producao"));
				o_rs.setChaveConHomoRS(eListUrls.getChild("RS").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.rs.gov.br/nfce/consulta" : eListUrls.getChild("RS").getChildText("ChaveConsultaHomologacao"));
				o_rs.setChaveConProdRS(eListUrls.getChild("RS").getChildText("ChaveConsultaProducao") == null? "www.sefaz.rs.gov.br/nfce/consulta" : eListUrls.getChild("RS").getChildText("ChaveConsultaProducao"));
	
	//RO=================================================================================================================
				o_ro.setHomoRO(eListUrls.getChild("RO").getChildText("Homologacao") == null? "http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp" : eListUrls.getChild("RO").getChildText("Homologacao"));
				o_ro.setProdRO(eListUrls.getChild("RO").getChildText("Producao") == null? "http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp" : eListUrls.getChild("RO").getChildText("Producao"));
				o_ro.setChaveConHomoRO(eListUrls.getChild("RO").getChildText("ChaveConsultaHomologacao") == null? "www.sefin.ro.gov.br/nfce/consulta" : eListUrls.getChild("RO").getChildText("ChaveConsultaHomologacao"));
				o_ro.setChaveConProdRO(eListUrls.getChild("RO").getChildText("ChaveConsultaProducao") == null? "www.sefin.ro.gov.br/nfce/consulta" : eListUrls.getChild("RO").getChildText("ChaveConsultaProducao"));
	
	//RR=================================================================================================================
				o_rr.setHomoRR(eListUrls.getChild("RR").getChildText("Homologacao") == null? "http://200.174.88.103:8080/nfce/servlet/qrcode" : eListUrls.getChild("RR").getChildText("Homologacao"));
				o_rr.setProdRR(eListUrls.getChild("RR").getChildText("Producao") == null? "https://www.sefaz.rr.gov.br/nfce/servlet/qrcode" : eListUrls.getChild("RR").getChildText("Producao"));
				o_rr.setChaveConHomoRR(eListUrls.getChild("RR").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.rr.gov.br/nfce/consulta" : eListUrls.getChild("RR").getChildText("ChaveConsultaHomologacao"));
				o_rr.setChaveConProdRR(eListUrls.getChild("RR").getChildText("ChaveConsultaProducao") == null? "www.sefaz.rr.gov.br/nfce/consulta" : eListUrls.getChild("RR").getChildText("ChaveConsultaProducao"));
	
	//SC=================================================================================================================
				o_sc.setHomoSC(eListUrls.getChild("SC").getChildText("Homologacao") == null? "" : eListUrls.getChild("SC").getChildText("Homologacao"));
				o_sc.setProdSC(eListUrls.getChild("SC").getChildText("Producao") == null? "" : eListUrls.getChild("SC").getChildText("Producao"));
				o_sc.setChaveConHomoSC(eListUrls.getChild("SC").getChildText("ChaveConsultaHomologacao") == null? "" : eListUrls.getChild("SC").getChildText("ChaveConsultaHomologacao"));
				o_sc.setChaveConProdSC(eListUrls.getChild("SC").getChildText("ChaveConsultaProducao") == null? "" : eListUrls.getChild("SC").getChildText("ChaveConsultaProducao"));
	
	//SE=================================================================================================================
				o_se.setHomoSE(eListUrls.getChild("SE").getChildText("Homologacao") == null? "http://www.hom.nfe.se.gov.br/nfce/qrcode" : eListUrls.getChild("SE").getChildText("Homologacao"));
				o_se.setProdSE(eListUrls.getChild("SE").getChildText("Producao") == null? "http://www.nfce.se.gov.br/nfce/qrcode" : eListUrls.getChild("SE").getChildText("Producao"));
				o_se.setChaveConHomoSE(eListUrls.getChild("SE").getChildText("ChaveConsultaHomologacao") == null? "http://www.hom.nfe.se.gov.br/nfce/consulta" : eListUrls.getChild("SE").getChildText("ChaveConsultaHomologacao"));
				o_se.setChaveConProdSE(eListUrls.getChild("SE").getChildText("ChaveConsultaProducao") == null? "http://www.nfce.se.gov.br/nfce/consulta" : eListUrls.getChild("SE").getChildText("ChaveConsultaProducao"));
	
	//SP=================================================================================================================
				o_sp.setHomoSP(eListUrls.getChild("SP").getChildText("Homologacao") == null? "https://www.homologacao.nfce.fazenda.sp.gov.br/qrcode" : eListUrls.getChild("SP").getChildText("Homologacao"));
				o_sp.setProdSP(eListUrls.getChild("SP").getChildText("Producao") == null? "https://www.nfce.fazenda.sp.gov.br/qrcode" : eListUrls.getChild("SP").getChildText("Producao"));
				o_sp.setChaveConHomoSP(eListUrls.getChild("SP").getChildText("ChaveConsultaHomologacao") == null? "https://www.homologacao.nfce.fazenda.sp.gov.br/consulta" : eListUrls.getChild("SP").getChildText("ChaveConsultaHomologacao"));
				o_sp.setChaveConProdSP(eListUrls.getChild("SP").getChildText("ChaveConsultaProducao") == null? "https://www.nfce.fazenda.sp.gov.br/consulta" : eListUrls.getChild("SP").getChildText("ChaveConsultaProducao"));
	
	//TO=================================================================================================================
				o_to.setHomoTO(eListUrls.getChild("TO").getChildText("Homologacao") == null? "http://homologacao.sefaz.to.gov.br/nfce/qrcode" : eListUrls.getChild("TO").getChildText("Homologacao"));
				o_to.setProdTO(eListUrls.getChild("TO").getChildText("Producao") == null? "http://www.sefaz.to.gov.br/nfce/qrcode" : eListUrls.getChild("TO").getChildText("Producao"));
				o_to.setChaveConHomoTO(eListUrls.getChild("TO").getChildText("ChaveConsultaHomologacao") == null? "www.sefaz.to.gov.br/nfce/consulta" : eListUrls.getChild("TO").getChildText("ChaveConsultaHomologacao"));
				o_to.setChaveConProdTO(eListUrls.getChild("TO").getChildText("ChaveConsultaProducao") == null? "www.sefaz.to.gov.br/nfce/consulta" : eListUrls.getChild("TO").getChildText("ChaveConsultaProducao"));
	
//IDE=================================================================================================================
				Element eListIde = gne.getChild("IDE");
				
				o_i.setcUF(eListIde.getChildText("cUF") == null ? "43" : eListIde.getChildText("cUF"));
				o_i.setcNF(eListIde.getChildText("cNF") == null ? "17102544" : eListIde.getChildText("cNF"));
				o_i.setnNF(eListIde.getChildText("nNF") == null ? "1" : eListIde.getChildText("nNF"));
				o_i.setNatOP(eListIde.getChildText("natOP") == null ? "Venda" : eListIde.getChildText("natOP"));
				o_i.setIndPag(eListIde.getChildText("indPag") == null ? "0" : eListIde.getChildText("indPag"));
				o_i.setMod(eListIde.getChildText("Mod") == null ? "65" : eListIde.getChildText("Mod"));
				o_i.setSerie(eListIde.getChildText("Serie") == null ? "1" : eListIde.getChildText("Serie"));
				o_i.setTpNF(eListIde.getChildText("tpNF") == null ? "1" : eListIde.getChildText("tpNF"));
				o_i.setIdDest(eListIde.getChildText("idDest") == null ? "1" : eListIde.getChildText("idDest"));
				o_i.setcMunFG(eListIde.getChildText("cMunFG") == null ? "4321808" : eListIde.getChildText("cMunFG"));
				o_i.setTpImp(eListIde.getChildText("tpImp") == null ? "4" : eListIde.getChildText("tpImp"));
				o_i.setTpEmis(eListIde.getChildText("tpEmis") == null ? "1" : eListIde.getChildText("tpEmis"));
				o_i.setFinNfe(eListIde.getChildText("finNfe") == null ? "1" : eListIde.getChildText("finNfe"));
				o_i.setIndFinal(eListIde.getChildText("indFinal") == null ? "1" : eListIde.getChildText("indFinal"));
				o_i.setIndPres(eListIde.getChildText("indPres") == null ? "1" : eListIde.getChildText("indPres"));
				o_i.setVerProc(eListIde.getChildText("verProc") == null ? "1.0" : eListIde.getChildText("verProc"));
				o_i.setIndIntermed(eListIde.getChildText("indIntermed") == null ? "" : eListIde.getChildText("indIntermed"));
				o_i.setxJust(eListIde.getChildText("xJust") == null ? "Envio em contingencia por falha de comunicacao com servidor Sefaz" : eListIde.getChildText("xJust"));
				o_i.setCtgSerie(eListIde.getChildText("ctgSerie") == null ? "0" : eListIde.getChildText("ctgSerie"));
				o_i.setCtgNNF(eListIde.getChildText("ctgNNF") == null ? "0" : eListIde.getChildText("ctgNNF"));
				
//EMIT=================================================================================================================
				Element eListEmit = gne.getChild("EMIT");
				
				o_em.setCNPJ(eListEmit.getChildText("CNPJ") == null ? "11111111111111" : eListEmit.getChildText("CNPJ"));
				o_em.setCPF(eListEmit.getChildText("CPF") == null ? "22222222222" : eListEmit.getChildText("CPF"));
				o_em.setxNome(eListEmit.getChildText("xNome") == null ? "Razao Social" : eListEmit.getChildText("xNome"));
				o_em.setIE(eListEmit.getChildText("IE") == null ? "11111111111111" : eListEmit.getChildText("IE"));
				o_em.setIM(eListEmit.getChildText("IM") == null ? "" : eListEmit.getChildText("IM"));
				o_em.setCRT(eListEmit.getChildText("CRT") == null ? "1" : eListEmit.getChildText("CRT"));
	
//ENDEREMIT=================================================================================================================
				o_endem.setxLgr(eListEmit.getChild("ENDEREMIT").getChildText("xLgr") == null ? "Logradouro" : eListEmit.getChild("ENDEREMIT").getChildText("xLgr"));
				o_endem.setNro(eListEmit.getChild("ENDEREMIT").getChildText("Nro") == null ? "001" : eListEmit.getChild("ENDEREMIT").getChildText("Nro"));
				o_endem.setxBairro(eListEmit.getChild("ENDEREMIT").getChildText("xBairro") == null ? "Bairro" : eListEmit.getChild("ENDEREMIT").getChildText("xBairro"));
				o_endem.setcMun(eListEmit.getChild("ENDEREMIT").getChildText("cMun") == null ? "4321808" : eListEmit.getChild("ENDEREMIT").getChildText("cMun"));
				o_endem.setxMun(eListEmit.getChild("ENDEREMIT").getChildText("xMun") == null ? "Municipio" : eListEmit.getChild("ENDEREMIT").getChildText("xMun"));
				o_endem.setUF(eListEmit.getChild("ENDEREMIT").getChildText("UF") == null ? "SP" : eListEmit.getChild("ENDEREMIT").getChildText("UF"));
				o_endem.setCEP(eListEmit.getChild("ENDEREMIT").getChildText("CEP") == null ? "11111111" : eListEmit.getChild("ENDEREMIT").getChildText("CEP"));
	
//infIntermed=================================================================================================================
				eListPhase = gne.getChild("infIntermed");
				
				if(eListPhase == null) eListPhase = new Element("infIntermed");
				
				o_ii.setCNPJ(eListPhase.getChildText("CNPJ") == null? "" : eListPhase.getChildText("CNPJ"));
				o_ii.setIdCadIntTran(eListPhase.getChildText("idCadIntTran") == null? "" : eListPhase.getChildText("idCadIntTran"));
	
//TRANSP=================================================================================================================
				eListPhase = gne.getChild("TRANSP");
				
				if(eListPhase == null) eListPhase = new Element("TRANSP");
				
				o_transp.setModFrete(eListPhase.getChildText("modFrete") == null? "9" : eListPhase.getChildText("modFrete"));
	
//PROD=================================================================================================================
				Element eListProd = gne.getChild("PROD");
				
				o_p.setNCM(eListProd.getChildText("NCM") == null ? "01061200" : eListProd.getChildText("NCM"));
				o_p.setCEST(eListProd.getChildText("CEST") == null? "" : eListProd.getChildText("CEST"));
				o_p.setIndEscala(eListProd.getChildText("indEscala") == null? "" : eListProd.getChildText("indEscala"));
				o_p.setCNPJFab(eListProd.getChildText("CNPJFab") == null? "" : eListProd.getChildText("CNPJFab"));
				o_p.setcBenef(eListProd.getChildText("cBenef") == null? "" : eListProd.getChildText("cBenef"));
				o_p.setCFOP(eListProd.getChildText("CFOP") == null ? "5102" : eListProd.getChildText("CFOP"));
				o_p.setIndTot(eListProd.getChildText("indTot") != null ? eListProd.getChildText("indTot") : "1");
				o_p.setcEAN(eListProd.getChildText("cEAN") == null? "" : eListProd.getChildText("cEAN"));
				o_p.setcEANTrib(eListProd.getChildText("cEANTrib") == null? "" : eListProd.getChildText("cEANTrib"));
				o_p.setcBarra(eListProd.getChildText("cBarra") == null ? "" : eListProd.getChildText("cBarra"));
				o_p.setcBarraTrib(eListProd.getChildText("cBarraTrib") == null ? "" : eListProd.getChildText("cBarraTrib"));
	
//MED=================================================================================================================
				o_med.setcProdANVISA(eListProd.getChild("MED").getChildText("cProdANVISA") == null ? "" : eListProd.getChild("MED").getChildText("cProdANVISA"));
				o_med.setnLote(eListProd.getChild("MED").getChildText("nLote") == null ? "" : eListProd.getChild("MED").getChildText("nLote"));
				o_med.setqLote(eListProd.getChild("MED").getChildText("qLote") == null ? "" : eListProd.getChild("MED").getChildText("qLote"));
				o_med.setdFab(eListProd.getChild("MED").getChildText("dFab") == null ? "" : eListProd.getChild("MED").getChildText("dFab"));
				o_med.setdVal(eListProd.getChild("MED").getChildText("dVal") == null ? "" : eListProd.getChild("MED").getChildText("dVal"));
				o_med.setvPMC(eListProd.getChild("MED").getChildText("vPMC") == null ? "" : eListProd.getChild("MED").getChildText("vPMC"));
	
//COMB=================================================================================================================
				o_comb.setcProdANP(eListProd.getChild("COMB").getChildText("cProdANP") == null ? "" : eListProd.getChild("COMB").getChildText("cProdANP"));
				o_comb.setDescANP(eListProd.getChild("COMB").getChildText("descANP") == null ? "" : eListProd.getChild("COMB").getChildText("descANP"));
				o_comb.setpGLP(eListProd.getChild("COMB").getChildText("pGLP") == null ? "" : eListProd.getChild("COMB").getChildText("pGLP"));
				o_comb.setpGNn(eListProd.getChild("COMB").getChildText("pGNn") == null ? "" : eListProd.getChild("COMB").getChildText("pGNn"));
				o_comb.setpGNi(eListProd.getChild("COMB").getChildText("pGNi") == null ? "" : eListProd.getChild("COMB").getChildText("pGNi"));
				o_comb.setvPart(eListProd.getChild("COMB").getChildText("vPart") == null ? "" : eListProd.getChild("COMB").getChildText("vPart"));
				o_comb.setCODIF(eListProd.getChild("COMB").getChildText("CODIF") == null ? "" : eListProd.getChild("COMB").getChildText("CODIF"));
				o_comb.setqTemp(eListProd.getChild("COMB").getChildText("qTemp") == null ? "" : eListProd.getChild("COMB").getChildText("qTemp"));
				o_comb.setUFCons(eListProd.getChild("COMB").getChildText("UFCons") == null ? "" : eListProd.getChild("COMB").getChildText("UFCons"));
	
//CIDE=================================================================================================================
				o_cide.setqBCProd(eListProd.getChild("CIDE").getChildText("qBCProd") == null ? "" : eListProd.getChild("CIDE").getChildText("qBCProd"));
				o_cide.setvAliqProd(eListProd.getChild("CIDE").getChildText("vAliqProd") == null ? "" : eListProd.getChild("CIDE").getChildText("vAliqProd"));
				o_cide.setvCIDE(eListProd.getChild("CIDE").getChildText("vCIDE") == null ? "" : eListProd.getChild("CIDE").getChildText("vCIDE"));

//infRespTec=================================================================================================================
				Element eListInfRespTec = gne.getChild("infRespTec");
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("CNPJ") == null ? "" : eListInfRespTec.getChildText("CNPJ"));
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("xContato") == null ? "" : eListInfRespTec.getChildText("xContato"));
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("email") == null ? "" : eListInfRespTec.getChildText("email"));
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("Fone") == null ? "" : eListInfRespTec.getChildText("Fone"));
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("idCSRT") == null ? "" : eListInfRespTec.getChildText("idCSRT"));
				o_infRespTec.setCNPJ(eListInfRespTec.getChildText("CSRT") == null ? "" : eListInfRespTec.getChildText("CSRT"));
				
	//ICMS00=================================================================================================================
				Element eListIcms00 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS00");
				
				o_00.setorig(eListIcms00.getChildText("orig") != null ? eListIcms00.getChildText("orig") : "0");
				o_00.setCST(eListIcms00.getChildText("CST") == null ? "00" : eListIcms00.getChildText("CST") );
				o_00.setModBC(eListIcms00.getChildText("modBC") == null ? "3" : eListIcms00.getChildText("modBC") );
				o_00.setvBC(eListIcms00.getChildText("vBC") == null ? "" : eListIcms00.getChildText("vBC") );
				o_00.setpICMS(eListIcms00.getChildText("pICMS") == null ? "" : eListIcms00.getChildText("pICMS") );
				o_00.setvICMS(eListIcms00.getChildText("vICMS") == null ? "" : eListIcms00.getChildText("vICMS") );
				o_00.setpFCP(eListIcms00.getChildText("pFCP") == null ? "" : eListIcms00.getChildText("pFCP") );
				o_00.setvFCP(eListIcms00.getChildText("vFCP") == null ? "" : eListIcms00.getChildText("vFCP") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS00",eListIcms00);
	
	//ICMS10=================================================================================================================
				Element eListIcms10 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS10");
				
				o_10.setorig(eListIcms10.getChildText("orig") == null ? "" : eListIcms10.getChildText("orig") );
				o_10.setCST(eListIcms10.getChildText("CST") == null ? "" : eListIcms10.getChildText("CST") );
				o_10.setModBC(eListIcms10.getChildText("modBC") == null ? "" : eListIcms10.getChildText("modBC") );
				o_10.setvBC(eListIcms10.getChildText("vBC") == null ? "" : eListIcms10.getChildText("vBC") );
				o_10.setpICMS(eListIcms10.getChildText("pICMS") == null ? "" : eListIcms10.getChildText("pICMS") );
				o_10.setvICMS(eListIcms10.getChildText("vICMS") == null ? "" : eListIcms10.getChildText("vICMS") );
				o_10.setvBCFCP(eListIcms10.getChildText("vBCFCP") == null ? "" : eListIcms10.getChildText("vBCFCP") );
				o_10.setpFCP(eListIcms10.getChildText("pFCP") == null ? "" : eListIcms10.getChildText("pFCP") );
				o_10.setvFCP(eListIcms10.getChildText("vFCP") == null ? "" : eListIcms10.getChildText("vFCP") );
				o_10.setModBCST(eListIcms10.getChildText("modBCST") == null ? "" : eListIcms10.getChildText("modBCST") );
				o_10.setpMVAST(eListIcms10.getChildText("pMVAST") == null ? "" : eListIcms10.getChildText("pMVAST") );
				o_10.setpRedBCST(eListIcms10.getChildText("pRedBCST") == null ? "" : eListIcms10.getChildText("pRedBCST") );
				o_10.setvBCST(eListIcms10.getChildText("vBCST") == null ? "" : eListIcms10.getChildText("vBCST") );
				o_10.setpICMSST(eListIcms10.getChildText("pICMSST") == null ? "" : eListIcms10.getChildText("pICMSST") );
				o_10.setvICMSST(eListIcms10.getChildText("vICMSST") == null ? "" : eListIcms10.getChildText("vICMSST") );
				o_10.setvBCFCPST(eListIcms10.getChildText("vBCFCPST") == null ? "" : eListIcms10.getChildText("vBCFCPST") );
				o_10.setpFCPST(eListIcms10.getChildText("pFCPST") == null ? "" : eListIcms10.getChildText("pFCPST") );
				o_10.setvFCPST(eListIcms10.getChildText("vFCPST") == null ? "" : eListIcms10.getChildText("vFCPST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS10",eListIcms10);

	//ICMS20=================================================================================================================
				Element eListIcms20 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS20");
				
				o_20.setorig(eListIcms20.getChildText("orig") == null ? "" : eListIcms20.getChildText("orig") );
				o_20.setCST(eListIcms20.getChildText("CST") == null ? "" : eListIcms20.getChildText("CST") );
				o_20.setModBC(eListIcms20.getChildText("modBC") == null ? "" : eListIcms20.getChildText("modBC") );
				o_20.setpRedBC20(eListIcms20.getChildText("pRedBC") == null ? "" : eListIcms20.getChildText("pRedBC") );
				o_20.setvBC(eListIcms20.getChildText("vBC") == null ? "" : eListIcms20.getChildText("vBC") );
				o_20.setpICMS(eListIcms20.getChildText("pICMS") == null ? "" : eListIcms20.getChildText("pICMS") );
				o_20.setvICMS(eListIcms20.getChildText("vICMS") == null ? "" : eListIcms20.getChildText("vICMS") );
				o_20.setvBCFCP(eListIcms20.getChildText("vBCFCP") == null ? "" : eListIcms20.getChildText("vBCFCP") );
				o_20.setpFCP(eListIcms20.getChildText("pFCP") == null ? "" : eListIcms20.getChildText("pFCP") );
				o_20.setvFCP(eListIcms20.getChildText("vFCP") == null ? "" : eListIcms20.getChildText("vFCP") );
				o_20.setvICMSDeson(eListIcms20.getChildText("vICMSDeson") == null ? "" : eListIcms20.getChildText("vICMSDeson") );
				o_20.setmotDesICMS(eListIcms20.getChildText("motDesICMS") == null ? "" : eListIcms20.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS20",eListIcms20);

	//ICMS30=================================================================================================================
				Element eListIcms30 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS30");
				
				o_30.setorig(eListIcms30.getChildText("orig") == null ? "" : eListIcms30.getChildText("orig") );
				o_30.setCST(eListIcms30.getChildText("CST") == null ? "" : eListIcms30.getChildText("CST") );
				o_30.setModBCST(eListIcms30.getChildText("modBCST") == null ? "" : eListIcms30.getChildText("modBCST") );
				o_30.setpMVAST(eListIcms30.getChildText("pMVAST") == null ? "" : eListIcms30.getChildText("pMVAST") );
				o_30.setpRedBCST(eListIcms30.getChildText("pRedBCST") == null ? "" : eListIcms30.getChildText("pRedBCST") );
				o_30.setvBCST(eListIcms30.getChildText("vBCST") == null ? "" : eListIcms30.getChildText("vBCST") );
				o_30.setpICMSST(eListIcms30.getChildText("pICMSST") == null ? "" : eListIcms30.getChildText("pICMSST") );
				o_30.setvICMSST(eListIcms30.getChildText("vICMSST") == null ? "" : eListIcms30.getChildText("vICMSST") );
				o_30.setvBCFCPST(eListIcms30.getChildText("vBCFCPST") == null ? "" : eListIcms30.getChildText("vBCFCPST") );
				o_30.setpFCPST(eListIcms30.getChildText("pFCPST") == null ? "" : eListIcms30.getChildText("pFCPST") );
				o_30.setvFCPST(eListIcms30.getChildText("vFCPST") == null ? "" : eListIcms30.getChildText("vFCPST") );
				o_30.setvICMSDeson(eListIcms30.getChildText("vICMSDeson") == null ? "" : eListIcms30.getChildText("vICMSDeson") );
				o_30.setmotDesICMS(eListIcms30.getChildText("motDesICMS") == null ? "" : eListIcms30.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS30",eListIcms30);

	//ICMS40=================================================================================================================
				Element eListIcms40 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS40");
				
				o_40.setorig(eListIcms40.getChildText("orig") == null ? "" : eListIcms40.getChildText("orig") );
				o_40.setCST(eListIcms40.getChildText("CST") == null ? "" : eListIcms40.getChildText("CST") );
				o_40.setvICMSDeson(eListIcms40.getChildText("vICMSDeson") == null ? "" : eListIcms40.getChildText("vICMSDeson") );
				o_40.setMotDesICMS(eListIcms40.getChildText("motDesICMS") == null ? "" : eListIcms40.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS40",eListIcms40);

	//ICMS51=================================================================================================================
				Element eListIcms51 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS51");
				
				o_51.setorig(eListIcms51.getChildText("orig") == null ? "" : eListIcms51.getChildText("orig") );
				o_51.setCST(eListIcms51.getChildText("CST") == null ? "" : eListIcms51.getChildText("CST") );
				o_51.setModBC(eListIcms51.getChildText("modBC") == null ? "" : eListIcms51.getChildText("modBC") );
				o_51.setpRedBC(eListIcms51.getChildText("pRedBC") == null ? "" : eListIcms51.getChildText("pRedBC") );
				o_51.setvBC(eListIcms51.getChildText("vBC") == null ? "" : eListIcms51.getChildText("vBC") );
				o_51.setpICMS(eListIcms51.getChildText("pICMS") == null ? "" : eListIcms51.getChildText("pICMS") );
				o_51.setvICMSOp(eListIcms51.getChildText("vICMSOp") == null ? "" : eListIcms51.getChildText("vICMSOp") );
				o_51.setpDif(eListIcms51.getChildText("pDif") == null ? "" : eListIcms51.getChildText("pDif") );
				o_51.setvICMSDif(eListIcms51.getChildText("vICMSDif") == null ? "" : eListIcms51.getChildText("vICMSDif") );
				o_51.setvICMS(eListIcms51.getChildText("vICMS") == null ? "" : eListIcms51.getChildText("vICMS") );
				o_51.setvBCFCP(eListIcms51.getChildText("vBCFCP") == null ? "" : eListIcms51.getChildText("vBCFCP") );
				o_51.setpFCP(eListIcms51.getChildText("pFCP") == null ? "" : eListIcms51.getChildText("pFCP") );
				o_51.setvFCP(eListIcms51.getChildText("vFCP") == null ? "" : eListIcms51.getChildText("vFCP") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS51",eListIcms51);

	//ICMS60=================================================================================================================
				Element eListIcms60 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS60");
				
				o_60.setorig(eListIcms60.getChildText("orig") == null ? "" : eListIcms60.getChildText("orig") );
				o_60.setCST(eListIcms60.getChildText("CST") == null ? "" : eListIcms60.getChildText("CST") );
				o_60.setvBCSTRet(eListIcms60.getChildText("vBCSTRet") == null ? "" : eListIcms60.getChildText("vBCSTRet") );
				o_60.setpST(eListIcms60.getChildText("pST") == null ? "" : eListIcms60.getChildText("pST") );
				o_60.setvICMSSubstituto(eListIcms60.getChildText("vICMSSubstituto") == null ? "" : eListIcms60.getChildText("vICMSSubstituto") );
				o_60.setvICMSSTRet(eListIcms60.getChildText("vICMSSTRet") == null ? "" : eListIcms60.getChildText("vICMSSTRet") );
				o_60.setvBCFCPSTRet(eListIcms60.getChildText("vBCFCPSTRet") == null ? "" : eListIcms60.getChildText("vBCFCPSTRet") );
				o_60.setpFCPSTRet(eListIcms60.getChildText("pFCPSTRet") == null ? "" : eListIcms60.getChildText("pFCPSTRet") );
				o_60.setvFCPSTRet(eListIcms60.getChildText("vFCPSTRet") == null ? "" : eListIcms60.getChildText("vFCPSTRet") );
				o_60.setpRedBCEfet(eListIcms60.getChildText("pRedBCEfet") == null ? "" : eListIcms60.getChildText("pRedBCEfet") );
				o_60.setvBCEfet(eListIcms60.getChildText("vBCEfet") == null ? "" : eListIcms60.getChildText("vBCEfet") );
				o_60.setpICMSEfet(eListIcms60.getChildText("pICMSEfet") == null ? "" : eListIcms60.getChildText("pICMSEfet") );
				o_60.setvICMSEfet(eListIcms60.getChildText("vICMSEfet") == null ? "" : eListIcms60.getChildText("vICMSEfet") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS60",eListIcms60);

	//ICMS70=================================================================================================================
				Element eListIcms70 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS70");
				
				o_70.setorig(eListIcms70.getChildText("orig") == null ? "" : eListIcms70.getChildText("orig") );
				o_70.setCST(eListIcms70.getChildText("CST") == null ? "" : eListIcms70.getChildText("CST") );
				o_70.setModBC(eListIcms70.getChildText("modBC") == null ? "" : eListIcms70.getChildText("modBC") );
				o_70.setpRedBC(eListIcms70.getChildText("pRedBC") == null ? "" : eListIcms70.getChildText("pRedBC") );
				o_70.setvBC(eListIcms70.getChildText("vBC") == null ? "" : eListIcms70.getChildText("vBC") );
				o_70.setpICMS(eListIcms70.getChildText("pICMS") == null ? "" : eListIcms70.getChildText("pICMS") );
				o_70.setvICMS(eListIcms70.getChildText("vICMS") == null ? "" : eListIcms70.getChildText("vICMS") );
				o_70.setvBCFCP(eListIcms70.getChildText("vBCFCP") == null ? "" : eListIcms70.getChildText("vBCFCP") );
				o_70.setpFCP(eListIcms70.getChildText("pFCP") == null ? "" : eListIcms70.getChildText("pFCP") );
				o_70.setvFCP(eListIcms70.getChildText("vFCP") == null ? "" : eListIcms70.getChildText("vFCP") );
				o_70.setModBCST(eListIcms70.getChildText("modBCST") == null ? "" : eListIcms70.getChildText("modBCST") );
				o_70.setpMVAST(eListIcms70.getChildText("pMVAST") == null ? "" : eListIcms70.getChildText("pMVAST") );
				o_70.setpRedBCST(eListIcms70.getChildText("pRedBCST") == null ? "" : eListIcms70.getChildText("pRedBCST") );
				o_70.setvBCST(eListIcms70.getChildText("vBCST") == null ? "" : eListIcms70.getChildText("vBCST") );
				o_70.setpICMSST(eListIcms70.getChildText("pICMSST") == null ? "" : eListIcms70.getChildText("pICMSST") );
				o_70.setvICMSST(eListIcms70.getChildText("vICMSST") == null ? "" : eListIcms70.getChildText("vICMSST") );
				o_70.setvBCFCPST(eListIcms70.getChildText("vBCFCPST") == null ? "" : eListIcms70.getChildText("vBCFCPST") );
				o_70.setpFCPST(eListIcms70.getChildText("pFCPST") == null ? "" : eListIcms70.getChildText("pFCPST") );
				o_70.setvFCPST(eListIcms70.getChildText("vFCPST") == null ? "" : eListIcms70.getChildText("vFCPST") );
				o_70.setvICMSDeson(eListIcms70.getChildText("vICMSDeson") == null ? "" : eListIcms70.getChildText("vICMSDeson") );
				o_70.setmotDesICMS(eListIcms70.getChildText("motDesICMS") == null ? "" : eListIcms70.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS70",eListIcms70);

	//ICMS90=================================================================================================================
				Element eListIcms90 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS90");
				
				o_90.setorig(eListIcms90.getChildText("orig") == null ? "" : eListIcms90.getChildText("orig") );
				o_90.setCST(eListIcms90.getChildText("CST") == null ? "" : eListIcms90.getChildText("CST") );
				o_90.setModBC(eListIcms90.getChildText("modBC") == null ? "" : eListIcms90.getChildText("modBC") );
				o_90.setvBC(eListIcms90.getChildText("vBC") == null ? "" : eListIcms90.getChildText("vBC") );
				o_90.setpRedBC(eListIcms90.getChildText("pRedBC") == null ? "" : eListIcms90.getChildText("pRedBC") );
				o_90.setpICMS(eListIcms90.getChildText("pICMS") == null ? "" : eListIcms90.getChildText("pICMS") );
				o_90.setvICMS(eListIcms90.getChildText("vICMS") == null ? "" : eListIcms90.getChildText("vICMS") );
				o_90.setvBCFCP(eListIcms90.getChildText("vBCFCP") == null ? "" : eListIcms90.getChildText("vBCFCP") );
				o_90.setpFCP(eListIcms90.getChildText("pFCP") == null ? "" : eListIcms90.getChildText("pFCP") );
				o_90.setvFCP(eListIcms90.getChildText("vFCP") == null ? "" : eListIcms90.getChildText("vFCP") );
				o_90.setModBCST(eListIcms90.getChildText("modBCST") == null ? "" : eListIcms90.getChildText("modBCST") );
				o_90.setpMVAST(eListIcms90.getChildText("pMVAST") == null ? "" : eListIcms90.getChildText("pMVAST") );
				o_90.setpRedBCST(eListIcms90.getChildText("pRedBCST") == null ? "" : eListIcms90.getChildText("pRedBCST") );
				o_90.setvBCST(eListIcms90.getChildText("vBCST") == null ? "" : eListIcms90.getChildText("vBCST") );
				o_90.setpICMSST(eListIcms90.getChildText("pICMSST") == null ? "" : eListIcms90.getChildText("pICMSST") );
				o_90.setvICMSST(eListIcms90.getChildText("vICMSST") == null ? "" : eListIcms90.getChildText("vICMSST") );
				o_90.setvBCFCPST(eListIcms90.getChildText("vBCFCPST") == null ? "" : eListIcms90.getChildText("vBCFCPST") );
				o_90.setpFCPST(eListIcms90.getChildText("pFCPST") == null ? "" : eListIcms90.getChildText("pFCPST") );
				o_90.setvFCPST(eListIcms90.getChildText("vFCPST") == null ? "" : eListIcms90.getChildText("vFCPST") );
				o_90.setvICMSDeson(eListIcms90.getChildText("vICMSDeson") == null ? "" : eListIcms90.getChildText("vICMSDeson") );
				o_90.setmotDesICMS(eListIcms90.getChildText("motDesICMS") == null ? "" : eListIcms90.getChildText("motDesICMS") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMS90",eListIcms90);

	//ICMSPART=================================================================================================================
				Element eListIcmsPart = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSPart");
				
				o_part.setorig(eListIcmsPart.getChildText("orig") == null ? "" : eListIcmsPart.getChildText("orig") );
				o_part.setCST(eListIcmsPart.getChildText("CST") == null ? "" : eListIcmsPart.getChildText("CST") );
				o_part.setModBC(eListIcmsPart.getChildText("modBC") == null ? "" : eListIcmsPart.getChildText("modBC") );
				o_part.setvBC(eListIcmsPart.getChildText("vBC") == null ? "" : eListIcmsPart.getChildText("vBC") );
				o_part.setpRedBC(eListIcmsPart.getChildText("pRedBC") == null ? "" : eListIcmsPart.getChildText("pRedBC") );
				o_part.setpICMS(eListIcmsPart.getChildText("pICMS") == null ? "" : eListIcmsPart.getChildText("pICMS") );
				o_part.setvICMS(eListIcmsPart.getChildText("vICMS") == null ? "" : eListIcmsPart.getChildText("vICMS") );
				o_part.setModBCST(eListIcmsPart.getChildText("modBCST") == null ? "" : eListIcmsPart.getChildText("modBCST") );
				o_part.setpMVAST(eListIcmsPart.getChildText("pMVAST") == null ? "" : eListIcmsPart.getChildText("pMVAST") );
				o_part.setpRedBCST(eListIcmsPart.getChildText("pRedBCST") == null ? "" : eListIcmsPart.getChildText("pRedBCST") );
				o_part.setvBCST(eListIcmsPart.getChildText("vBCST") == null ? "" : eListIcmsPart.getChildText("vBCST") );
				o_part.setpICMSST(eListIcmsPart.getChildText("pICMSST") == null ? "" : eListIcmsPart.getChildText("pICMSST") );
				o_part.setvICMSST(eListIcmsPart.getChildText("vICMSST") == null ? "" : eListIcmsPart.getChildText("vICMSST") );
				o_part.setpBCOp(eListIcmsPart.getChildText("pBCOp") == null ? "" : eListIcmsPart.getChildText("pBCOp") );
				o_part.setUFST(eListIcmsPart.getChildText("UFST") == null ? "" : eListIcmsPart.getChildText("UFST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSPART",eListIcmsPart);

	//ICMSST=================================================================================================================
				Element eListIcmsSt = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSST");
				
				o_sst.setorig(eListIcmsSt.getChildText("orig") == null ? "" : eListIcmsSt.getChildText("orig") );
				o_sst.setCST(eListIcmsSt.getChildText("CST") == null ? "" : eListIcmsSt.getChildText("CST") );
				o_sst.setvBCSTRet(eListIcmsSt.getChildText("vBCSTRet") == null ? "" : eListIcmsSt.getChildText("vBCSTRet") );
				o_sst.setvICMSSTRet(eListIcmsSt.getChildText("vICMSSTRet") == null ? "" : eListIcmsSt.getChildText("vICMSSTRet") );
				o_sst.setvBCSTDest(eListIcmsSt.getChildText("vBCSTDest") == null ? "" : eListIcmsSt.getChildText("vBCSTDest") );
				o_sst.setvICMSSTDest(eListIcmsSt.getChildText("vICMSSTDest") == null ? "" : eListIcmsSt.getChildText("vICMSSTDest") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSST",eListIcmsSt);

	//ICMSSN101=================================================================================================================
				Element eListIcmsSn101 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN101");
				
				o_101.setorig(eListIcmsSn101.getChildText("orig") == null ? "" : eListIcmsSn101.getChildText("orig") );
				o_101.setCSOSN(eListIcmsSn101.getChildText("CSOSN") == null ? "" : eListIcmsSn101.getChildText("CSOSN") );
				o_101.setpCredSN(eListIcmsSn101.getChildText("pCredSN") == null ? "" : eListIcmsSn101.getChildText("pCredSN") );
				o_101.setvCredICMSSN(eListIcmsSn101.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn101.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN101",eListIcmsSn101);

	//ICMSSN102=================================================================================================================
				Element eListIcmsSn102 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN102");
				
				o_102.setorig(eListIcmsSn102.getChildText("orig") == null ? "" : eListIcmsSn102.getChildText("orig") );
				o_102.setCSOSN(eListIcmsSn102.getChildText("CSOSN") == null ? "" : eListIcmsSn102.getChildText("CSOSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN102",eListIcmsSn102);

	//ICMSSN201=================================================================================================================
				Element eListIcmsSn201 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN201");
				
				o_201.setorig(eListIcmsSn201.getChildText("orig") == null ? "" : eListIcmsSn201.getChildText("orig") );
				o_201.setCSOSN(eListIcmsSn201.getChildText("CSOSN") == null ? "" : eListIcmsSn201.getChildText("CSOSN") );
				o_201.setModBCST(eListIcmsSn201.getChildText("modBCST") == null ? "" : eListIcmsSn201.getChildText("modBCST") );
				o_201.setpMVAST(eListIcmsSn201.getChildText("pMVAST") == null ? "" : eListIcmsSn201.getChildText("pMVAST") );
				o_201.setpRedBCST(eListIcmsSn201.getChildText("pRedBCST") == null ? "" : eListIcmsSn201.getChildText("pRedBCST") );
				o_201.setvBCST(eListIcmsSn201.getChildText("vBCST") == null ? "" : eListIcmsSn201.getChildText("vBCST") );
				o_201.setpICMSST(eListIcmsSn201.getChildText("pICMSST") == null ? "" : eListIcmsSn201.getChildText("pICMSST") );
				o_201.setvICMSST(eListIcmsSn201.getChildText("vICMSST") == null ? "" : eListIcmsSn201.getChildText("vICMSST") );
				o_201.setvBCFCPST(eListIcmsSn201.getChildText("vBCFCPST") == null ? "" : eListIcmsSn201.getChildText("vBCFCPST") );
				o_201.setpFCPST(eListIcmsSn201.getChildText("pFCPST") == null ? "" : eListIcmsSn201.getChildText("pFCPST") );
				o_201.setvFCPST(eListIcmsSn201.getChildText("vFCPST") == null ? "" : eListIcmsSn201.getChildText("vFCPST") );
				o_201.setpCredSN(eListIcmsSn201.getChildText("pCredSN") == null ? "" : eListIcmsSn201.getChildText("pCredSN") );
				o_201.setvCredICMSSN(eListIcmsSn201.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn201.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN201",eListIcmsSn201);

	//ICMSSN202=================================================================================================================
				Element eListIcmsSn202 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN202");
				
				o_202.setorig(eListIcmsSn202.getChildText("orig") == null ? "" : eListIcmsSn202.getChildText("orig") );
				o_202.setCSOSN(eListIcmsSn202.getChildText("CSOSN") == null ? "" : eListIcmsSn202.getChildText("CSOSN") );
				o_202.setModBCST(eListIcmsSn202.getChildText("modBCST") == null ? "" : eListIcmsSn202.getChildText("modBCST") );
				o_202.setpMVAST(eListIcmsSn202.getChildText("pMVAST") == null ? "" : eListIcmsSn202.getChildText("pMVAST") );
				o_202.setpRedBCST(eListIcmsSn202.getChildText("pRedBCST") == null ? "" : eListIcmsSn202.getChildText("pRedBCST") );
				o_202.setvBCST(eListIcmsSn202.getChildText("vBCST") == null ? "" : eListIcmsSn202.getChildText("vBCST") );
				o_202.setpICMSST(eListIcmsSn202.getChildText("pICMSST") == null ? "" : eListIcmsSn202.getChildText("pICMSST") );
				o_202.setvICMSST(eListIcmsSn202.getChildText("vICMSST") == null ? "" : eListIcmsSn202.getChildText("vICMSST") );
				o_202.setvBCFCPST(eListIcmsSn202.getChildText("vBCFCPST") == null ? "" : eListIcmsSn202.getChildText("vBCFCPST") );
				o_202.setpFCPST(eListIcmsSn202.getChildText("pFCPST") == null ? "" : eListIcmsSn202.getChildText("pFCPST") );
				o_202.setvFCPST(eListIcmsSn202.getChildText("vFCPST") == null ? "" : eListIcmsSn202.getChildText("vFCPST") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN202",eListIcmsSn202);

	//ICMSSN500=================================================================================================================
				Element eListIcmsSn500 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN500");
				
				o_500.setOrig(eListIcmsSn500.getChildText("orig") == null ? "" : eListIcmsSn500.getChildText("orig") );
				o_500.setCSOSN(eListIcmsSn500.getChildText("CSOSN") == null ? "" : eListIcmsSn500.getChildText("CSOSN") );
				o_500.setvBCSTRet(eListIcmsSn500.getChildText("vBCSTRet") == null ? "" : eListIcmsSn500.getChildText("vBCSTRet") );
				o_500.setpST(eListIcmsSn500.getChildText("pST") == null ? "" : eListIcmsSn500.getChildText("pST") );
				o_500.setvICMSSubstituto(eListIcmsSn500.getChildText("vICMSSubstituto") == null ? "" : eListIcmsSn500.getChildText("vICMSSubstituto") );
				o_500.setvICMSSTRet(eListIcmsSn500.getChildText("vICMSSTRet") == null ? "" : eListIcmsSn500.getChildText("vICMSSTRet") );
				o_500.setvBCFCPSTRet(eListIcmsSn500.getChildText("vBCFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("vBCFCPSTRet") );
				o_500.setpFCPSTRet(eListIcmsSn500.getChildText("pFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("pFCPSTRet") );
				o_500.setvFCPSTRet(eListIcmsSn500.getChildText("vFCPSTRet") == null ? "" : eListIcmsSn500.getChildText("vFCPSTRet") );
				o_500.setpRedBCEfet(eListIcmsSn500.getChildText("pRedBCEfet") == null ? "" : eListIcmsSn500.getChildText("pRedBCEfet") );
				o_500.setvBCEfet(eListIcmsSn500.getChildText("vBCEfet") == null ? "" : eListIcmsSn500.getChildText("vBCEfet") );
				o_500.setpICMSEfet(eListIcmsSn500.getChildText("pICMSEfet") == null ? "" : eListIcmsSn500.getChildText("pICMSEfet") );
				o_500.setvICMSEfet(eListIcmsSn500.getChildText("vICMSEfet") == null ? "" : eListIcmsSn500.getChildText("vICMSEfet") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN500",eListIcmsSn500);

	//ICMSSN900=================================================================================================================
				Element eListIcmsSn900 = gne.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN900");
				
				o_900.setorig(eListIcmsSn900.getChildText("orig") == null ? "" : eListIcmsSn900.getChildText("orig") );
				o_900.setCSOSN(eListIcmsSn900.getChildText("CSOSN") == null ? "" : eListIcmsSn900.getChildText("CSOSN") );
				o_900.setModBC(eListIcmsSn900.getChildText("modBC") == null ? "" : eListIcmsSn900.getChildText("modBC") );
				o_900.setvBC(eListIcmsSn900.getChildText("vBC") == null ? "" : eListIcmsSn900.getChildText("vBC") );
				o_900.setpRedBC(eListIcmsSn900.getChildText("pRedBC") == null ? "" : eListIcmsSn900.getChildText("pRedBC") );
				o_900.setpICMS(eListIcmsSn900.getChildText("pICMS") == null ? "" : eListIcmsSn900.getChildText("pICMS") );
				o_900.setvICMS(eListIcmsSn900.getChildText("vICMS") == null ? "" : eListIcmsSn900.getChildText("vICMS") );
				o_900.setModBCST(eListIcmsSn900.getChildText("modBCST") == null ? "" : eListIcmsSn900.getChildText("modBCST") );
				o_900.setpMVAST(eListIcmsSn900.getChildText("pMVAST") == null ? "" : eListIcmsSn900.getChildText("pMVAST") );
				o_900.setpRedBCST(eListIcmsSn900.getChildText("pRedBCST") == null ? "" : eListIcmsSn900.getChildText("pRedBCST") );
				o_900.setvBCST(eListIcmsSn900.getChildText("vBCST") == null ? "" : eListIcmsSn900.getChildText("vBCST") );
				o_900.setpICMSST(eListIcmsSn900.getChildText("pICMSST") == null ? "" : eListIcmsSn900.getChildText("pICMSST") );
				o_900.setvICMSST(eListIcmsSn900.getChildText("vICMSST") == null ? "" : eListIcmsSn900.getChildText("vICMSST") );
				o_900.setvBCFCPST(eListIcmsSn900.getChildText("vBCFCPST") == null ? "" : eListIcmsSn900.getChildText("vBCFCPST") );
				o_900.setpFCPST(eListIcmsSn900.getChildText("pFCPST") == null ? "" : eListIcmsSn900.getChildText("pFCPST") );
				o_900.setvFCPST(eListIcmsSn900.getChildText("vFCPST") == null ? "" : eListIcmsSn900.getChildText("vFCPST") );
				o_900.setpCredSN(eListIcmsSn900.getChildText("pCredSN") == null ? "" : eListIcmsSn900.getChildText("pCredSN") );
				o_900.setvCredICMSSN(eListIcmsSn900.getChildText("vCredICMSSN") == null ? "" : eListIcmsSn900.getChildText("vCredICMSSN") );
				
				if(Utils.escolha_icms.equals("")) verificarTipoImposto("ICMS","ICMSSN900",eListIcmsSn900);

	//PISALIQ=================================================================================================================
				Element eListPisAliq = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISALIQ");
				
				o_aliq.setCST(eListPisAliq.getChildText("CST") == null ? "" : eListPisAliq.getChildText("CST") );
				o_aliq.setvBC(eListPisAliq.getChildText("vBC") == null ? "" : eListPisAliq.getChildText("vBC") );
				o_aliq.setpPIS(eListPisAliq.getChildText("pPIS") == null ? "" : eListPisAliq.getChildText("pPIS") );
				o_aliq.setvPIS(eListPisAliq.getChildText("vPIS") == null ? "" : eListPisAliq.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISALIQ",eListPisAliq);

	//PISQTDE=================================================================================================================
				Element eListPisQtde = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISQTDE");
				
				o_qtde.setCST(eListPisQtde.getChildText("CST") == null ? "" : eListPisQtde.getChildText("CST") );
				o_qtde.setqBCProd(eListPisQtde.getChildText("qBCProd") == null ? "" : eListPisQtde.getChildText("qBCProd") );
				o_qtde.setvAliqProd(eListPisQtde.getChildText("vAliqProd") == null ? "" : eListPisQtde.getChildText("vAliqProd") );
				o_qtde.setvPIS(eListPisQtde.getChildText("vPIS") == null ? "" : eListPisQtde.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISQTDE",eListPisQtde);

	//PISNT=================================================================================================================
				Element eListPisNt = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISNT");
				
				o_nt.setCST(eListPisNt.getChildText("CST") == null ? "" : eListPisNt.getChildText("CST") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISNT",eListPisNt);

	//PISOUTR=================================================================================================================
				Element eListPisOutr = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISOUTR");
				
				o_outr.setCST(eListPisOutr.getChildText("CST") == null ? "" : eListPisOutr.getChildText("CST") );
				o_outr.setvBC(eListPisOutr.getChildText("vBC") == null ? "" : eListPisOutr.getChildText("vBC") );
				o_outr.setpPIS(eListPisOutr.getChildText("pPIS") == null ? "" : eListPisOutr.getChildText("pPIS") );
				o_outr.setqBCProd(eListPisOutr.getChildText("qBCProd") == null ? "" : eListPisOutr.getChildText("qBCProd") );
				o_outr.setvAliqProd(eListPisOutr.getChildText("vAliqProd") == null ? "" : eListPisOutr.getChildText("vAliqProd") );
				o_outr.setvPIS(eListPisOutr.getChildText("vPIS") == null ? "" : eListPisOutr.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISOUTR",eListPisOutr);

	//PISST=================================================================================================================
				Element eListPisSt = gne.getChild("IMPOSTO").getChild("PIS").getChild("PISST");
				
				o_st.setvBC(eListPisSt.getChildText("vBC") == null ? "" : eListPisSt.getChildText("vBC") );
				o_st.setpPIS(eListPisSt.getChildText("pPIS") == null ? "" : eListPisSt.getChildText("pPIS") );
				o_st.setqBCProd(eListPisSt.getChildText("qBCProd") == null ? "" : eListPisSt.getChildText("qBCProd") );
				o_st.setvAliqProd(eListPisSt.getChildText("vAliqProd") == null ? "" : eListPisSt.getChildText("vAliqProd") );
				o_st.setvPIS(eListPisSt.getChildText("vPIS") == null ? "" : eListPisSt.getChildText("vPIS") );
				
				if(Utils.escolha_pis.equals("")) verificarTipoImposto("PIS","PISST",eListPisSt);

	//COFINSALIQ=================================================================================================================
				Element eListCofinsAliq = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSALIQ");
				
				o_caliq.setCST(eListCofinsAliq.getChildText("CST") == null ? "" : eListCofinsAliq.getChildText("CST") );
				o_caliq.setvBC(eListCofinsAliq.getChildText("vBC") == null ? "" : eListCofinsAliq.getChildText("vBC") );
				o_caliq.setpCOFINS(eListCofinsAliq.getChildText("pCOFINS") == null ? "" : eListCofinsAliq.getChildText("pCOFINS") );
				o_caliq.setvCOFINS(eListCofinsAliq.getChildText("vCOFINS") == null ? "" : eListCofinsAliq.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSALIQ",eListCofinsAliq);

	//COFINSQTDE=================================================================================================================
				Element eListCofinsQtde = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSQTDE");
				
				o_cqtde.setCST(eListCofinsQtde.getChildText("CST") == null ? "" : eListCofinsQtde.getChildText("CST") );
				o_cqtde.setqBCProd(eListCofinsQtde.getChildText("qBCProd") == null ? "" : eListCofinsQtde.getChildText("qBCProd") );
				o_cqtde.setvAliqProd(eListCofinsQtde.getChildText("vAliqProd") == null ? "" : eListCofinsQtde.getChildText("vAliqProd") );
				o_cqtde.setvCOFINS(eListCofinsQtde.getChildText("vCOFINS") == null ? "" : eListCofinsQtde.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSQTDE",eListCofinsQtde);

	//COFINSNT=================================================================================================================
				Element eListCofinsNt = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSNT");
				
				o_cnt.setCST(eListCofinsNt.getChildText("CST") == null ? "" : eListCofinsNt.getChildText("CST") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSNT",eListCofinsNt);

	//COFINSOUTR=================================================================================================================
				Element eListCofinsOutr = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSOUTR");
				
				o_coutr.setCST(eListCofinsOutr .getChildText("CST") == null ? "" : eListCofinsOutr.getChildText("CST") );
				o_coutr.setvBC(eListCofinsOutr.getChildText("vBC") == null ? "" : eListCofinsOutr.getChildText("vBC") );
				o_coutr.setpCOFINS(eListCofinsOutr.getChildText("pCOFINS") == null ? "" : eListCofinsOutr.getChildText("pCOFINS") );
				o_coutr.setqBCProd(eListCofinsOutr.getChildText("qBCProd") == null ? "" : eListCofinsOutr.getChildText("qBCProd") );
				o_coutr.setvAliqProd(eListCofinsOutr.getChildText("vAliqProd") == null ? "" : eListCofinsOutr.getChildText("vAliqProd") );
				o_coutr.setvCOFINS(eListCofinsOutr.getChildText("vCOFINS") == null ? "" : eListCofinsOutr.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSOUTR",eListCofinsOutr);

	//COFINSST=================================================================================================================
				Element eListCofinsSt = gne.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSST");
				
				o_cst.setvBC(eListCofinsSt.getChildText("vBC") == null ? "" : eListCofinsSt.getChildText("vBC") );
				o_cst.setpCOFINS(eListCofinsSt.getChildText("pCOFINS") == null ? "" : eListCofinsSt.getChildText("pCOFINS") );
				o_cst.setqBCProd(eListCofinsSt.getChildText("qBCProd") == null ? "" : eListCofinsSt.getChildText("qBCProd") );
				o_cst.setvAliqProd(eListCofinsSt.getChildText("vAliqProd") == null ? "" : eListCofinsSt.getChildText("vAliqProd") );
				o_cst.setvCOFINS(eListCofinsSt.getChildText("vCOFINS") == null ? "" : eListCofinsSt.getChildText("vCOFINS") );
				
				if(Utils.escolha_cofins.equals("")) verificarTipoImposto("COFINS","COFINSST",eListCofinsSt);

	//ISSQN=================================================================================================================
				Element eListIssQn = gne.getChild("IMPOSTO").getChild("ISSQN");
				
				o_qn.setvBC(eListIssQn.getChildText("vBC") == null ? "" : eListIssQn.getChildText("vBC") );
				o_qn.setvAliq(eListIssQn.getChildText("vAliq") == null ? "" : eListIssQn.getChildText("vAliq") );
				o_qn.setvISSQN(eListIssQn.getChildText("vISSQN") == null ? "" : eListIssQn.getChildText("vISSQN") );
				o_qn.setcMunFG(eListIssQn.getChildText("cMunFG") == null ? "" : eListIssQn.getChildText("cMunFG") );
				o_qn.setcListServ(eListIssQn.getChildText("cListServ") == null ? "" : eListIssQn.getChildText("cListServ") );
				o_qn.setvDeducao(eListIssQn.getChildText("vDeducao") == null ? "" : eListIssQn.getChildText("vDeducao") );
				o_qn.setvOutro(eListIssQn.getChildText("vOutro") == null ? "" : eListIssQn.getChildText("vOutro") );
				o_qn.setvDescIncond(eListIssQn.getChildText("vDescIncond") == null ? "" : eListIssQn.getChildText("vDescIncond") );
				o_qn.setvDescCond(eListIssQn.getChildText("vDescCond") == null ? "" : eListIssQn.getChildText("vDescCond") );
				o_qn.setvISSRet(eListIssQn.getChildText("vISSRet") == null ? "" : eListIssQn.getChildText("vISSRet") );
				o_qn.setIndISS(eListIssQn.getChildText("indISS") == null ? "" : eListIssQn.getChildText("indISS") );
				o_qn.setcServico(eListIssQn.getChildText("cServico") == null ? "" : eListIssQn.getChildText("cServico") );
				o_qn.setcMun(eListIssQn.getChildText("cMun") == null ? "" : eListIssQn.getChildText("cMun") );
				o_qn.setcPais(eListIssQn.getChildText("cPais") == null ? "" : eListIssQn.getChildText("cPais") );
				o_qn.setnProcesso(eListIssQn.getChildText("nProcesso") == null ? "" : eListIssQn.getChildText("nProcesso") );
				o_qn.setIndIncentivo(eListIssQn.getChildText("indIncentivo") == null ? "" : eListIssQn.getChildText("indIncentivo") );
				
				if(Utils.escolha_iss.equals("")) verificarTipoImposto("ISS","ISSQN",eListIssQn);

			}
		}
		catch(Exception e)
		{
			Utils.verificaArqErro("GNE_Framework.xml");
				
			registrarInfoXmlAuxiliar();
				
			lerXmlAuxiliar();
		}
	}
	
	static void verificarTipoImposto(String tipoImposto,String formaImposto,Element e)
	{
		Xml_ElementosEnvioNFCe o_XmlNFe = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
		
		List<?> lista = e.getContent();
		
		String resp = ((Content)lista.get(0)).getParentElement().getValue().replace("\n", "").replace(" ", "");
		
		if(!resp.equals(""))
		{
			if(tipoImposto.equals("PIS"))
				Utils.escolha_pis = formaImposto;
			else if(tipoImposto.equals("ICMS"))
				Utils.escolha_icms = formaImposto;
			else if(tipoImposto.equals("COFINS"))
				Utils.escolha_cofins = formaImposto;
			else if(tipoImposto.equals("ISS"))
				Utils.escolha_iss = formaImposto;
		}
	}
}
