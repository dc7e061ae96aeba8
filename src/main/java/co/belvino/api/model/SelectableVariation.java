package co.belvino.api.model;

/**
 * A variation a customer can choose. Nested in the models' JSON (written and read by Gson with
 * them).
 */
public class SelectableVariation {
}
