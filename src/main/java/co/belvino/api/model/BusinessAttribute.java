/*
 * Lists known business attribute keys, each pairing a string key with a readable note on its
 * allowed values.
 */
package co.belvino.api.model;

public enum BusinessAttribute {
	
	AUTO_INVENTORY_UPDATE("autoInventoryUpdate", "possible options: 0 [OFF], 1 [ON]"), 
	SETTLEMENT_MODE("settlementMode", "possible options: HOST, TERMINAL, BELVINO_HOST"), 
	ENABLE_LOYALTY("enableLoyalty", "possible options: 0 [OFF], 1 [ON]"),
	EVO_VERSION("evoVersion", "possible options: 2.0.19, 2.1.23"),
	DISTRIBUTOR_ID("distributorId", "The UUID Of the distributor this business is associated with.");

	private String value;
	private String description;

	BusinessAttribute(String value, String description) {
		this.value = value;
		this.description = description;
	}

	public String value() {
		return value;
	}
	
	public String description() {
		return description;
	}
	
	/**
	 * Case-sensitive linear search on the key: "enableLoyalty" returns ENABLE_LOYALTY, while
	 * "EnableLoyalty", null or any unlisted key returns null.
	 */
	public static BusinessAttribute findByValue(String value) {
		BusinessAttribute fundBusinessAttribute = null;
		for(BusinessAttribute businessAttribute : BusinessAttribute.values()) {
			if(businessAttribute.value().equals(value)) {
				fundBusinessAttribute = businessAttribute;
				break;
			}
		}
		return fundBusinessAttribute;
	}

}
