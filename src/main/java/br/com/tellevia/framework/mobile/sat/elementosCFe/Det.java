/*
 * One item of a CF-e, made of a Prod with the product data, an Imposto with its taxes and an nItem
 * attribute. The constructor builds the Prod and formats the item number. Getters delegate to
 * Prod, and the tax setters store their objects in Imposto. setRateio spreads an amount onto the
 * product and then recomputes the PIS and COFINS bases from the updated quantity and item value.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.sat.impostos.Cofins;
import br.com.tellevia.framework.mobile.sat.impostos.Icms;
import br.com.tellevia.framework.mobile.sat.impostos.Issqn;
import br.com.tellevia.framework.mobile.sat.impostos.Pis;
import br.com.tellevia.framework.mobile.sat.xmlConfiguracao.Imposto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements={"prod","imposto"})
public class Det
{
	@Element
	Prod prod;

	@Element
	private Imposto imposto = new Imposto();

	@Attribute
	String nItem;

	public Det(String cProd, String cEAN, String xProd, String NCM, String CFOP, String uCom, String qCom, String vUnCom, String indRegra,
			   String vDesc, String vItem, int nItem) throws TelleviaCheckedException
	{
		prod = new Prod(cProd, cEAN, xProd, NCM, CFOP, uCom, qCom, vUnCom, indRegra, vDesc, vItem);
		setnItem(nItem);
	}

	public Prod getProd()
	{
		return this.prod;
	}

	/**
	 * @return Valor atual do item sem rateio
	 */
	public Double getValorTotalSemRateio()
	{
		return prod.getValorTotalSemRateio();
	}

	public String getnItem() {
		return nItem;
	}

	public void setnItem(int item_) {
		// Zero-pads to at least three digits: 7 becomes "007", 42 becomes "042", and 1234 stays
		// "1234".
		this.nItem = String.format("%03d", item_);
	}

	public String getqCom(){
		return prod.getqCom();
	}

	public String getvItem(){
		return prod.getvItem();
	}

	public String getvUnCom() {
		return prod.getvUnCom();
	}

	public void limpaAuxiliares()
	{
		prod.limpaAuxiliares();
	}

	public void setCOFINS(Cofins cofins) {
		imposto.setCOFINS(cofins);

	}

	/**Faz o rateio do item para o cupom*/
	public void setRateio(Double rateio, String origem, String tipo) throws TelleviaCheckedException {

		prod.setRateio(rateio, origem, tipo);
		// Runs after the product is updated, so the tax bases use the new vItem rather than the
		// previous one.
		completaImposto();
	}

	// Unlike setRateio, this leaves the PIS and COFINS bases unchanged.
	public void setDescAcresc(String descAcresc, String origem, String tipo)
	{
		prod.setDescAcresc(descAcresc, origem, tipo);
	}

	public void setICMS(Icms icms) {
		imposto.setICMS(icms);
	}

	public void setISSQN(Issqn issqn) {
		imposto.setISSQN(issqn);

	}

	public void setPIS(Pis pis) {
		imposto.setPIS(pis);

	}

	/**Atualiza as bases de cálculo de PIS/COFINS do item do CF-e*/
	private void completaImposto()
	{
		// Uses whatever COFINS and PIS objects Imposto currently holds, so set them through
		// setCOFINS and setPIS before any call to setRateio.
		imposto.getCOFINS().completaDadosImposto(prod.getqCom(), prod.getvItem());
		imposto.getPIS().completaDadosImposto(prod.getqCom(), prod.getvItem());
	}

}
