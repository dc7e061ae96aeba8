package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

/**
 * Holds the EMAIL subgroup of CONFIGURACAO. All fields start as "", so lookups on unset tags
 * return an empty array.
 */
public class Email extends Tags {
	private String servidor = "";
	private String conta = "";
	private String senha = "";
	private String porta = "";

	/**
	 * Returns the stored value for a tag as a char array. An unknown tag throws TelleviaException.
	 */
	public char[] pesquisarTag(String tag) throws TelleviaException {
		String valor;
		if (tag.equals("ServidorSMTP"))
			valor = getServidor();
		else if (tag.equals("Conta"))
			valor = getConta();
		else if (tag.equals("Senha"))
			valor = getSenha();
		else if (tag.equals("Porta"))
			valor = getPorta();
		else
			throw new TelleviaException("Tag não encontrada em <CONFIGURACAO><EMAIL>");

		return valor.toCharArray();
	}

	/**
	 * @param tag
	 *            Nome da tag
	 * @param valor Valor da tag.
	 */
	public void inserirTag(String tag, String valor) throws TelleviaException {
		// This is a char count, taken once for all checks. A null valor throws
		// NullPointerException here, whatever the tag.
		int qtdLetras = valor.length();

		// ServidorSMTP and Conta accept either "" (clearing the value) or 5 to 200 chars. For
		// example, length 3 throws, while lengths 0 and 5 are stored.
		if (tag.equals("ServidorSMTP"))
			if (qtdLetras < 5 || qtdLetras > 200)
				if (qtdLetras != 0)
					throw new TelleviaException("Erro na quantidade de caracteres <ServidorSMTP>");
				else
					setServidor(valor);
			else
				setServidor(valor);
		else if (tag.equals("Conta"))
			if (qtdLetras < 5 || qtdLetras > 200)
				if (qtdLetras != 0)
					throw new TelleviaException("Erro na quantidade de caracteres <Conta>");
				else
					setConta(valor);
			else
				setConta(valor);
		else if (tag.equals("Senha"))
			if (qtdLetras > 50)
				throw new TelleviaException("Erro na quantidade de caracteres <Senha>");
			else
				setSenha(valor);
		else if (tag.equals("Porta"))
			if (qtdLetras > 5)
				throw new TelleviaException("Erro na quantidade de caracteres <Porta>");
			else
				setPorta(valor);
		else
			throw new TelleviaException("Tag não encontrada em <CONFIGURACAO><EMAIL>");
	}

	/**
	 * @return the servidor
	 */
	public String getServidor() {
		return servidor;
	}

	/**
	 * @param servidor
	 *            the servidor to set
	 */
	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	/**
	 * @return the conta
	 */
	public String getConta() {
		return conta;
	}

	/**
	 * @param conta
	 *            the conta to set
	 */
	public void setConta(String conta) {
		this.conta = conta;
	}

	/**
	 * @return the senha
	 */
	public String getSenha() {
		return senha;
	}

	/**
	 * @param senha
	 *            the senha to set
	 */
	public void setSenha(String senha) {
		this.senha = senha;
	}

	/**
	 * @return the porta
	 */
	public String getPorta() {
		return porta;
	}

	/**
	 * @param porta
	 *            the porta to set
	 */
	public void setPorta(String porta) {
		this.porta = porta;
	}

}
