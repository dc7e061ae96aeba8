package com.altania.e1.Impressora.XML;

// Interface do leitor do XML da NFC-e
public interface InterfaceOBJXMLNFCE {
	boolean PreencheOBJ(int nCampo);
	boolean ConstroiOBJ();
	String ObtemURL(int UF, int ModeloNFC);
	String ConstroiInfQRCode(int CSC_ID, String CSC);
}
