package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * Free text printed with the CF-e (the promotional message given when it is closed).
 */
@Default
public class InfAdic
{
	@Element
	private String infCpl;

	public InfAdic(String infCpl) throws TelleviaCheckedException
	{
		// Up to 5000 characters
		if (infCpl.length() > 5000)
			throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (InfAdic).");
		else
			this.infCpl = infCpl;
	}
}
