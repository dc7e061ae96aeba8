package br.com.obdezo.mpro;

/**
 * Device setup to enables the correct communication with reader
 */
public class DeviceProfile {
    /**
     * Passed unchanged to BluetoothAdapter.getRemoteDevice, which rejects addresses that are not
     * well-formed.
     */
    private final String mMacAddress;

    /**
     * Private constructor, instances are created through the Builder
     */
    private DeviceProfile(String macAddress) {
        mMacAddress = macAddress;
    }

    /**
     * Getter for the Mac Address
     */
    public String macAddress() {
        return mMacAddress;
    }

    /**
     * Device profile Factory
     */
    public static class Builder {
        private final String mMacAddress;

        /**
         * No validation here; a bad address fails only when connect is subscribed.
         */
        public Builder(String macAddress) {
            mMacAddress = macAddress;
        }

        /**
         * Create a device profile
         */
        public DeviceProfile create() {
            return new DeviceProfile(mMacAddress);
        }
    }
}
