package co.belvino.api.model;

/**
 * Where a transaction comes from. Travels in the models' JSON by constant name; the constants are
 * those the SDK's code names.
 */
public enum TransactionSource {
    INSTORE
}
