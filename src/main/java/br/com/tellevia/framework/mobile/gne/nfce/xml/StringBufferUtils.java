/*
 * Appends environment, date, time and JSON strings to a StringBuffer in that fixed order.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

final class StringBufferUtils {
	
		static void appendAll(StringBuffer sb, 
				String ambiente, String dataAtual, String horarioAtual, String json) {
			sb.append(ambiente);
			sb.append(dataAtual);
			sb.append(horarioAtual);
			sb.append(json);
	}

}
