package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import org.jdom2.Element;

/**
 * Elementos do arquivo auxiliar GNE_Framework.xml (configuracao, URLs das UFs, dados da nota,
 * impostos...). Cada valor tem o seu Element; vinculaxml monta a arvore sob FRAMEWORKGNE.
 */
public class ElementosXmlAuxiliar {

	/** Tag principal do arquivo. */
	public Element FRAMEWORKGNE = new Element("FRAMEWORKGNE");

	/** <CONFIGURACAO> */
	public Element CONFIGURACAO = new Element("CONFIGURACAO");
	public Element ValidadeServ = new Element("ValidadeServ");
	public Element EmpPK = new Element("EmpPK");
	public Element EmpCK = new Element("EmpCK");
	public Element EmpCO = new Element("EmpCO");
	public Element Modelo = new Element("Modelo");
	public Element TipoNF = new Element("TipoNF");
	public Element TipoAmbiente = new Element("TipoAmbiente");
	public Element EstadoCFe = new Element("EstadoCFe");
	public Element impressora = new Element("Impressora");
	public Element idToken = new Element("IdToken");
	public Element Token = new Element("Token");
	public Element CancInutilizaAutomatico = new Element("CancInutilizaAutomatico");
	public Element SalvarDanfePDF = new Element("SalvarDanfePDF");
	public Element LayoutImpressao = new Element("LayoutImpressao");
	public Element SalvarXMLPDF = new Element("SalvarXMLPDF");
	public Element historicoXML = new Element("HistoricoXML");
	public Element ImpressaoCompleta = new Element("ImpressaoCompleta");
	public Element AjustarValorFPgto = new Element("AjustarValorFPgto");
	public Element NumeracaoAutomatica = new Element("NumeracaoAutomatica");
	public Element QrcodeBMP = new Element("QrcodeBMP");
	public Element AvisoContingencia = new Element("AvisoContingencia");
	public Element HabilitarSAT = new Element("HabilitarSAT");
	public Element EnderecoServidor = new Element("EnderecoServidor");
	public Element trocoNFCe = new Element("TrocoUltimaNFCe");
	public Element CodImpressaoSEFAZ = new Element("CodImpressaoSEFAZ");
	public Element ArredondarTruncar = new Element("ArredondarTruncar");
	public Element LocalArquivos = new Element("LocalArquivos");
	public Element LocalLogo = new Element("LocalLogo");
	public Element VersaoQRCode = new Element("VersaoQRCode");
	public Element SerieContingencia = new Element("SerieContingencia");

	/** <CONFIGURACAO/EMAIL> */
	public Element EMAIL = new Element("EMAIL");
	public Element ServidorSMTP = new Element("ServidorSMTP");
	public Element Conta = new Element("Conta");
	public Element Senha = new Element("Senha");
	public Element Porta = new Element("Porta");

	/** <CONFIGURACAO/NT> */
	public Element NT = new Element("NT");
	public Element versaoNT = new Element("VersaoNT");

	/** <AVISOSERV> */
	public Element AVISOSERV = new Element("AVISOSERV");
	public Element email = new Element("email");
	public Element dias = new Element("dias");

	/** <NFCE> */
	public Element NFCE = new Element("NFCE");
	public Element chaveAcesso = new Element("ChaveAcesso");
	public Element protocolo = new Element("ProtocoloAutorizacao");
	public Element urlQRCode = new Element("urlQRCode");
	public Element NaoReenvioCont = new Element("NaoReenvioCont");
	public Element EmissaoOffLine = new Element("EmissaoOffLine");
	public Element MsgLeiDoImposto = new Element("MsgLeiDoImposto");
	public Element RangeCtg = new Element("RangeCtg");

	/** <NFCE/MSGPROMOCIONAL> */
	public Element MSGPROMOCIONAL = new Element("MSGPROMOCIONAL");
	public Element Imprimir = new Element("Imprimir");
	public Element Titulo = new Element("Titulo");
	public Element QtdLinhas = new Element("QtdLinhas");

	/** <NFCE/LEIDOIMPOSTO> */
	public Element LEIDOIMPOSTO = new Element("LEIDOIMPOSTO");
	public Element Habilitar = new Element("Habilitar");
	public Element ColunasArquivo = new Element("ColunasArquivo");
	public Element LocalArquivoNCM = new Element("LocalArquivoNCM");
	public Element SeparadorArquivo = new Element("SeparadorArquivo");

	/** <URLS/AC> */
	public Element AC = new Element("AC");
	public Element homoAC = new Element("Homologacao");
	public Element prodAC = new Element("Producao");
	public Element ChaveConHomoAC = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdAC = new Element("ChaveConsultaProducao");

	/** <URLS> */
	public Element URLS = new Element("URLS");

	/** <URLS/AL> */
	public Element AL = new Element("AL");
	public Element homoAL = new Element("Homologacao");
	public Element prodAL = new Element("Producao");
	public Element ChaveConHomoAL = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdAL = new Element("ChaveConsultaProducao");

	/** <URLS/AP> */
	public Element AP = new Element("AP");
	public Element homoAP = new Element("Homologacao");
	public Element prodAP = new Element("Producao");
	public Element ChaveConHomoAP = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdAP = new Element("ChaveConsultaProducao");

	/** <URLS/AM> */
	public Element AM = new Element("AM");
	public Element homoAM = new Element("Homologacao");
	public Element prodAM = new Element("Producao");
	public Element ChaveConHomoAM = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdAM = new Element("ChaveConsultaProducao");

	/** <URLS/BA> */
	public Element BA = new Element("BA");
	public Element homoBA = new Element("Homologacao");
	public Element prodBA = new Element("Producao");
	public Element ChaveConHomoBA = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdBA = new Element("ChaveConsultaProducao");

	/** <URLS/CE> */
	public Element CE = new Element("CE");
	public Element homoCE = new Element("Homologacao");
	public Element prodCE = new Element("Producao");
	public Element ChaveConHomoCE = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdCE = new Element("ChaveConsultaProducao");

