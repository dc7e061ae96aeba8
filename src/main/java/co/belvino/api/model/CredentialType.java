/*
 * Ties each credential kind to a one-letter code and finds a kind by its code.
 */
package co.belvino.api.model;

public enum CredentialType {

	USERNAME("U"), EMAIL("E"), JWT("J"), PAYPAL("P"), PIN_ONLY("I");

	public String type() {
		return type;
	}

	private String type;

	CredentialType(String type) {
		this.type = type;
	}

	/**
	 * Exact, case-sensitive match: "J" gives JWT, and "j" or null gives null.
	 */
	public static CredentialType findByType(String type) {

		for (CredentialType usrCreds : CredentialType.values()) {

			if (usrCreds.type().equals(type)) {
				return usrCreds;
			}
		}
		return null;
	}

}
