package com.altania.e1.Impressora.XML;

/**
 * Item of an NFC-e: the common fields plus the EAN (cEAN, "SEM GTIN" when absent).
 */
public class ImplementacaoOBJPRODUTOXMLNFCE extends ImplementacaoOBJXMLPRODUTO {
	private String EAN13 = "";

	public String GetEAN13() { return EAN13; }

	public void SetEAN13(String param) { EAN13 = param; }
}