	/** <URLS/DF> */
	public Element DF = new Element("DF");
	public Element homoDF = new Element("Homologacao");
	public Element prodDF = new Element("Producao");
	public Element ChaveConHomoDF = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdDF = new Element("ChaveConsultaProducao");

	/** <URLS/ES> */
	public Element ES = new Element("ES");
	public Element homoES = new Element("Homologacao");
	public Element prodES = new Element("Producao");
	public Element ChaveConHomoES = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdES = new Element("ChaveConsultaProducao");

	/** <URLS/GO> */
	public Element GO = new Element("GO");
	public Element homoGO = new Element("Homologacao");
	public Element prodGO = new Element("Producao");
	public Element ChaveConHomoGO = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdGO = new Element("ChaveConsultaProducao");

	/** <URLS/MA> */
	public Element MA = new Element("MA");
	public Element homoMA = new Element("Homologacao");
	public Element prodMA = new Element("Producao");
	public Element ChaveConHomoMA = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdMA = new Element("ChaveConsultaProducao");

	/** <URLS/MT> */
	public Element MT = new Element("MT");
	public Element homoMT = new Element("Homologacao");
	public Element prodMT = new Element("Producao");
	public Element ChaveConHomoMT = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdMT = new Element("ChaveConsultaProducao");

	/** <URLS/MS> */
	public Element MS = new Element("MS");
	public Element homoMS = new Element("Homologacao");
	public Element prodMS = new Element("Producao");
	public Element ChaveConHomoMS = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdMS = new Element("ChaveConsultaProducao");

	/** <URLS/MG> */
	public Element MG = new Element("MG");
	public Element homoMG = new Element("Homologacao");
	public Element prodMG = new Element("Producao");
	public Element ChaveConHomoMG = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdMG = new Element("ChaveConsultaProducao");

	/** <URLS/PR> */
	public Element PR = new Element("PR");
	public Element homoPR = new Element("Homologacao");
	public Element prodPR = new Element("Producao");
	public Element ChaveConHomoPR = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdPR = new Element("ChaveConsultaProducao");

	/** <URLS/PB> */
	public Element PB = new Element("PB");
	public Element homoPB = new Element("Homologacao");
	public Element prodPB = new Element("Producao");
	public Element ChaveConHomoPB = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdPB = new Element("ChaveConsultaProducao");

	/** <URLS/PA> */
	public Element PA = new Element("PA");
	public Element homoPA = new Element("Homologacao");
	public Element prodPA = new Element("Producao");
	public Element ChaveConHomoPA = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdPA = new Element("ChaveConsultaProducao");

	/** <URLS/PE> */
	public Element PE = new Element("PE");
	public Element homoPE = new Element("Homologacao");
	public Element prodPE = new Element("Producao");
	public Element ChaveConHomoPE = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdPE = new Element("ChaveConsultaProducao");

	/** <URLS/PI> */
	public Element PI = new Element("PI");
	public Element homoPI = new Element("Homologacao");
	public Element prodPI = new Element("Producao");
	public Element ChaveConHomoPI = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdPI = new Element("ChaveConsultaProducao");

	/** <URLS/RJ> */
	public Element RJ = new Element("RJ");
	public Element homoRJ = new Element("Homologacao");
	public Element prodRJ = new Element("Producao");
	public Element ChaveConHomoRJ = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdRJ = new Element("ChaveConsultaProducao");

	/** <URLS/RN> */
	public Element RN = new Element("RN");
	public Element homoRN = new Element("Homologacao");
	public Element prodRN = new Element("Producao");
	public Element ChaveConHomoRN = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdRN = new Element("ChaveConsultaProducao");

	/** <URLS/RS> */
	public Element RS = new Element("RS");
	public Element homoRS = new Element("Homologacao");
	public Element prodRS = new Element("Producao");
	public Element ChaveConHomoRS = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdRS = new Element("ChaveConsultaProducao");

	/** <URLS/RO> */
	public Element RO = new Element("RO");
	public Element homoRO = new Element("Homologacao");
	public Element prodRO = new Element("Producao");
	public Element ChaveConHomoRO = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdRO = new Element("ChaveConsultaProducao");

	/** <URLS/RR> */
	public Element RR = new Element("RR");
	public Element homoRR = new Element("Homologacao");
	public Element prodRR = new Element("Producao");
	public Element ChaveConHomoRR = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdRR = new Element("ChaveConsultaProducao");

	/** <URLS/SC> */
	public Element SC = new Element("SC");
	public Element homoSC = new Element("Homologacao");
	public Element prodSC = new Element("Producao");
	public Element ChaveConHomoSC = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdSC = new Element("ChaveConsultaProducao");

	/** <URLS/SE> */
	public Element SE = new Element("SE");
	public Element homoSE = new Element("Homologacao");
	public Element prodSE = new Element("Producao");
	public Element ChaveConHomoSE = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdSE = new Element("ChaveConsultaProducao");

	/** <URLS/SP> */
	public Element SP = new Element("SP");
	public Element homoSP = new Element("Homologacao");
	public Element prodSP = new Element("Producao");
	public Element ChaveConHomoSP = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdSP = new Element("ChaveConsultaProducao");

	/** <URLS/TO> */
	public Element TO = new Element("TO");
	public Element homoTO = new Element("Homologacao");
	public Element prodTO = new Element("Producao");
	public Element ChaveConHomoTO = new Element("ChaveConsultaHomologacao");
	public Element ChaveConProdTO = new Element("ChaveConsultaProducao");

