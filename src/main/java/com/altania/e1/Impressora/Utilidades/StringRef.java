package com.altania.e1.Impressora.Utilidades;

/**
 * Mutable holder for a String result, used as an out parameter (see RetornoPOS for the int one).
 */
public class StringRef {
	private String valor;

	public StringRef() {
		this("");
	}

	public StringRef(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return valor;
	}
}
