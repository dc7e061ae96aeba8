package br.com.obdezo.mpro;

/**
 * Raised when connection is lost
 */
public class ConnectionException extends Exception {

    /**
     * Exception to notify that connection was lost
     */
    public ConnectionException() {

    }
}
