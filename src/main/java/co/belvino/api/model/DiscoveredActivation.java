package co.belvino.api.model;

/**
 * An activation found for a terminal. Nested in the models' JSON (written and read by Gson with
 * them).
 */
public class DiscoveredActivation {
}
