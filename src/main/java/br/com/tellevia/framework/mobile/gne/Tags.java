package br.com.tellevia.framework.mobile.gne;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

/**
 * Grupo de tags de um XML auxiliar (configuracao, emitente, impostos...): cada grupo grava e
 * devolve o valor de uma tag pelo nome, e uma tag que o grupo nao conhece e um erro.
 */
public abstract class Tags {

	/** Grava valor na tag nome do grupo. */
	public abstract void inserirTag(String nome, String valor) throws TelleviaException;

	/** O valor da tag nome do grupo. */
	public abstract char[] pesquisarTag(String nome) throws TelleviaException;
}
