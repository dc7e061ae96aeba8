/*
 * Checked exception carrying the result code that Translator.extractTransaction received instead
 * of the success code; equals and hashCode use only that code, null included.
 */
package br.com.obdezo.mpro;

@SuppressWarnings("WeakerAccess")
public class TransactionException extends Exception{

    private final String mErrorCode;

    public TransactionException(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransactionException)) return false;

        TransactionException that = (TransactionException) o;

        return mErrorCode != null ? mErrorCode.equals(that.mErrorCode) : that.mErrorCode == null;

    }

    @Override
    public int hashCode() {
        return mErrorCode != null ? mErrorCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        // No message is passed to super, so super.toString gives just the class name after the
        // code line.
        return "Error: "+mErrorCode+"\n"+super.toString();
    }
}
