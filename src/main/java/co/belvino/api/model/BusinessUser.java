package co.belvino.api.model;

/**
 * A user of a business. Nested in the models' JSON (written and read by Gson with them).
 */
public class BusinessUser {
}
