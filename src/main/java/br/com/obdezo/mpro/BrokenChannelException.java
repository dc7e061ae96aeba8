package br.com.obdezo.mpro;

/**
 * Exception that existes if some erros happens on channel
 */
public class BrokenChannelException extends ConnectionException {
}