	/** <IDE> */
	public Element IDE = new Element("IDE");
	public Element cUF = new Element("cUF");
	public Element cNF = new Element("cNF");
	public Element nNF = new Element("nNF");
	public Element natOP = new Element("natOP");
	public Element indPag = new Element("indPag");
	public Element Mod = new Element("Mod");
	public Element Serie = new Element("Serie");
	public Element tpNF = new Element("tpNF");
	public Element idDest = new Element("idDest");
	public Element cMunFG = new Element("cMunFG");
	public Element tpImp = new Element("tpImp");
	public Element tpEmis = new Element("tpEmis");
	public Element finNfe = new Element("finNfe");
	public Element indFinal = new Element("indFinal");
	public Element indPres = new Element("indPres");
	public Element verProc = new Element("verProc");
	public Element indIntermed = new Element("indIntermed");
	public Element xJust = new Element("xJust");
	public Element ctgSerie = new Element("ctgSerie");
	public Element ctgNNF = new Element("ctgNNF");

	/** <EMIT> */
	public Element EMIT = new Element("EMIT");
	public Element CNPJ = new Element("CNPJ");
	public Element CPF = new Element("CPF");
	public Element xNome = new Element("xNome");
	public Element IE = new Element("IE");
	public Element IM = new Element("IM");
	public Element CRT = new Element("CRT");

	/** <EMIT/ENDEREMIT> */
	public Element ENDEREMIT = new Element("ENDEREMIT");
	public Element xLgr = new Element("xLgr");
	public Element Nro = new Element("Nro");
	public Element xBairro = new Element("xBairro");
	public Element cMun = new Element("cMun");
	public Element xMun = new Element("xMun");
	public Element UF = new Element("UF");
	public Element CEP = new Element("CEP");

	/** <infIntermed> */
	public Element infIntermed = new Element("infIntermed");
	public Element CNPJ_Intermed = new Element("CNPJ");
	public Element idCadIntTran = new Element("idCadIntTran");

	/** <TRANSP> */
	public Element TRANSP = new Element("TRANSP");
	public Element modFrete = new Element("modFrete");

	/** <PROD> */
	public Element PROD = new Element("PROD");
	public Element NCM = new Element("NCM");
	public Element CEST = new Element("CEST");
	public Element indEscala = new Element("indEscala");
	public Element CNPJFab = new Element("CNPJFab");
	public Element cBenef = new Element("cBenef");
	public Element CFOP = new Element("CFOP");
	public Element indTot = new Element("indTot");
	public Element cEAN = new Element("cEAN");
	public Element cEANTrib = new Element("cEANTrib");
	public Element cBarra = new Element("cBarra");
	public Element cBarraTrib = new Element("cBarraTrib");

	/** <PROD/MED> */
	public Element MED = new Element("MED");
	public Element cProdANVISA = new Element("cProdANVISA");
	public Element nLote = new Element("nLote");
	public Element qLote = new Element("qLote");
	public Element dFab = new Element("dFab");
	public Element dVal = new Element("dVal");
	public Element vPMC = new Element("vPMC");

	/** <PROD/COMB> */
	public Element COMB = new Element("COMB");
	public Element cProdANP = new Element("cProdANP");
	public Element descANP = new Element("descANP");
	public Element pGLP = new Element("pGLP");
	public Element pGNn = new Element("pGNn");
	public Element pGNi = new Element("pGNi");
	public Element vPart = new Element("vPart");
	public Element CODIF = new Element("CODIF");
	public Element qTemp = new Element("qTemp");
	public Element UFCons = new Element("UFCons");

	/** <PROD/CIDE> */
	public Element CIDE = new Element("CIDE");
	public Element qBCProd = new Element("qBCProd");
	public Element vAliqProd = new Element("vAliqProd");
	public Element vCIDE = new Element("vCIDE");

	/** <infRespTec> */
	public Element infRespTec = new Element("infRespTec");
	public Element irtCNPJ = new Element("CNPJ");
	public Element irtxContato = new Element("xContato");
	public Element irtemail = new Element("email");
	public Element irtFone = new Element("Fone");
	public Element irtidCSRT = new Element("idCSRT");
	public Element irtCSRT = new Element("CSRT");

	/** <IMPOSTO/ICMS/ICMS00> */
	public Element ICMS00 = new Element("ICMS00");
	public Element orig = new Element("orig");
	public Element CST = new Element("CST");
	public Element modBC = new Element("modBC");
	public Element vBC = new Element("vBC");
	public Element pICMS = new Element("pICMS");
	public Element vICMS = new Element("vICMS");
	public Element pFCP = new Element("pFCP");
	public Element vFCP = new Element("vFCP");

	/** <IMPOSTO/ICMS> */
	public Element ICMS = new Element("ICMS");

	/** <IMPOSTO> */
	public Element IMPOSTO = new Element("IMPOSTO");

	/** <IMPOSTO/ICMS/ICMS10> */
	public Element ICMS10 = new Element("ICMS10");
	public Element orig10 = new Element("orig");
	public Element CST10 = new Element("CST");
	public Element modBC10 = new Element("modBC");
	public Element vBC10 = new Element("vBC");
	public Element pICMS10 = new Element("pICMS");
	public Element vICMS10 = new Element("vICMS");
	public Element vBCFCP10 = new Element("vBCFCP");
	public Element pFCP10 = new Element("pFCP");
	public Element vFCP10 = new Element("vFCP");
	public Element modBCST10 = new Element("modBCST");
	public Element pMVAST10 = new Element("pMVAST");
	public Element pRedBCST10 = new Element("pRedBCST");
	public Element vBCST10 = new Element("vBCST");
	public Element pICMSST10 = new Element("pICMSST");
	public Element vICMSST10 = new Element("vICMSST");
	public Element vBCFCPST10 = new Element("vBCFCPST");
	public Element pFCPST10 = new Element("pFCPST");
	public Element vFCPST10 = new Element("vFCPST");

	/** <IMPOSTO/ICMS/ICMS20> */
	public Element ICMS20 = new Element("ICMS20");
	public Element orig20 = new Element("orig");
	public Element CST20 = new Element("CST");
	public Element modBC20 = new Element("modBC");
	public Element vBC20 = new Element("vBC");
	public Element pICMS20 = new Element("pICMS");
	public Element vICMS20 = new Element("vICMS");
	public Element vBCFCP20 = new Element("vBCFCP");
	public Element pFCP20 = new Element("pFCP");
	public Element vFCP20 = new Element("vFCP");
	public Element pRedBC20 = new Element("pRedBC");
	public Element vICMSDeson20 = new Element("vICMSDeson");
	public Element motDesICMS20 = new Element("motDesICMS");

