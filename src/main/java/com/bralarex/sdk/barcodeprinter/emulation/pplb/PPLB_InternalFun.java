package com.bralarex.sdk.barcodeprinter.emulation.pplb;

/**
 * Name checks shared by the PPLB helpers.
 */
final class PPLB_InternalFun {

    /**
     * Name of a stored form or graphic: characters 0-9 and A-Z only.
     */
    static boolean isObjectName(String name) {
        if (null == name || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * As isObjectName; with allowAll, "*" (all of them) passes too.
     */
    static boolean isObjectName(String name, boolean allowAll) {
        return (allowAll && "*".equals(name)) || isObjectName(name);
    }

    /**
     * Variable name: V0 to V9.
     */
    static boolean isVariableName(String name) {
        return null != name && name.length() == 2 && name.charAt(0) == 'V'
                && name.charAt(1) >= '0' && name.charAt(1) <= '9';
    }

    /**
     * Counter name: C1, C3 or C5.
     */
    static boolean isCounterName(String name) {
        return "C1".equals(name) || "C3".equals(name) || "C5".equals(name);
    }
}
