package co.belvino.api.model;

/**
 * A payment processor or acquirer. Travels in the models' JSON by constant name; the constants are
 * those the SDK's code names.
 */
public enum Processor {
    REDE
}
