package co.belvino.api.model;

/**
 * What a discount applies to. Travels in the models' JSON by constant name; the constants are those
 * the SDK's code names.
 */
public enum DiscountScope {
}
