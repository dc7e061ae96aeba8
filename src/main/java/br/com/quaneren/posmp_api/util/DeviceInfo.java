/*
 * Holds the merchant and terminal identity strings, plus the platform, which is taken from
 * Build.MODEL when the object is built. Equality compares the four constructor strings
 * null-safely, and isActive requires all four to be present. DeviceInfoListener is the callback
 * through which an asynchronous lookup hands back a result.
 */
package br.com.quaneren.posmp_api.util;

import android.os.Build;

import br.com.quaneren.posmp_api.NullSafeEquality;

public class DeviceInfo {

    private String merchantName;
    private String merchantDocumentNumber;
    private String serialNumber;
    private String logicNumber;
    private String platform;

    public interface DeviceInfoListener {
        /**
         * Receives the DeviceInfo once whatever produces it has one ready.
         */
        void OnDeviceInfoReceived(DeviceInfo deviceInfo);
    }

    public DeviceInfo(String merchantName, String merchantDocumentNumber,
                      String serialNumber, String logicNumber) {
        // Platform is not a constructor argument, so every instance built on the same device
        // carries the same model string.
        this.platform = Build.MODEL;
        this.merchantName = merchantName;
        this.merchantDocumentNumber = merchantDocumentNumber;
        this.serialNumber = serialNumber;
        this.logicNumber = logicNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        DeviceInfo other = (DeviceInfo) obj;
        // Platform is left out of the comparison, so two objects differ only if one of these four
        // strings differs.
        return NullSafeEquality.areEqual(merchantName, other.merchantName) &&
                NullSafeEquality.areEqual(merchantDocumentNumber, other.merchantDocumentNumber) &&
                NullSafeEquality.areEqual(serialNumber, other.serialNumber) &&
                NullSafeEquality.areEqual(logicNumber, other.logicNumber);
    }

    public String getLogicNumber() {
        return logicNumber;
    }

    public String getMerchantDocumentNumber() {
        return merchantDocumentNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isActive() {
        // A null or empty value in any of the four fields makes the device inactive.
        return merchantName != null && !merchantName.isEmpty() && merchantDocumentNumber != null && !merchantDocumentNumber.isEmpty() && serialNumber != null && !serialNumber.isEmpty() && logicNumber != null && !logicNumber.isEmpty();
    }
}
