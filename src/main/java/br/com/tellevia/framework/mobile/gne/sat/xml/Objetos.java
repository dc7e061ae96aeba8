/*
 * Keeps one lazily created instance per XML data type, chosen by a numeric code from 0 to 7. Every
 * caller that asks for the same code shares the same object and its state.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

public class Objetos {
	private static CONFIGURACAO	     	o_conf  = null;
	private static IDENTIFICACAO_CFE 	o_iden  = null;
	private static EMIT 			  	o_emit  = null;
	private static PROD 		  		o_prod  = null;
	private static ISSQN 			  	o_issqn = null;

	private static Xml_ElementosAux     o_aux   = null;
	private static Op_XmlAuxiliar 	  	op_aux  = null;
	private static Op_XmlRetorno 	 	op_ret  = null;

	static Object obj = null;
	
	/**
	 * A code outside 0 to 7 matches no case and returns whatever the shared static obj last held,
	 * or null if nothing has been requested yet. obj is overwritten on every matching call.
	 */
	public static Object getInstance(int iTipo) {
		
		switch (iTipo) {
			case 0:
				if (o_conf == null)
					o_conf = new CONFIGURACAO();
				
				obj = o_conf;
				break;
				
			case 1:
				if (o_iden == null)
					o_iden = new IDENTIFICACAO_CFE();
				
				obj = o_iden;
				break;
				
			case 2:
				if (o_emit == null)
					o_emit = new EMIT();
				
				obj = o_emit;
				break;
				
			case 3:
				if (o_prod == null)
					o_prod = new PROD();
				
				obj = o_prod;
				break;
				
			case 4:
				if (o_issqn == null)
					o_issqn = new ISSQN();
				
				obj = o_issqn;
				break;
				
			case 5:
				if (o_aux == null)
					o_aux = new Xml_ElementosAux();
				
				obj = o_aux;
				break;
				
			case 6:
				if (op_aux == null)
					op_aux = new Op_XmlAuxiliar();
				
				obj = op_aux;
				break;
				
			case 7:
				if (op_ret == null)
					op_ret = new Op_XmlRetorno();
				
				obj = op_ret;
				break;
		}

		return obj;
	}
	
	/**
	 * Replaces the cached code-5 instance with a fresh one, so later getInstance(5) calls get the
	 * new object. References already stored elsewhere keep pointing to the old one.
	 */
	public static void renovarGsDanfe() {
		obj = o_aux = new Xml_ElementosAux();
	}
}
