package co.belvino.api.model;

/**
 * Result of one address verification (AVS) check. Travels in the models' JSON by constant name; the
 * constants are those the SDK's code names.
 */
public enum AVSResultType {
}
