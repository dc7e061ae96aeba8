/*
 * Wraps a binder as a Fiscal. A null binder returns null. A local Fiscal registered under the
 * descriptor is returned directly, and any other binder is placed in a FiscalProxy, which merely
 * stores it and gives it back through asBinder.
 */
package br.com.quaneren.posmp_api;

public interface Fiscal extends android.os.IInterface {
   public static abstract class FiscalStub extends android.os.Binder implements br.com.quaneren.posmp_api.Fiscal {
      public static br.com.quaneren.posmp_api.Fiscal asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // Returns null for a remote binder, which then gets the proxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.fiscal.UFiscal");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.Fiscal
                  ? (br.com.quaneren.posmp_api.Fiscal)iin
                  : new FiscalStub.FiscalProxy(obj);
         }
      }

      private static class FiscalProxy implements br.com.quaneren.posmp_api.Fiscal {
         private android.os.IBinder remote;

         FiscalProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
