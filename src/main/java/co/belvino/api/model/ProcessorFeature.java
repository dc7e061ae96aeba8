package co.belvino.api.model;

/**
 * Features a processor may support (PaymentSettings' feature map). Travels in the models' JSON by
 * constant name; the constants are those the SDK's code names.
 */
public enum ProcessorFeature {
    REFERENCED_REFUND_FOR_PINDEBIT, VOID_SALE, VOID_REFUND, VOID_CAPTURE, VOID_AUTH
}
