/*
 * Immutable holder of the app version sent with a refund. Its builder defaults to "1.1.0", while
 * PaymentRequest's builder defaults to "LIBRARY 1.1.0".
 */
package br.com.obdezo.mpro;

/**
 * Refund data
 */
public class RefundRequest {
    private final String mAppVersion;

    /**
     * Public, so callers may skip the builder and its default, passing any value, null included.
     */
    public RefundRequest(String appVersion) {
        mAppVersion = appVersion;
    }

    /**
     * Getter for versioning
     */
    public String appVersion() {
        return mAppVersion;
    }

    /**
     * Refund Factory
     */
    public static class Builder {
        private String mVersion = "1.1.0";

        /**
         * Application version
         */
        public Builder withAppVersion(String version) {
            mVersion = version;
            return this;
        }

        /**
         * Create a refund request
         */
        public RefundRequest create() {
            return new RefundRequest(mVersion);
        }
    }
}
