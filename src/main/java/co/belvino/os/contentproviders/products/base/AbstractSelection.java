package co.belvino.os.contentproviders.products.base;

/**
 * Base of the products provider's selections; the same as the orders provider's.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> extends co.belvino.os.contentproviders.orders.base.AbstractSelection<T> {
}
