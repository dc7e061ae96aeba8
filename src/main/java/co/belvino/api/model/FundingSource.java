package co.belvino.api.model;

/**
 * The funding source (card, cash, ...) of a payment. Nested in the models' JSON (written and read
 * by Gson with them).
 */
public class FundingSource {
}
