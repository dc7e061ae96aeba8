package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import java.util.Locale;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Product of one item line. vItem, tipoDescAcr and xDescAcr are working values (the item value
 * after discounts and apportionment, and the kind and text of the item's adjustment); the
 * totalization clears them so they are not written with the CF-e.
 */
@Default
@Order(elements={"cProd","cEAN","xProd","NCM","CFOP","uCom","qCom","vUnCom","indRegra","vDesc","vOutro"})
public class Prod
{
	@Element
	private String cProd;

	@Element(required=false)
	private String cEAN;

	@Element
	private String xProd;

	@Element(required=false)
	private String NCM;

	@Element
	private String CFOP;

	@Element
	private String uCom;

	@Element
	private String qCom;

	@Element
	private String vUnCom;

	@Element
	private String indRegra;

	@Element(required=false)
	private String vDesc;

	@Element(required=false)
	private String vOutro;

	@Element(required=false)
	private String vItem;

	@Element(required=false)
	private String tipoDescAcr;

	@Element(required=false)
	private String xDescAcr;

	public Prod(String cProd, String cEAN, String xProd, String qCom, String uCom, String vUnCom, String vDesc, String NCM,
				String CFOP, String indRegra, String vOutro) throws TelleviaCheckedException
	{
		validaParametros(cProd, cEAN, xProd, qCom, uCom, vUnCom, vDesc, NCM, CFOP, indRegra, vOutro);
		this.vItem = formata(getValorTotalSemRateio());
	}

	private void validaParametros(String cProd, String cEAN, String xProd, String qCom, String uCom, String vUnCom, String vDesc,
								  String NCM, String CFOP, String indRegra, String vOutro) throws TelleviaCheckedException
	{
		if (cProd.isEmpty() || cProd.length() > 60)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (CodigoProduto).");
		else
			this.cProd = cProd;

		// GTIN has 8, 12, 13 or 14 digits and is optional
		if (!cEAN.isEmpty())
		{
			if (!cEAN.matches("\\d{8}|\\d{12,14}"))
				throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (EAN).");
			else
				this.cEAN = cEAN;
		}

		if (xProd.isEmpty() || xProd.length() > 120)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (DescricaoProduto).");
		else
			this.xProd = xProd;

		// Quantity with up to 4 decimals and unit price with 2 or 3, written with a dot: "2" becomes
		// "2.0000" and "3,5" becomes "3.50".
		this.qCom = numero("Quantidade", qCom, 4);
		this.vUnCom = numero("ValorUnitario", vUnCom, vUnCom.replace(",", ".").matches("\\d+\\.\\d{3}") ? 3 : 2);

		if (uCom.isEmpty() || uCom.length() > 6)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Unidade).");
		else
			this.uCom = uCom;

		if (!vDesc.isEmpty())
			this.vDesc = numero("ValorDesconto", vDesc, 2);

		if (!NCM.isEmpty())
		{
			if (!NCM.matches("\\d{2}|\\d{8}"))
				throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (NCM).");
			else
				this.NCM = NCM;
		}

		if (!CFOP.matches("\\d{4}"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (CFOP).");
		else
			this.CFOP = CFOP;

		// A for rounding, T for truncation
		if (!indRegra.matches("[AT]"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (indRegra).");
		else
			this.indRegra = indRegra;

		if (!vOutro.isEmpty())
			this.vOutro = numero("OutrosValores", vOutro, 2);
	}

	private static String numero(String nome, String valor, int casas) throws TelleviaCheckedException
	{
		String ponto = valor.trim().replace(",", ".");
		if (!ponto.matches("\\d{1,11}(\\.\\d{1,4})?"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (" + nome + ").");
		return String.format(Locale.US, "%." + casas + "f", Double.parseDouble(ponto));
	}

	private static String formata(double valor)
	{
		return String.format(Locale.US, "%.2f", valor);
	}

	private static double valor(String texto)
	{
		return texto == null ? 0 : Double.parseDouble(texto);
	}

	/**
	 * @return quantity times unit price, plus other values, less the discount of the item
	 */
	public Double getValorTotalSemRateio()
	{
		return Double.parseDouble(formata(valor(qCom) * valor(vUnCom) + valor(vOutro) - valor(vDesc)));
	}

	/**
	 * Sets the item's own discount or surcharge: D$ and A$ give an amount, D% and A% a percentage
	 * of quantity times unit price. A null kind clears both.
	 */
	public void setDescAcresc(String descAcresc, String valor, String descricao)
	{
		this.tipoDescAcr = descAcresc;
		this.xDescAcr = descricao;
		if (descAcresc == null)
		{
			vDesc = null;
			vOutro = null;
		}
		else
		{
			double montante = Double.parseDouble(valor);
			if (descAcresc.endsWith("%"))
				montante = valor(qCom) * valor(vUnCom) * montante / 100;

			if (descAcresc.startsWith("D"))
			{
				vDesc = formata(montante);
				vOutro = null;
			}
			else
			{
				vOutro = formata(montante);
				vDesc = null;
			}
		}
		this.vItem = formata(getValorTotalSemRateio());
	}

	/**
	 * Applies the item's share of a discount (origem "D") or surcharge ("A") on the subtotal:
	 * rateio is that adjustment over the sale value, so the item value moves by the same ratio.
	 */
	public void setRateio(Double rateio, String origem, String tipo) throws TelleviaCheckedException
	{
		if (rateio == null || rateio.isNaN() || rateio < 0 || rateio >= 1)
			throw new TelleviaCheckedException(-35, "Erro encontrado: Desconto/Acréscimo não pode ser maior ou igual ao valor do item.");

		double semRateio = getValorTotalSemRateio();
		if ("D".equals(origem))
			vItem = formata(semRateio - semRateio * rateio);
		else
			vItem = formata(semRateio + semRateio * rateio);
	}

	public void limpaAuxiliares()
	{
		vItem = null;
		tipoDescAcr = null;
		xDescAcr = null;
	}

	public String getqCom()
	{
		return qCom;
	}

	public String getvUnCom()
	{
		return vUnCom;
	}

	public String getvItem()
	{
		return vItem;
	}

	public String getvDesc()
	{
		return vDesc;
	}

	public String getvOutro()
	{
		return vOutro;
	}

	public String getTipoDescAcr()
	{
		return tipoDescAcr;
	}
}
