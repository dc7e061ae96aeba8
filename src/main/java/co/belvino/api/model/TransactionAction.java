package co.belvino.api.model;

/**
 * Action of a card transaction. Travels in the models' JSON by constant name; the constants are
 * those the SDK's code names.
 */
public enum TransactionAction {
}
