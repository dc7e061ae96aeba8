/*
 * Gives each store device type a one-letter code and finds a type from that code.
 */
package co.belvino.api.model;

public enum StoreDeviceType {
    TERMINAL("T"),
    WIFI_SENSOR("W");

    private String type;

    private StoreDeviceType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Returns the constant whose code equals the argument exactly, so "W" gives WIFI_SENSOR; any
     * other string, or null, gives null.
     */
    public static StoreDeviceType findByType(final String type) {
        StoreDeviceType result = null;
        for (StoreDeviceType value : values()) {
            if (value.type().equals(type)) {
                result = value;
                break;
            }
        }
        return result;
    }
}
