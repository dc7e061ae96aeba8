/*
 * Checked marker exception with no fields or message, thrown by Translator.checkPaymentStarted.
 */
package br.com.obdezo.mpro;

public class TransactionDiscardedException extends Exception {
}
