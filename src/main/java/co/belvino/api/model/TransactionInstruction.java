package co.belvino.api.model;

/**
 * Instruction a transaction is run with. Travels in the models' JSON by constant name; the
 * constants are those the SDK's code names.
 */
public enum TransactionInstruction {
}