	/** <IMPOSTO/ICMS/ICMS30> */
	public Element ICMS30 = new Element("ICMS30");
	public Element orig30 = new Element("orig");
	public Element CST30 = new Element("CST");
	public Element modBCST30 = new Element("modBCST");
	public Element pMVAST30 = new Element("pMVAST");
	public Element pRedBCST30 = new Element("pRedBCST");
	public Element vBCST30 = new Element("vBCST");
	public Element pICMSST30 = new Element("pICMSST");
	public Element vICMSST30 = new Element("vICMSST");
	public Element vBCFCPST30 = new Element("vBCFCPST");
	public Element pFCPST30 = new Element("pFCPST");
	public Element vFCPST30 = new Element("vFCPST");
	public Element vICMSDeson30 = new Element("vICMSDeson");
	public Element motDesICMS30 = new Element("motDesICMS");

	/** <IMPOSTO/ICMS/ICMS40> */
	public Element ICMS40 = new Element("ICMS40");
	public Element orig40 = new Element("orig");
	public Element CST40 = new Element("CST");
	public Element vICMSDeson40 = new Element("vICMSDeson");
	public Element motDesICMS40 = new Element("motDesICMS");

	/** <IMPOSTO/ICMS/ICMS51> */
	public Element ICMS51 = new Element("ICMS51");
	public Element orig51 = new Element("orig");
	public Element CST51 = new Element("CST");
	public Element modBC51 = new Element("modBC");
	public Element pRedBC51 = new Element("pRedBC");
	public Element vBC51 = new Element("vBC");
	public Element pICMS51 = new Element("pICMS");
	public Element vICMSOp51 = new Element("vICMSOp");
	public Element pDif51 = new Element("pDif");
	public Element vICMSDif = new Element("vICMSDif");
	public Element vICMS51 = new Element("vICMS");
	public Element vBCFCP51 = new Element("vBCFCP");
	public Element pFCP51 = new Element("pFCP");
	public Element vFCP51 = new Element("vFCP");

	/** <IMPOSTO/ICMS/ICMS60> */
	public Element ICMS60 = new Element("ICMS60");
	public Element orig60 = new Element("orig");
	public Element CST60 = new Element("CST");
	public Element vBCSTRet60 = new Element("vBCSTRet");
	public Element pST60 = new Element("pST");
	public Element vICMSSubstituto60 = new Element("vICMSSubstituto");
	public Element vICMSSTRet60 = new Element("vICMSSTRet");
	public Element vBCFCPSTRet60 = new Element("vBCFCPSTRet");
	public Element pFCPSTRet60 = new Element("pFCPSTRet");
	public Element vFCPSTRet60 = new Element("vFCPSTRet");
	public Element pRedBCEfet60 = new Element("pRedBCEfet");
	public Element vBCEfet60 = new Element("vBCEfet");
	public Element pICMSEfet60 = new Element("pICMSEfet");
	public Element vICMSEfet60 = new Element("vICMSEfet");

	/** <IMPOSTO/ICMS/ICMS70> */
	public Element ICMS70 = new Element("ICMS70");
	public Element orig70 = new Element("orig");
	public Element CST70 = new Element("CST");
	public Element modBC70 = new Element("modBC");
	public Element vBC70 = new Element("vBC");
	public Element pICMS70 = new Element("pICMS");
	public Element vICMS70 = new Element("vICMS");
	public Element vBCFCP70 = new Element("vBCFCP");
	public Element pFCP70 = new Element("pFCP");
	public Element vFCP70 = new Element("vFCP");
	public Element modBCST70 = new Element("modBCST");
	public Element pMVAST70 = new Element("pMVAST");
	public Element pRedBCST70 = new Element("pRedBCST");
	public Element vBCST70 = new Element("vBCST");
	public Element pICMSST70 = new Element("pICMSST");
	public Element vICMSST70 = new Element("vICMSST");
	public Element vBCFCPST70 = new Element("vBCFCPST");
	public Element pFCPST70 = new Element("pFCPST");
	public Element vFCPST70 = new Element("vFCPST");
	public Element pRedBC70 = new Element("pRedBC");
	public Element vICMSDeson70 = new Element("vICMSDeson");
	public Element motDesICMS70 = new Element("motDesICMS");

	/** <IMPOSTO/ICMS/ICMS90> */
	public Element ICMS90 = new Element("ICMS90");
	public Element orig90 = new Element("orig");
	public Element CST90 = new Element("CST");
	public Element modBC90 = new Element("modBC");
	public Element vBC90 = new Element("vBC");
	public Element pRedBC90 = new Element("pRedBC");
	public Element pICMS90 = new Element("pICMS");
	public Element vICMS90 = new Element("vICMS");
	public Element vBCFCP90 = new Element("vBCFCP");
	public Element pFCP90 = new Element("pFCP");
	public Element vFCP90 = new Element("vFCP");
	public Element modBCST90 = new Element("modBCST");
	public Element pMVAST90 = new Element("pMVAST");
	public Element pRedBCST90 = new Element("pRedBCST");
	public Element vBCST90 = new Element("vBCST");
	public Element pICMSST90 = new Element("pICMSST");
	public Element vICMSST90 = new Element("vICMSST");
	public Element vBCFCPST90 = new Element("vBCFCPST");
	public Element pFCPST90 = new Element("pFCPST");
	public Element vFCPST90 = new Element("vFCPST");
	public Element vICMSDeson90 = new Element("vICMSDeson");
	public Element motDesICMS90 = new Element("motDesICMS");

