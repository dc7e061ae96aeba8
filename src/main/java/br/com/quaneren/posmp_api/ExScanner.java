/*
 * Gives a binder the ExScanner type. When queryLocalInterface finds an ExScanner in this process,
 * asInterface returns it. Otherwise it returns an ExScannerProxy that wraps the binder and returns
 * it from asBinder. Null input gives null.
 */
package br.com.quaneren.posmp_api;

public interface ExScanner extends android.os.IInterface {
   public static abstract class ExScannerStub extends android.os.Binder implements br.com.quaneren.posmp_api.ExScanner {
      public static br.com.quaneren.posmp_api.ExScanner asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // A cross-process binder has no local interface, so the lookup yields null.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.exscanner.UExScanner");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.ExScanner
                  ? (br.com.quaneren.posmp_api.ExScanner)iin
                  : new ExScannerStub.ExScannerProxy(obj);
         }
      }

      private static class ExScannerProxy implements br.com.quaneren.posmp_api.ExScanner {
         private android.os.IBinder remote;

         ExScannerProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
