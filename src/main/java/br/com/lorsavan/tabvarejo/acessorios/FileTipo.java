package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerates six file kinds; declaration order sets each constant's ordinal.
 */
public enum FileTipo
{
	SAT, NFCE, LOG, SUPERLOG,
	TEF, PIX
}
