package br.com.tellevia.framework.mobile.sat.elementosCFe;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * Totals of the sale. vCFe is the amount due after the apportionment and only serves the payment
 * checks: it is cleared before the CF-e is written, since the SAT computes it.
 */
@Default
public class Total
{
	@Element(required=false)
	private String vCFe;

	@Element
	private DescAcrEntr DescAcrEntr;

	public Total(String vCFe, DescAcrEntr descAcrEntr)
	{
		this.vCFe = vCFe;
		this.DescAcrEntr = descAcrEntr;
	}

	public String getvCFe()
	{
		return vCFe;
	}

	public void setvCFe(String vCFe)
	{
		this.vCFe = vCFe;
	}
}
