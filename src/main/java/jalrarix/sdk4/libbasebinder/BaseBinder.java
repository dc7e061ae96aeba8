package jalrarix.sdk4.libbasebinder;

import br.com.quaneren.posmp_api.printer.BinderPoolConnector;
import jalrarix.sdk4.base.IBaseService;

/**
 * Base of the binder-pool clients: the pool connection of BinderPoolConnector (getInstance binds
 * the pool service and waits for it, queryBinder gives a service's binder) plus the base service
 * that a subclass takes from it.
 */
public class BaseBinder extends BinderPoolConnector {
    protected IBaseService mService;

    public BaseBinder() {
        super();
    }
}
