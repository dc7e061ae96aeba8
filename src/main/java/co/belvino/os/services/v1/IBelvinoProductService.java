/*
 * Defines a Binder IPC contract for product and catalog lookups and a product update, where every
 * call is one-way and any result can only come back through the listener object passed along as a
 * binder. A caller gets an implementation through Stub.asInterface, which returns the local object
 * when the binder lives in the same process and otherwise wraps it in Proxy. Proxy writes the
 * interface token and then each argument in declaration order, and sends the parcel under a
 * transaction code without a reply. On the receiving side Stub.onTransact checks the token, reads
 * the arguments back in the same order and calls the abstract method the service implements. The
 * transaction codes, the descriptor string and the argument order are shared between the two
 * halves and must change together.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method returns void and Proxy sends it one-way, so any outcome has to be delivered to the
 * listener argument; a null listener travels as a null binder and reaches the implementation as
 * null.
 */
public interface IBelvinoProductService extends IInterface {
    
    void getCatalog(String catalogId, IBelvinoProductCatalogListener listener) throws RemoteException;
    
    /**
     * Takes only a listener, so its parcel holds just the interface token and one binder.
     */
    void getRegisterCatalog(IBelvinoProductCatalogListener listener) throws RemoteException;
    
    void getRegisterCatalogWithProducts(IBelvinoProductCatalogWithProductListener listener) throws RemoteException;
    
    /**
     * Same wire shape as code 3 but sent under its own code 4; the implementation, not this
     * interface, decides how the two differ.
     */
    void getRegisterCatalogWithProductsFromCloud(IBelvinoProductCatalogWithProductListener listener) throws RemoteException;
    
    void getRegisterCatalogFromCloud(IBelvinoProductCatalogListener listener) throws RemoteException;
    
    void getProduct(String productId, IBelvinoProductListener listener) throws RemoteException;
    
    void getProductBySku(String sku, IBelvinoProductListener listener) throws RemoteException;
    
    void getProductByUpc(String upc, IBelvinoProductListener listener) throws RemoteException;
    
    /**
     * The id list goes through writeStringList and createStringArrayList, so order is kept, a null
     * list arrives as null and an empty list arrives as an empty ArrayList.
     */
    void getProducts(List<String> productIds, IBelvinoProductListListener listener) throws RemoteException;
    
    void getProductsFromCloud(List<String> productIds, IBelvinoProductListListener listener) throws RemoteException;
    
    /**
     * The catalog id string is written before the id list, and Stub reads them in that same order.
     */
    void getCategories(String catalogId, List<String> categoryIds, IBelvinoProductCategoriesListener listener) throws RemoteException;
    
    /**
     * The patch text is carried as an opaque string; nothing in this interface parses or checks it
     * before the implementation receives it.
     */
    void updateProduct(String productId, String jsonArrayPatchElementsArray, IBelvinoProductListener listener) throws RemoteException;
    
    /**
     * Receiving half: a service subclasses Stub and implements the abstract methods, and the
     * Binder framework routes each incoming transaction to onTransact.
     */
    public static abstract class Stub extends Binder implements IBelvinoProductService {
        /**
         * The same descriptor text appears as a literal in attachInterface, queryLocalInterface,
         * writeInterfaceToken and enforceInterface, and all of them must agree or calls are
         * rejected or fall back to a proxy.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoProductService";
        /**
         * Transaction codes are each method's identity on the wire; Proxy sends and onTransact
         * switches on these same constants, so renumbering one without the other makes calls land
         * on the wrong method or reach the default case. They run 1 to 12 in declaration order.
         */
        static final int TRANSACTION_getCatalog = 1;
        static final int TRANSACTION_getRegisterCatalog = 2;
        static final int TRANSACTION_getRegisterCatalogWithProducts = 3;
        static final int TRANSACTION_getRegisterCatalogWithProductsFromCloud = 4;
        static final int TRANSACTION_getRegisterCatalogFromCloud = 5;
        static final int TRANSACTION_getProduct = 6;
        static final int TRANSACTION_getProductBySku = 7;
        static final int TRANSACTION_getProductByUpc = 8;
        static final int TRANSACTION_getProducts = 9;
        static final int TRANSACTION_getProductsFromCloud = 10;
        static final int TRANSACTION_getCategories = 11;
        static final int TRANSACTION_updateProduct = 12;
        
