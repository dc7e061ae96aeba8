package co.belvino.api.model;

/**
 * A postal address. Nested in the models' JSON (written and read by Gson with them).
 */
public class Address {
}
