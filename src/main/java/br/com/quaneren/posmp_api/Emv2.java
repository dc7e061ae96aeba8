/*
 * Exposes a binder as an Emv2. asInterface gives back the in-process implementation when the
 * descriptor lookup finds one. Otherwise it gives an EmvProxy holding the binder, and null for a
 * null binder. The proxy does nothing but return the binder from asBinder.
 */
package br.com.quaneren.posmp_api;

public interface Emv2 extends android.os.IInterface {
   public static abstract class EmvStub extends android.os.Binder implements br.com.quaneren.posmp_api.Emv2 {
      public static br.com.quaneren.posmp_api.Emv2 asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // A binder from another process returns null here, so it is wrapped in the proxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.emv.UEMV");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.Emv2
                  ? (br.com.quaneren.posmp_api.Emv2)iin
                  : new EmvStub.EmvProxy(obj);
         }
      }

      private static class EmvProxy implements br.com.quaneren.posmp_api.Emv2 {
         private android.os.IBinder remote;

         EmvProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
