package br.com.quaneren.posmp_api.log;

public enum LogLevel {
    /**
     * The order is stored in logs by ordinal, so keep it stable.
     */
    VERBOSE, DEBUG, INFO, WARNING, ERROR, CRASH;

    /**
     * Throws IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static LogLevel fromName(String name) {// convert from
        // string to enum
        return Enum.valueOf(LogLevel.class, name);
    }
}
