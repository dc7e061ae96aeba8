package co.belvino.api.model;

/**
 * A link of a paged list. Nested in the models' JSON (written and read by Gson with them).
 */
public class Link {
}
