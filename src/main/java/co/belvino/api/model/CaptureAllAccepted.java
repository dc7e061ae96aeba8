package co.belvino.api.model;

/**
 * One transaction a capture-all accepted. Nested in the models' JSON (written and read by Gson with
 * them).
 */
public class CaptureAllAccepted {
}
