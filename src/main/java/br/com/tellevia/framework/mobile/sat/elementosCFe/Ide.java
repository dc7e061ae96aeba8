/*
 * Identification element of a CF-e holding CNPJ, signAC and numeroCaixa in that order; an empty
 * argument leaves its field null.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements={"CNPJ","signAC", "numeroCaixa"})
public class Ide {
	@Element
	String CNPJ;

	@Element
	String signAC;

	@Element
	String numeroCaixa;

	public Ide(String CNPJ, String signAC, String numeroCaixa)
	{
		if(!CNPJ.isEmpty())
			this.CNPJ = CNPJ;

		if(!signAC.isEmpty())
			this.signAC = signAC;

		if(!numeroCaixa.isEmpty())
			this.numeroCaixa = numeroCaixa;

	}
}
