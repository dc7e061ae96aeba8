/*
 * Timeout on a serial operation; as an InterruptedIOException, handlers that catch IOException
 * also receive it.
 */
package br.com.lorsavan.comunicacao.usbdriver;

import java.io.InterruptedIOException;

public class SerialTimeoutException extends InterruptedIOException {
    public SerialTimeoutException(String message) {
        super(message);
    }
}