	/** <IMPOSTO/ICMS/ICMSPart> */
	public Element ICMSPart = new Element("ICMSPart");
	public Element origPART = new Element("orig");
	public Element CSTPART = new Element("CST");
	public Element modBCPART = new Element("modBC");
	public Element vBCPART = new Element("vBC");
	public Element pICMSPART = new Element("pICMS");
	public Element vICMSPART = new Element("vICMS");
	public Element modBCSTPART = new Element("modBCST");
	public Element pMVASTPART = new Element("pMVAST");
	public Element pRedBCSTPART = new Element("pRedBCST");
	public Element vBCSTPART = new Element("vBCST");
	public Element pICMSSTPART = new Element("pICMSST");
	public Element vICMSSTPART = new Element("vICMSST");
	public Element pRedBCPART = new Element("pRedBC");
	public Element pBCOpPART = new Element("pBCOp");
	public Element UFSTPART = new Element("UFST");

	/** <IMPOSTO/ICMS/ICMSST> */
	public Element ICMSST = new Element("ICMSST");
	public Element origST = new Element("orig");
	public Element CSTST = new Element("CST");
	public Element vBCSTRetST = new Element("vBCSTRet");
	public Element vICMSSTRetST = new Element("vICMSSTRet");
	public Element vBCSTDestST = new Element("vBCSTDest");
	public Element vICMSSTDestST = new Element("vICMSSTDest");

	/** <IMPOSTO/ICMS/ICMSSN101> */
	public Element ICMSSN101 = new Element("ICMSSN101");
	public Element origSN101 = new Element("orig");
	public Element CSOSNSN101 = new Element("CSOSN");
	public Element pCredSNSN101 = new Element("pCredSN");
	public Element vCredICMSSNSN101 = new Element("vCredICMSSN");

	/** <IMPOSTO/ICMS/ICMSSN102> */
	public Element ICMSSN102 = new Element("ICMSSN102");
	public Element origSN102 = new Element("orig");
	public Element CSOSN102 = new Element("CSOSN");

	/** <IMPOSTO/ICMS/ICMSSN201> */
	public Element ICMSSN201 = new Element("ICMSSN201");
	public Element origSN201 = new Element("orig");
	public Element CSOSNSN201 = new Element("CSOSN");
	public Element modBCSTSN201 = new Element("modBCST");
	public Element pMVASTSN201 = new Element("pMVAST");
	public Element pRedBCSTSN201 = new Element("pRedBCST");
	public Element vBCSTSN201 = new Element("vBCST");
	public Element pICMSSTSN201 = new Element("pICMSST");
	public Element vICMSSTSN201 = new Element("vICMSST");
	public Element vBCFCPSTSN201 = new Element("vBCFCPST");
	public Element pFCPSTSN201 = new Element("pFCPST");
	public Element vFCPSTSN201 = new Element("vFCPST");
	public Element pCredSNSN201 = new Element("pCredSN");
	public Element vCredICMSSNSN201 = new Element("vCredICMSSN");

	/** <IMPOSTO/ICMS/ICMSSN202> */
	public Element ICMSSN202 = new Element("ICMSSN202");
	public Element CSOSNSN202 = new Element("CSOSN");
	public Element modBCSTSN202 = new Element("modBCST");
	public Element pMVASTSN202 = new Element("pMVAST");
	public Element pRedBCSTSN202 = new Element("pRedBCST");
	public Element pICMSSTSN202 = new Element("pICMSST");
	public Element vICMSSTSN202 = new Element("vICMSST");
	public Element orig202 = new Element("orig");
	public Element vBCSTSN202 = new Element("vBCST");
	public Element vBCFCPSTSN202 = new Element("vBCFCPST");
	public Element pFCPSTSN202 = new Element("pFCPST");
	public Element vFCPSTSN202 = new Element("vFCPST");

	/** <IMPOSTO/ICMS/ICMSSN500> */
	public Element ICMSSN500 = new Element("ICMSSN500");
	public Element origSN500 = new Element("orig");
	public Element CSOSNSN500 = new Element("CSOSN");
	public Element vBCSTRetSN500 = new Element("vBCSTRet");
	public Element pSTSN500 = new Element("pST");
	public Element vICMSSubstitutoSN500 = new Element("vICMSSubstituto");
	public Element vICMSSTRetSN500 = new Element("vICMSSTRet");
	public Element vBCFCPSTRetSN500 = new Element("vBCFCPSTRet");
	public Element pFCPSTRetSN500 = new Element("pFCPSTRet");
	public Element vFCPSTRetSN500 = new Element("vFCPSTRet");
	public Element pRedBCEfetSN500 = new Element("pRedBCEfet");
	public Element vBCEfetSN500 = new Element("vBCEfet");
	public Element pICMSEfetSN500 = new Element("pICMSEfet");
	public Element vICMSEfetSN500 = new Element("vICMSEfet");

	/** <IMPOSTO/ICMS/ICMSSN900> */
	public Element ICMSSN900 = new Element("ICMSSN900");
	public Element origSN900 = new Element("orig");
	public Element CSOSNSN900 = new Element("CSOSN");
	public Element modBCSN900 = new Element("modBC");
	public Element vBCSN900 = new Element("vBC");
	public Element pRedBCSN900 = new Element("pRedBC");
	public Element pICMSSN900 = new Element("pICMS");
	public Element vICMSSN900 = new Element("vICMS");
	public Element modBCSTSN900 = new Element("modBCST");
	public Element pMVASTSN900 = new Element("pMVAST");
	public Element pRedBCSTSN900 = new Element("pRedBCST");
	public Element vBCSTSN900 = new Element("vBCST");
	public Element pICMSSTSN900 = new Element("pICMSST");
	public Element vICMSSTSN900 = new Element("vICMSST");
	public Element vBCFCPSTSN900 = new Element("vBCFCPST");
	public Element pFCPSTSN900 = new Element("pFCPST");
	public Element vFCPSTSN900 = new Element("vFCPST");
	public Element pCredSNSN900 = new Element("pCredSN");
	public Element vCredICMSSNSN900 = new Element("vCredICMSSN");

