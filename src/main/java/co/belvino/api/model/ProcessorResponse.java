package co.belvino.api.model;

/**
 * What the processor answered. Nested in the models' JSON (written and read by Gson with them).
 */
public class ProcessorResponse {
}
