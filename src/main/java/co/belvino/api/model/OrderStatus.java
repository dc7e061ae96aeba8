package co.belvino.api.model;

/**
 * Status of an order. Travels in the models' JSON by constant name; the constants are those the
 * SDK's code names.
 */
public enum OrderStatus {
    OPENED
}
