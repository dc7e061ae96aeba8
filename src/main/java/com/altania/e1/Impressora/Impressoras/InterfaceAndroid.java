package com.altania.e1.Impressora.Impressoras;

import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLNFCE;

// Interface das funções de impressão de cupons e de acesso ao dispositivo Android
public interface InterfaceAndroid {
	int IImprimeXMLSAT(String dados, int param);
	int IImprimeXMLCancelamentoSAT(String dados, String assQRCode, int param);
	int EnviaDadosNFCeImpressao(ImplementacaoOBJXMLNFCE o, int indexcsc, String csc, int ambiente, int param);
	String GetNumeroSerie();
	String GetClasseDispositivo();
	String GetModeloDispositivo();
	String GetVersaoFirmware();
	String GetDeviceInfo(int id);
}
