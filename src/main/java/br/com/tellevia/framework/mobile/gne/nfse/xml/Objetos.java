/*
 * Keeps one lazily created shared instance for each index from 0 to 6, so every caller asking for
 * the same index gets the same object, cast to that index's type.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

public class Objetos {
	private static ElementosXmlAuxiliar gs_nfse;
	private static NfseAuxiliar	o_nfse;
	private static Xml_ElementosEnvioNFSe ele_nfse;
	private static Prestador o_p;
	private static EnderPrest o_ep;
	private static Op_XmlAuxiliar op_xmlAuxi;
	private static Op_XmlConsulta op_xmlCon;
	/**
	 * Holds the last value returned; an index outside 0 to 6 matches no case and gets this
	 * previous value back, or null before any call.
	 */
	static Object obj;
	
	public static Object getInstance(int objeto){
		switch (objeto) {
		case 0:
			if (gs_nfse == null)
				gs_nfse = new ElementosXmlAuxiliar();
			obj=gs_nfse;
			break;
		case 1:
			if (o_nfse == null)
				o_nfse = new NfseAuxiliar();
			obj = o_nfse;
			break;
		case 2:
			if (ele_nfse == null)
				ele_nfse = new Xml_ElementosEnvioNFSe();
			obj = ele_nfse;
			break;
		case 3:
			if (o_p == null)
				o_p = new Prestador();
			obj = o_p;
			break;
		case 4:
			if (o_ep == null)
				o_ep = new EnderPrest();
			obj = o_ep;
			break;
		case 5:
			if (op_xmlAuxi == null)
				op_xmlAuxi = new Op_XmlAuxiliar();
			obj = op_xmlAuxi;
			break;
		case 6:
			if (op_xmlCon == null)
				op_xmlCon = new Op_XmlConsulta();
			obj = op_xmlCon;
			break;
		}
		return obj;
	}
	
	/**
	 * Replaces only the index 2 instance, and references already taken keep the old one.
	 */
	public static void renovarGsDanfe(){
		ele_nfse = new Xml_ElementosEnvioNFSe();
		obj = ele_nfse;
	}
}