	/** <IMPOSTO/PIS/PISALIQ> */
	public Element PISALIQ = new Element("PISALIQ");
	public Element CSTALIQ = new Element("CST");
	public Element vBCALIQ = new Element("vBC");
	public Element pPISALIQ = new Element("pPIS");
	public Element vPISALIQ = new Element("vPIS");

	/** <IMPOSTO/PIS> */
	public Element PIS = new Element("PIS");

	/** <IMPOSTO/PIS/PISQTDE> */
	public Element PISQTDE = new Element("PISQTDE");
	public Element CSTQTDE = new Element("CST");
	public Element vPISQTDE = new Element("vPIS");
	public Element qBCProdQTDE = new Element("qBCProd");
	public Element vAliqProdQTDE = new Element("vAliqProd");

	/** <IMPOSTO/PIS/PISNT> */
	public Element PISNT = new Element("PISNT");
	public Element CSTSNT = new Element("CST");

	/** <IMPOSTO/PIS/PISOUTR> */
	public Element PISOUTR = new Element("PISOUTR");
	public Element CSTPISOUTR = new Element("CST");
	public Element vBCPISOUTR = new Element("vBC");
	public Element pPISPISOUTR = new Element("pPIS");
	public Element vPISPISOUTR = new Element("vPIS");
	public Element qBCProdPISOUTR = new Element("qBCProd");
	public Element vAliqProdPISOUTR = new Element("vAliqProd");

	/** <IMPOSTO/PIS/PISST> */
	public Element PISST = new Element("PISST");
	public Element vBCPISST = new Element("vBC");
	public Element pPISPISST = new Element("pPIS");
	public Element vPISPISST = new Element("vPIS");
	public Element qBCProdPISST = new Element("qBCProd");
	public Element vAliqProdPISST = new Element("vAliqProd");

	/** <IMPOSTO/COFINS/COFINSALIQ> */
	public Element COFINSALIQ = new Element("COFINSALIQ");
	public Element CSTCOFINSALIQ = new Element("CST");
	public Element vBCCOFINSALIQ = new Element("vBC");
	public Element pCOFINSCOFINSALIQ = new Element("pCOFINS");
	public Element vCOFINSCOFINSALIQ = new Element("vCOFINS");

	/** <IMPOSTO/COFINS> */
	public Element COFINS = new Element("COFINS");

	/** <IMPOSTO/COFINS/COFINSQTDE> */
	public Element COFINSQTDE = new Element("COFINSQTDE");
	public Element CSTCOFINSQTDE = new Element("CST");
	public Element vCOFINSCOFINSQTDE = new Element("vCOFINS");
	public Element qBCProdCOFINSQTDE = new Element("qBCProd");
	public Element vAliqProdCONFISQTDE = new Element("vAliqProd");

	/** <IMPOSTO/COFINS/COFINSNT> */
	public Element COFINSNT = new Element("COFINSNT");
	public Element CSTCOFINSNT = new Element("CST");

	/** <IMPOSTO/COFINS/COFINSOUTR> */
	public Element COFINSOUTR = new Element("COFINSOUTR");
	public Element CSTCOFINOUTR = new Element("CST");
	public Element vBCCOFINOUTR = new Element("vBC");
	public Element pCOFINSCOFINSOUTR = new Element("pCOFINS");
	public Element vAliqProdCOFINSOUTR = new Element("vAliqProd");
	public Element vCONFISCONFISOUTR = new Element("vCOFINS");
	public Element qBCProdCOFINSOUTR = new Element("qBCProd");

	/** <IMPOSTO/COFINS/COFINSST> */
	public Element COFINSST = new Element("COFINSST");
	public Element vBCCOFINSST = new Element("vBC");
	public Element pCOFINSCOFINSST = new Element("pCOFINS");
	public Element vAliqProdCOFINSST = new Element("vAliqProd");
	public Element vCOFINSCOFINSST = new Element("vCOFINS");
	public Element qBCProdCOFINSST = new Element("qBCProd");

	/** <IMPOSTO/ISSQN> */
	public Element ISSQN = new Element("ISSQN");
	public Element vBCSQN = new Element("vBC");
	public Element vAliqSQN = new Element("vAliq");
	public Element vISSQNSQN = new Element("vISSQN");
	public Element cMunFgSQN = new Element("cMunFG");
	public Element cListServSQN = new Element("cListServ");
	public Element vDeducaoSQN = new Element("vDeducao");
	public Element vOutroSQN = new Element("vOutro");
	public Element vDescIncondSQN = new Element("vDescIncond");
	public Element vDescCondSQN = new Element("vDescCond");
	public Element vISSRetSQN = new Element("vISSRet");
	public Element indISSSQN = new Element("indISS");
	public Element cServicoSQN = new Element("cServico");
	public Element cMunSQN = new Element("cMun");
	public Element cPaisSQN = new Element("cPais");
	public Element nProcessoSQN = new Element("nProcesso");
	public Element indIncentivoSQN = new Element("indIncentivo");

