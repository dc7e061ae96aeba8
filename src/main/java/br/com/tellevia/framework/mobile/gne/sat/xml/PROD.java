package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the indRegra and urlQRCode values of the PROD group. Both stay null until set.
 */
class PROD extends Tags {
	String pszIndRegra = null;
	String pszUrlQRCode = null;

	public PROD() {
	}

	public String getIndRegra() {
		return pszIndRegra;
	}

	public String getUrlQRCode() {
		return pszUrlQRCode;
	}

	/**********************************************************************************
    * Metodo que insere os valores recebidos no atributo nome da tag PROD.
    * 
    * Parametros: Tags deste resource. Ex: indRegra
    * O segundo parametro recebe o conteudo da Tag. Ex: 0  
    * 
    **********************************************************************************/
	@Override
	public void inserirTag(String nome, String valor) throws TelleviaException {

		// valor must be non-null for every tag name, because its length is read before the name is
		// checked.
		int tamString = valor.length();

		if (nome.equals("indRegra")) {
			// indRegra accepts at most one character. An empty string passes this check.
			if (tamString > 1)
				throw new TelleviaException(
						-99, "Tag indRegra com valor invalido");
			setIndRegra(valor);
		} else if (nome.equals("urlQRCode")) {
			setUrlQRCode(valor);
		} else
			throw new TelleviaException(
					-99,
					"Tag nao encontrada em <PROD>");
	}

	/**********************************************************************************
    * Metodo que pesquisa os valores recebidos no atributo nome da tag PROD.
    * 
    * Parametros: Tags deste resource. Ex: indRegra
    * # Devolve o conteudo da Tag. Ex: 0  
	* 
	* Devolve: O respectivo valor do atributo nome
    * 
    **********************************************************************************/
	@Override
	public char[] pesquisarTag(String nome) throws TelleviaException {
		String pszRetorno;

		if (nome.equals("indRegra")) {
			pszRetorno = getIndRegra();
		} else if (nome.equals("urlQRCode")) {
			pszRetorno = getUrlQRCode();
		} else
			throw new TelleviaException(
					-99,
					"Tag nao encontrada em <PROD>");

		// A tag that was never set is null here, so it must be inserted before it is looked up.
		char[] retorno = pszRetorno.toCharArray();

		return retorno;
	}

	public void setIndRegra(String indRegra) {
		this.pszIndRegra = indRegra;
	}

	public void setUrlQRCode(String urlQRCode) {
		this.pszUrlQRCode = urlQRCode;
	}
}
