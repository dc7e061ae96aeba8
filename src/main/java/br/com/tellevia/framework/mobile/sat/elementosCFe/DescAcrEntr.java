package br.com.tellevia.framework.mobile.sat.elementosCFe;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Discount or surcharge on the subtotal; only one of the two is set.
 */
@Default
@Order(elements={"vDescSubtot","vAcresSubtot"})
public class DescAcrEntr
{
	@Element(required=false)
	private String vDescSubtot;

	@Element(required=false)
	private String vAcresSubtot;

	public DescAcrEntr(String vDescSubtot, String vAcresSubtot)
	{
		this.vDescSubtot = vDescSubtot;
		this.vAcresSubtot = vAcresSubtot;
	}
}
