package com.altania.e1.Impressora.XML;

/**
 * Item of a SAT CF-e: the common fields plus apportioned discount/addition, the approximate tax
 * value and the ISSQN base.
 */
public class ImplementacaoOBJPRODUTOXMLSAT extends ImplementacaoOBJXMLPRODUTO {
	private String vRatDesc = "";
	private String vRatAcr = "";
	private String valorAproxTributos = "";
	private String vDeducISSQN = "";
	private String vBC = "";

	public void SetVRatDesc(String param) { vRatDesc = param; }
	public void SetVRatAcr(String param) { vRatAcr = param; }
	public void SetValorAproxTributos(String param) { valorAproxTributos = param; }
	public void SetVDeducISSQN(String param) { vDeducISSQN = param; }
	public void SetVBC(String param) { vBC = param; }
}
