package co.belvino.api.model;

/**
 * An organization. Nested in the models' JSON (written and read by Gson with them).
 */
public class Organization {
}
