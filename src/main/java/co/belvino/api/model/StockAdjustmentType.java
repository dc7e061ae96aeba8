package co.belvino.api.model;

/**
 * Kind of a stock adjustment. Travels in the models' JSON by constant name; the constants are those
 * the SDK's code names.
 */
public enum StockAdjustmentType {
}
