/*
 * Maps each agreement type to a one-letter code. findByType returns the constant whose code equals
 * the given string exactly, so "D" gives DEVELOPER_DISTRIBUTION, while "d", null or an unknown
 * code give null.
 */
package co.belvino.api.model;

public enum BusinessAgreementType {
	APPSTORE("A"), DEVELOPER_DISTRIBUTION("D"), EULA("E");

	private String type;

	BusinessAgreementType(String type) {
		this.type = type;
	}

	public String type() {
		return type;
	}

	public static BusinessAgreementType findByType(String type) {
		BusinessAgreementType foundBusinessAgreementType = null;
		for (BusinessAgreementType businessAgreementType : BusinessAgreementType.values()) {
			if (businessAgreementType.type().equals(type)) {
				foundBusinessAgreementType = businessAgreementType;
				break;
			}
		}
		return foundBusinessAgreementType;
	}
}
