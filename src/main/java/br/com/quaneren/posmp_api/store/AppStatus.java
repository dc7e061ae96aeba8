package br.com.quaneren.posmp_api.store;

/**
 * Status of this app that is reported to the store.
 */
public enum AppStatus {
    ACTIVE("ACTIVE");

    private final String status;

    AppStatus(String status) {
        this.status = status;
    }

    /** The value sent to the store. */
    public String getStatus() {
        return status;
    }
}
