/*
 * Maps each phone status to a one-letter code. findByStatus compares codes in declaration order
 * and returns null when none equals the argument, including when the argument is null.
 */
package co.belvino.api.model;

public enum PhoneStatus {
    ADDED("A"),
    CONFIRMED("C");

    private String status;

    private PhoneStatus(String s) {
        status = s;
    }

    public String status() {
        return status;
    }

    public static PhoneStatus findByStatus(String status) {
        for (PhoneStatus v : values()) {
            if (v.status().equals(status)) {
                return v;
            }
        }
        return null;
    }
}
