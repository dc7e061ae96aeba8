package co.belvino.api.model;

/**
 * When a discount is active. Nested in the models' JSON (written and read by Gson with them).
 */
public class ActiveTime {
}
