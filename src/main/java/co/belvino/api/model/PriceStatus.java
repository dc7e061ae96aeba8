package co.belvino.api.model;

/**
 * Status of a price book. Travels in the models' JSON by constant name; the constants are those the
 * SDK's code names.
 */
public enum PriceStatus {
}
