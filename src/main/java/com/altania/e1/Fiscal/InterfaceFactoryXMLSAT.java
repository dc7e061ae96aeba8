package com.altania.e1.Fiscal;

// Interface da montagem dos arquivos XML de venda e de cancelamento do CF-e SAT
interface InterfaceFactoryXMLSAT {
	int AbreCupomVenda(String path_file, String versaoDadosEnt, String CNPJ_SH, String signAC, int numeroCaixa, String CNPJ_emit, String IE, String IM, String cRegTribISSQN, String indRatISSQN, String CNPJ_dest, String CPF_dest, String xNome_dest);
	int InformaEntrega(String path_file, String xLgr, String nro, String xCpl, String xBairro, String xMun, String UF);
	int InformaProduto(String path_file, String cProd, String cEAN, String xProd, String NCM, String CEST, String CFOP, String uCom, String qCom, String vUnCom, String indRegra, String vDesc, String vOutro);
	int InformaObsFiscoDet(String path_file, int nItem, String xCampoDet, String xTextoDet);
	int InformaImposto(String path_file, int nItem, String vItem12741);
	int InformaICMS00(String path_file, int nItem, int Orig, String CST, String pICMS);
	int InformaICMS40(String path_file, int nItem, int Orig, String CST);
	int InformaICMSSN102(String path_file, int nItem, int Orig, String CSOSN);
	int InformaICMSSN900(String path_file, int nItem, int Orig, String CSOSN, String pICMS);
	int InformaPISAliq(String path_file, int nItem, String CST, String vBC, String pPIS);
	int InformaPISQtde(String path_file, int nItem, String CST, String qBCProd, String vAliqProd);
	int InformaPISNT(String path_file, int nItem, String CST);
	int InformaPISSN(String path_file, int nItem, String CST);
	int InformaPISOutr(String path_file, int nItem, int grupo, String CST, String vBC_qBCProd, String pPIS_vAliqProd);
	int InformaPISST(String path_file, int nItem, int grupo, String vBC_qBCProd, String pPIS_vAliqProd);
	int InformaCOFINSAliq(String path_file, int nItem, String CST, String vBC, String pCOFINS);
	int InformaCOFINSQtde(String path_file, int nItem, String CST, String qBCProd, String vAliqProd);
	int InformaCOFINSNT(String path_file, int nItem, String CST);
	int InformaCOFINSSN(String path_file, int nItem, String CST);
	int InformaCOFINSOutr(String path_file, int nItem, int grupo, String CST, String vBC_qBCProd, String pCOFINS_vAliqProd);
	int InformaCOFINSST(String path_file, int nItem, int grupo, String vBC_qBCProd, String pCOFINS_vAliqProd);
	int InformaISSQN(String path_file, int nItem, String vDeducISSQN, String vAliq, String cMunFG, String cListServ, String cServTribMun, String cNatOp, String indIncFisc);
	int InformainfAdProd(String path_file, int nItem, String infAdProd);
	int InformaTotal(String path_file, String vDescSubtot, String vAcresSubtot, String vCFeLei12741);
	int Informapgto(String path_file, String cMP, String vMP, String cAdmC);
	int InformainfAdic(String path_file, String infCpl);
	int AbreCupomCancelamento(String path_file,String chCanc, String CNPJ, String signAC, int numeroCaixa);
}