        /**
         * Registers this object under the descriptor, so queryLocalInterface on this binder
         * returns it and asInterface can skip the proxy for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoProductService");
        }
        
        /**
         * Null yields null. A binder that reports a local interface of this type is cast and used
         * directly, so calls are plain method calls. Any other binder is wrapped in a new Proxy
         * that marshals every call.
         */
        public static IBelvinoProductService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("co.belvino.os.services.v1.IBelvinoProductService");
                // The instanceof check guards the cast: a local object registered under this
                // descriptor but of another type gets a Proxy instead of causing a
                // ClassCastException.
                return ((iin != null
                        && iin instanceof IBelvinoProductService) ? (IBelvinoProductService) iin
                        : new Proxy(obj));
            }
        }
        
        /**
         * The stub is itself the binder object that is handed to other processes.
         */
        public IBinder asBinder() {
            return this;
        }
        
        /**
         * Runs once for each incoming transaction. No method case writes to reply, because Proxy
         * sends with the one-way flag and never reads one. Every handled code returns true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query by writing the descriptor into reply.
            case INTERFACE_TRANSACTION:
                reply.writeString("co.belvino.os.services.v1.IBelvinoProductService");
                return true;
            case TRANSACTION_getCatalog:
                // enforceInterface consumes the token Proxy wrote first and throws
                // SecurityException if it names another interface; consuming it also lines up the
                // argument reads that follow.
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                String catalogId = data.readString();
                // readStrongBinder gives null when the caller passed no listener, and
                // asInterface(null) returns null, so the implementation can receive a null
                // listener.
                IBelvinoProductCatalogListener listener = IBelvinoProductCatalogListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getCatalog(catalogId, listener);
                return true;
                
            case TRANSACTION_getRegisterCatalog:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                IBelvinoProductCatalogListener catalogListener = IBelvinoProductCatalogListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getRegisterCatalog(catalogListener);
                return true;
                
            case TRANSACTION_getRegisterCatalogWithProducts:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                IBelvinoProductCatalogWithProductListener withProductListener = IBelvinoProductCatalogWithProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getRegisterCatalogWithProducts(withProductListener);
                return true;
                
            case TRANSACTION_getRegisterCatalogWithProductsFromCloud:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                IBelvinoProductCatalogWithProductListener cloudWithProductListener = IBelvinoProductCatalogWithProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getRegisterCatalogWithProductsFromCloud(cloudWithProductListener);
                return true;
                
            case TRANSACTION_getRegisterCatalogFromCloud:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                IBelvinoProductCatalogListener cloudCatalogListener = IBelvinoProductCatalogListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getRegisterCatalogFromCloud(cloudCatalogListener);
                return true;
                
            case TRANSACTION_getProduct:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                // The product id string is read before the listener binder, which is the order
                // Proxy.getProduct writes them; the SKU and UPC cases below follow the same shape.
                String productId = data.readString();
                IBelvinoProductListener productListener = IBelvinoProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getProduct(productId, productListener);
                return true;
                
            case TRANSACTION_getProductBySku:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                String sku = data.readString();
                IBelvinoProductListener skuListener = IBelvinoProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getProductBySku(sku, skuListener);
                return true;
            case TRANSACTION_getProductByUpc:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                String upc = data.readString();
                IBelvinoProductListener upcListener = IBelvinoProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getProductByUpc(upc, upcListener);
                return true;
                
            case TRANSACTION_getProducts:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                // Mirrors Proxy's writeStringList: ids ["a","b"] arrive as a new ArrayList holding
                // "a" then "b", and a null list arrives as null.
                List<String> ids = data.createStringArrayList();
                IBelvinoProductListListener ppListener = IBelvinoProductListListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getProducts(ids, ppListener);
                return true;
                
            case TRANSACTION_getProductsFromCloud:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                List<String> cloudIds = data.createStringArrayList();
                IBelvinoProductListListener pplListener = IBelvinoProductListListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getProductsFromCloud(cloudIds, pplListener);
                return true;
                
            case TRANSACTION_getCategories:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                // Reads the catalog id, then the id list, then the listener, which is exactly the
                // order Proxy.getCategories writes them; swapping two reads would misread the rest
                // of the parcel.
                String categoryCatalogId = data.readString();
                List<String> categoryIds = data.createStringArrayList();
                IBelvinoProductCategoriesListener categoryListener = IBelvinoProductCategoriesListener.Stub
                        .asInterface(data.readStrongBinder());
                this.getCategories(categoryCatalogId, categoryIds, categoryListener);
                return true;
                
            case TRANSACTION_updateProduct:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoProductService");
                // Two strings in a row: the first read is the product id and the second is the
                // patch text, matching the write order in Proxy.updateProduct.
                String productIdUpdate = data.readString();
                String jsonArrayPatchElementsArray = data.readString();
                IBelvinoProductListener pListenerUpdate = IBelvinoProductListener.Stub
                        .asInterface(data.readStrongBinder());
                this.updateProduct(productIdUpdate, jsonArrayPatchElementsArray, pListenerUpdate);
                return true;
                
            // Codes this interface does not define are left to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
        
        /**
         * Client half used when the service is in another process; it holds only the remote binder
         * and turns each interface call into a single transaction on it.
         */
        private static class Proxy implements IBelvinoProductService {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            /**
             * Not declared by the interface; returns the same descriptor literal the stub
             * registers.
             */
            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoProductService";
            }
            
            @Override
            public void getCatalog(String catalogId, IBelvinoProductCatalogListener listener)
                    throws RemoteException {
                // Each Proxy method follows the same pattern: obtain a pooled parcel, write the
                // token and then the arguments in declaration order, transact, and recycle in
                // finally so the parcel goes back to the pool even when transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeString(catalogId);
                    // A null listener is written as a null binder instead of being dereferenced.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 1 is IBinder.FLAG_ONEWAY and the reply parcel is null, so transact
                    // returns without waiting for the service to run the method. RemoteException
                    // can still be thrown, for example when the remote binder is dead.
                    this.mRemote.transact(Stub.TRANSACTION_getCatalog, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getRegisterCatalog(IBelvinoProductCatalogListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getRegisterCatalog, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getRegisterCatalogWithProducts(
                    IBelvinoProductCatalogWithProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getRegisterCatalogWithProducts,
                            _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getRegisterCatalogWithProductsFromCloud(
                    IBelvinoProductCatalogWithProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(
                            Stub.TRANSACTION_getRegisterCatalogWithProductsFromCloud, _data, null,
                            1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getRegisterCatalogFromCloud(IBelvinoProductCatalogListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getRegisterCatalogFromCloud, _data,
                            null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getProduct(String productId, IBelvinoProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeString(productId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getProduct, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getProductBySku(String sku, IBelvinoProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeString(sku);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getProductBySku, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getProductByUpc(String upc, IBelvinoProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeString(upc);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getProductByUpc, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getProducts(List<String> productIds, IBelvinoProductListListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    // writeStringList keeps element order and writes a distinct marker for null,
                    // so the service can tell a null list from an empty one.
                    _data.writeStringList(productIds);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getProducts, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getProductsFromCloud(List<String> productIds,
                    IBelvinoProductListListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    _data.writeStringList(productIds);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getProductsFromCloud, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void getCategories(String catalogId, List<String> categoryIds,
                    IBelvinoProductCategoriesListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    // Write order here (catalog id, id list, listener) is the contract
                    // onTransact's read order depends on.
                    _data.writeString(catalogId);
                    _data.writeStringList(categoryIds);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_getCategories, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void updateProduct(String productId, String jsonArrayPatchElementsArray,
                    IBelvinoProductListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoProductService");
                    // The product id goes before the patch text; both are strings, so swapping
                    // these two writes would not fail, it would silently exchange their meanings
                    // on the service side.
                    _data.writeString(productId);
                    _data.writeString(jsonArrayPatchElementsArray);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_updateProduct, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
    
}
