package co.belvino.api.model;

/**
 * A variation of a product. Nested in the models' JSON (written and read by Gson with them).
 */
public class ProductVariation {
}
