package co.belvino.os.contentproviders.products.base;

/**
 * Base of the products provider's content values wrappers; the same as the orders provider's.
 */
public abstract class AbstractContentValues extends co.belvino.os.contentproviders.orders.base.AbstractContentValues {
}
