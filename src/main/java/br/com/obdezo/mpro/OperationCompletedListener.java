package br.com.obdezo.mpro;

/**
 * Notify the listener about the new transaction or errors that creates transaction processing failure
 */
public interface OperationCompletedListener {

    void onOperationSucceeded(Transaction transaction);

    /**
     * Receives connection, channel and message exceptions as well as translator errors.
     */
    void onError(Throwable throwable);
}
