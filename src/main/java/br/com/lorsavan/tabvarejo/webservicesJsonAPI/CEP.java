/*
 * Holder for an address lookup result: zip, street, district, city with its numeric code, state, a
 * uniqueness flag and an error message. The public fields are filled by the full constructor and
 * exposed again through getters.
 */
package br.com.lorsavan.tabvarejo.webservicesJsonAPI;

public class CEP {

	public String zip;
	public String street;
	public String district;
	public String city;
	public int codCity;
	public String state;
	public boolean uniqueZip;
	public String errorMessage;

	/**
	 * Leaves the strings null, codCity 0 and uniqueZip false, so callers must check for null
	 * before using the text fields.
	 */
	public CEP() {

	}

	public CEP(String zip, String street, String district, String city, int codCity, String state, boolean uniqueZip,
			   String errorMessage) {
		this.zip = zip;
		this.street = street;
		this.district = district;
		this.city = city;
		this.codCity = codCity;
		this.state = state;
		this.uniqueZip = uniqueZip;
		this.errorMessage = errorMessage;
	}


	public String getZip() {
		return zip;
	}

	public String getStreet() {
		return street;
	}

	public String getDistrict() {
		return district;
	}

	public String getCity() {
		return city;
	}

	public int getCodCity() {
		return codCity;
	}

	public String getState() {
		return state;
	}

	public boolean isUniqueZip() {
		return uniqueZip;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