	/**
	 * Monta a arvore: cada grupo recebe os seus elementos na ordem do arquivo. Pode ser chamado
	 * de novo; os grupos sao esvaziados antes (os textos dos valores ficam).
	 */
	public void vinculaxml() {
		vincular(CONFIGURACAO, ValidadeServ, EmpPK, EmpCK, EmpCO, Modelo, TipoNF, TipoAmbiente, EstadoCFe,
				impressora, idToken, Token, CancInutilizaAutomatico, SalvarDanfePDF, LayoutImpressao,
				SalvarXMLPDF, historicoXML, ImpressaoCompleta, AjustarValorFPgto, NumeracaoAutomatica, QrcodeBMP,
				AvisoContingencia, HabilitarSAT, EnderecoServidor, trocoNFCe, CodImpressaoSEFAZ, EMAIL,
				ArredondarTruncar, LocalArquivos, LocalLogo, VersaoQRCode, NT, SerieContingencia);
		vincular(FRAMEWORKGNE, CONFIGURACAO, AVISOSERV, NFCE, URLS, IDE, EMIT, infIntermed, TRANSP, PROD,
				infRespTec, IMPOSTO);
		vincular(EMAIL, ServidorSMTP, Conta, Senha, Porta);
		vincular(NT, versaoNT);
		vincular(AVISOSERV, email, dias);
		vincular(NFCE, chaveAcesso, protocolo, urlQRCode, NaoReenvioCont, EmissaoOffLine, MsgLeiDoImposto,
				RangeCtg, MSGPROMOCIONAL, LEIDOIMPOSTO);
		vincular(MSGPROMOCIONAL, Imprimir, Titulo, QtdLinhas);
		vincular(LEIDOIMPOSTO, Habilitar, ColunasArquivo, LocalArquivoNCM, SeparadorArquivo);
		vincular(AC, homoAC, prodAC, ChaveConHomoAC, ChaveConProdAC);
		vincular(URLS, AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PR, PB, PA, PE, PI, RJ, RN, RS,
				RO, RR, SC, SE, SP, TO);
		vincular(AL, homoAL, prodAL, ChaveConHomoAL, ChaveConProdAL);
		vincular(AP, homoAP, prodAP, ChaveConHomoAP, ChaveConProdAP);
		vincular(AM, homoAM, prodAM, ChaveConHomoAM, ChaveConProdAM);
		vincular(BA, homoBA, prodBA, ChaveConHomoBA, ChaveConProdBA);
		vincular(CE, homoCE, prodCE, ChaveConHomoCE, ChaveConProdCE);
		vincular(DF, homoDF, prodDF, ChaveConHomoDF, ChaveConProdDF);
		vincular(ES, homoES, prodES, ChaveConHomoES, ChaveConProdES);
		vincular(GO, homoGO, prodGO, ChaveConHomoGO, ChaveConProdGO);
		vincular(MA, homoMA, prodMA, ChaveConHomoMA, ChaveConProdMA);
		vincular(MT, homoMT, prodMT, ChaveConHomoMT, ChaveConProdMT);
		vincular(MS, homoMS, prodMS, ChaveConHomoMS, ChaveConProdMS);
		vincular(MG, homoMG, prodMG, ChaveConHomoMG, ChaveConProdMG);
		vincular(PR, homoPR, prodPR, ChaveConHomoPR, ChaveConProdPR);
		vincular(PB, homoPB, prodPB, ChaveConHomoPB, ChaveConProdPB);
		vincular(PA, homoPA, prodPA, ChaveConHomoPA, ChaveConProdPA);
		vincular(PE, homoPE, prodPE, ChaveConHomoPE, ChaveConProdPE);
		vincular(PI, homoPI, prodPI, ChaveConHomoPI, ChaveConProdPI);
		vincular(RJ, homoRJ, prodRJ, ChaveConHomoRJ, ChaveConProdRJ);
		vincular(RN, homoRN, prodRN, ChaveConHomoRN, ChaveConProdRN);
		vincular(RS, homoRS, prodRS, ChaveConHomoRS, ChaveConProdRS);
		vincular(RO, homoRO, prodRO, ChaveConHomoRO, ChaveConProdRO);
		vincular(RR, homoRR, prodRR, ChaveConHomoRR, ChaveConProdRR);
		vincular(SC, homoSC, prodSC, ChaveConHomoSC, ChaveConProdSC);
		vincular(SE, homoSE, prodSE, ChaveConHomoSE, ChaveConProdSE);
		vincular(SP, homoSP, prodSP, ChaveConHomoSP, ChaveConProdSP);
		vincular(TO, homoTO, prodTO, ChaveConHomoTO, ChaveConProdTO);
		vincular(IDE, cUF, cNF, nNF, natOP, indPag, Mod, Serie, tpNF, idDest, cMunFG, tpImp, tpEmis,
				finNfe, indFinal, indPres, verProc, indIntermed, xJust, ctgSerie, ctgNNF);
		vincular(EMIT, CNPJ, CPF, xNome, IE, IM, CRT, ENDEREMIT);
		vincular(ENDEREMIT, xLgr, Nro, xBairro, cMun, xMun, UF, CEP);
		vincular(infIntermed, CNPJ_Intermed, idCadIntTran);
		vincular(TRANSP, modFrete);
		vincular(PROD, NCM, CEST, indEscala, CNPJFab, cBenef, CFOP, indTot, cEAN, cEANTrib, cBarra,
				cBarraTrib, MED, COMB, CIDE);
		vincular(MED, cProdANVISA, nLote, qLote, dFab, dVal, vPMC);
		vincular(COMB, cProdANP, descANP, pGLP, pGNn, pGNi, vPart, CODIF, qTemp, UFCons);
		vincular(CIDE, qBCProd, vAliqProd, vCIDE);
		vincular(infRespTec, irtCNPJ, irtxContato, irtemail, irtFone, irtidCSRT, irtCSRT);
		vincular(ICMS00, orig, CST, modBC, vBC, pICMS, vICMS, pFCP, vFCP);
		vincular(ICMS, ICMS00, ICMS10, ICMS20, ICMS30, ICMS40, ICMS51, ICMS60, ICMS70, ICMS90, ICMSPart,
				ICMSST, ICMSSN101, ICMSSN102, ICMSSN201, ICMSSN202, ICMSSN500, ICMSSN900);
		vincular(IMPOSTO, ICMS, PIS, COFINS, ISSQN);
		vincular(ICMS10, orig10, CST10, modBC10, vBC10, pICMS10, vICMS10, vBCFCP10, pFCP10, vFCP10,
				modBCST10, pMVAST10, pRedBCST10, vBCST10, pICMSST10, vICMSST10, vBCFCPST10, pFCPST10, vFCPST10);
		vincular(ICMS20, orig20, CST20, modBC20, vBC20, pICMS20, vICMS20, vBCFCP20, pFCP20, vFCP20,
				pRedBC20, vICMSDeson20, motDesICMS20);
		vincular(ICMS30, orig30, CST30, modBCST30, pMVAST30, pRedBCST30, vBCST30, pICMSST30, vICMSST30,
				vBCFCPST30, pFCPST30, vFCPST30, vICMSDeson30, motDesICMS30);
		vincular(ICMS40, orig40, CST40, vICMSDeson40, motDesICMS40);
		vincular(ICMS51, orig51, CST51, modBC51, pRedBC51, vBC51, pICMS51, vICMSOp51, pDif51, vICMSDif,
				vICMS51, vBCFCP51, pFCP51, vFCP51);
		vincular(ICMS60, orig60, CST60, vBCSTRet60, pST60, vICMSSubstituto60, vICMSSTRet60, vBCFCPSTRet60,
				pFCPSTRet60, vFCPSTRet60, pRedBCEfet60, vBCEfet60, pICMSEfet60, vICMSEfet60);
		vincular(ICMS70, orig70, CST70, modBC70, vBC70, pICMS70, vICMS70, vBCFCP70, pFCP70, vFCP70,
				modBCST70, pMVAST70, pRedBCST70, vBCST70, pICMSST70, vICMSST70, vBCFCPST70, pFCPST70, vFCPST70,
				pRedBC70, vICMSDeson70, motDesICMS70);
		vincular(ICMS90, orig90, CST90, modBC90, vBC90, pRedBC90, pICMS90, vICMS90, vBCFCP90, pFCP90,
				vFCP90, modBCST90, pMVAST90, pRedBCST90, vBCST90, pICMSST90, vICMSST90, vBCFCPST90, pFCPST90,
				vFCPST90, vICMSDeson90, motDesICMS90);
		vincular(ICMSPart, origPART, CSTPART, modBCPART, vBCPART, pICMSPART, vICMSPART, modBCSTPART,
				pMVASTPART, pRedBCSTPART, vBCSTPART, pICMSSTPART, vICMSSTPART, pRedBCPART, pBCOpPART, UFSTPART);
		vincular(ICMSST, origST, CSTST, vBCSTRetST, vICMSSTRetST, vBCSTDestST, vICMSSTDestST);
		vincular(ICMSSN101, origSN101, CSOSNSN101, pCredSNSN101, vCredICMSSNSN101);
		vincular(ICMSSN102, origSN102, CSOSN102);
		vincular(ICMSSN201, origSN201, CSOSNSN201, modBCSTSN201, pMVASTSN201, pRedBCSTSN201, vBCSTSN201,
				pICMSSTSN201, vICMSSTSN201, vBCFCPSTSN201, pFCPSTSN201, vFCPSTSN201, pCredSNSN201,
				vCredICMSSNSN201);
		vincular(ICMSSN202, CSOSNSN202, modBCSTSN202, pMVASTSN202, pRedBCSTSN202, pICMSSTSN202,
				vICMSSTSN202, orig202, vBCSTSN202, vBCFCPSTSN202, pFCPSTSN202, vFCPSTSN202);
		vincular(ICMSSN500, origSN500, CSOSNSN500, vBCSTRetSN500, pSTSN500, vICMSSubstitutoSN500,
				vICMSSTRetSN500, vBCFCPSTRetSN500, pFCPSTRetSN500, vFCPSTRetSN500, pRedBCEfetSN500, vBCEfetSN500,
				pICMSEfetSN500, vICMSEfetSN500);
		vincular(ICMSSN900, origSN900, CSOSNSN900, modBCSN900, vBCSN900, pRedBCSN900, pICMSSN900,
				vICMSSN900, modBCSTSN900, pMVASTSN900, pRedBCSTSN900, vBCSTSN900, pICMSSTSN900, vICMSSTSN900,
				vBCFCPSTSN900, pFCPSTSN900, vFCPSTSN900, pCredSNSN900, vCredICMSSNSN900);
		vincular(PISALIQ, CSTALIQ, vBCALIQ, pPISALIQ, vPISALIQ);
		vincular(PIS, PISALIQ, PISQTDE, PISNT, PISOUTR, PISST);
		vincular(PISQTDE, CSTQTDE, vPISQTDE, qBCProdQTDE, vAliqProdQTDE);
		vincular(PISNT, CSTSNT);
		vincular(PISOUTR, CSTPISOUTR, vBCPISOUTR, pPISPISOUTR, vPISPISOUTR, qBCProdPISOUTR,
				vAliqProdPISOUTR);
		vincular(PISST, vBCPISST, pPISPISST, vPISPISST, qBCProdPISST, vAliqProdPISST);
		vincular(COFINSALIQ, CSTCOFINSALIQ, vBCCOFINSALIQ, pCOFINSCOFINSALIQ, vCOFINSCOFINSALIQ);
		vincular(COFINS, COFINSALIQ, COFINSQTDE, COFINSNT, COFINSOUTR, COFINSST);
		vincular(COFINSQTDE, CSTCOFINSQTDE, vCOFINSCOFINSQTDE, qBCProdCOFINSQTDE, vAliqProdCONFISQTDE);
		vincular(COFINSNT, CSTCOFINSNT);
		vincular(COFINSOUTR, CSTCOFINOUTR, vBCCOFINOUTR, pCOFINSCOFINSOUTR, vAliqProdCOFINSOUTR,
				vCONFISCONFISOUTR, qBCProdCOFINSOUTR);
		vincular(COFINSST, vBCCOFINSST, pCOFINSCOFINSST, vAliqProdCOFINSST, vCOFINSCOFINSST,
				qBCProdCOFINSST);
		vincular(ISSQN, vBCSQN, vAliqSQN, vISSQNSQN, cMunFgSQN, cListServSQN, vDeducaoSQN, vOutroSQN,
				vDescIncondSQN, vDescCondSQN, vISSRetSQN, indISSSQN, cServicoSQN, cMunSQN, cPaisSQN,
				nProcessoSQN, indIncentivoSQN);
	}

	private static void vincular(Element grupo, Element... filhos) {
		grupo.removeContent();
		for (Element filho : filhos) {
			grupo.addContent(filho);
		}
	}
}
