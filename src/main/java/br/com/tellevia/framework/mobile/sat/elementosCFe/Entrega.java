/*
 * Delivery address element of a CF-e for Simple XML. The constructor validates each part in the
 * order xLgr, nro, xCpl, xBairro, xMun, UF. The first invalid part throws error -99 with that
 * field named in the message, and no object is returned.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements={"xLgr","nro","xCpl","xBairro","xMun","UF"})
public class Entrega {
	@Element
	private String xLgr;

	@Element
	private String nro;

	@Element(required=false)
	private String xCpl;

	@Element
	private String xBairro;

	@Element
	private String xMun;

	@Element
	private String UF;

	public Entrega(String xLgr, String nro, String xCpl, String xBairro, String xMun, String UF) throws TelleviaCheckedException
	{
		validaParametros(xLgr, nro, xCpl, xBairro, xMun, UF);
	}

	// Accepted lengths are xLgr 2 to 60, nro 1 to 60, xBairro 1 to 60, xMun 2 to 60 and UF exactly
	// 2. For example, UF "SPX" fails. An empty xCpl stays null, so its optional element is
	// omitted.
	private void validaParametros(String xLgr, String nro, String xCpl, String xBairro, String xMun, String UF) throws TelleviaCheckedException
	{
		if (xLgr.length() < 2 || xLgr.length() > 60)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Lgr).");
		else
			this.xLgr = xLgr;

		if (nro.isEmpty() || nro.length() > 60)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Nro).");
		else
			this.nro = nro;

		if (!xCpl.isEmpty())
		{
			if (xCpl.length() > 60)
				throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Cpl).");
			else
				this.xCpl = xCpl;
		}

		if (xBairro.isEmpty() || xBairro.length() > 60)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Bairro).");
		else
			this.xBairro = xBairro;

		if (xMun.length() < 2 || xMun.length() > 60)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Municipio).");
		else
			this.xMun = xMun;

		if (UF.length() != 2)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (UF).");
		else
			this.UF = UF;
	}
}
