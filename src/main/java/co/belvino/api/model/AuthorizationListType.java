package co.belvino.api.model;

/**
 * Defines whether the corresponding list of entities should be included or excluded
 */
public enum AuthorizationListType {
    INCLUSION("I"),
    EXCLUSION("E");

    private String type;

    private AuthorizationListType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    /**
     * Matches the one-letter code exactly and case-sensitively; unknown or null input returns null
     * rather than throwing.
     */
    public static AuthorizationListType findByType(String type) {
        for (AuthorizationListType v : values()) {
            if (v.type().equals(type)) {
                return v;
            }
        }
        return null;
    }
}
