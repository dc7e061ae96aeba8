package co.belvino.api.model;

/**
 * Kind of an additional identification document. Travels in the models' JSON by constant name; the
 * constants are those the SDK's code names.
 */
public enum IdType {
}
