package co.belvino.os.contentproviders.receipts;

/**
 * Base of the receipts provider's selection; the same as the orders provider's.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> extends co.belvino.os.contentproviders.orders.base.AbstractSelection<T> {
}
