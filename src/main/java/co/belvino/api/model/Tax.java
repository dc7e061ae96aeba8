package co.belvino.api.model;

/**
 * A tax. Nested in the models' JSON (written and read by Gson with them).
 */
public class Tax {
}
