package co.belvino.api.model;

/**
 * Why no card verification value was given. Travels in the models' JSON by constant name; the
 * constants are those the SDK's code names.
 */
public enum CVSkipReason {
}
