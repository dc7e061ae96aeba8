/*
 * Gives each store device status a one-letter code and finds a status from its code.
 */
package co.belvino.api.model;

public enum StoreDeviceStatus {
    CREATED("C"),
    ACTIVATED("A"),
    DEACTIVATED("D"),
    REMOVED("R");

    private String status;

    private StoreDeviceStatus(String status) {
        this.status = status;
    }

    public String status() {
        return status;
    }

    /**
     * Scans the constants in declaration order and matches case-sensitively: "A" gives ACTIVATED,
     * while "a", an unknown code or null gives null.
     */
    public static StoreDeviceStatus findByStatus(final String status) {
        StoreDeviceStatus result = null;
        for (StoreDeviceStatus value : values()) {
            if (value.status().equals(status)) {
                result = value;
                break;
            }
        }
        return result;
    }
}
