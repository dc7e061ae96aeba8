package br.com.obdezo.mpro;

/**
 * Exception that existes if some erros happens on channel that prevents correct transmission
 * or any of the messages was corrupted by TLV format
 */
public class InvalidMessageException extends Exception {
}
