package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Issuer of the CF-e, taken from the EMIT section of the configuration when the sale is closed.
 */
@Default
@Order(elements={"CNPJ","IE","IM","cRegTribISSQN","indRatISSQN"})
public class Emit
{
	@Element
	private String CNPJ;

	@Element
	private String IE;

	@Element(required=false)
	private String IM;

	@Element(required=false)
	private String cRegTribISSQN;

	@Element
	private String indRatISSQN;

	public Emit(String CNPJ, String IE, String IM, String cRegTribISSQN, String indRatISSQN) throws TelleviaCheckedException
	{
		validaParametros(CNPJ, IE, IM, cRegTribISSQN, indRatISSQN);
	}

	private void validaParametros(String CNPJ, String IE, String IM, String cRegTribISSQN, String indRatISSQN) throws TelleviaCheckedException
	{
		if (!CNPJ.matches("\\d{14}"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (CNPJ).");
		else
			this.CNPJ = CNPJ;

		// IE has 2 to 14 digits; IM, when given, up to 15 characters
		if (!IE.matches("\\d{2,14}"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (IE).");
		else
			this.IE = IE;

		if (!IM.isEmpty())
		{
			if (IM.length() > 15)
				throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (IM).");
			else
				this.IM = IM;
		}

		// The ISSQN regime (1 to 6) is only sent when configured; the apportionment flag is S or N.
		if (!cRegTribISSQN.isEmpty())
		{
			if (!cRegTribISSQN.matches("[1-6]"))
				throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (cRegTribISSQN).");
			else
				this.cRegTribISSQN = cRegTribISSQN;
		}

		if (!indRatISSQN.matches("[SN]"))
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (indRatISSQN).");
		else
			this.indRatISSQN = indRatISSQN;
	}
}
