package com.altania.e1.Impressora.Utilidades;

/**
 * Mutable holder for an int result and a special-operation flag, used as an out parameter by
 * IDirectIO.
 */
public class RetornoPOS {
	// Declaração de membros da classe
	private int valor;
	private boolean isSpecialOperation;

	// Declaração dos métodos da Classe
	/**
	 * Construtor default da classe RetornoPOS
	 */
	public RetornoPOS() {
		// Default is value 0 with the flag cleared.
		this(0, false);
	}

	/**
	 * Construtor da classe RetornoPOS com parâmetro padrão
	 */
	public RetornoPOS(int valor) {
		this.valor = valor;
		this.isSpecialOperation = false;
	}

	/**
	 * Construtor da classe RetornoPOS com parâmetros personalizados
	 */
	public RetornoPOS(int valor, boolean sp) {
		this.valor = valor;
		this.isSpecialOperation = sp;
	}

	// Métodos de acesso ao indicador de operação especial
	public boolean isSpecialOperation() {
		return isSpecialOperation;
	}
	public void setSpecialOperation(boolean specialOperation) {
		isSpecialOperation = specialOperation;
	}

	// Métodos de acesso ao valor de retorno
	public int getValor() {
		return valor;
	}
	public void setValor(int valor) {
		this.valor = valor;
	}

	/**
	 * Retorna o valor da RetornoPOS instanciada como texto.
	 */
	@Override
	public String toString() {
		// Only the numeric value is rendered; the special-operation flag is not part of the text.
		return Integer.toString(getValor());
	}
}
