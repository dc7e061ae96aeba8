/*
 * Publishes the API model version as a compile-time string constant.
 */
package co.belvino.api.model;

public final class Version {

	public static final String API_MODEL_VERSION = "1.2.98";
}
