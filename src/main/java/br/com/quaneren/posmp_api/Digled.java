/*
 * Provides the Digled type for a binder with the matching descriptor. asInterface returns null for
 * null, the local implementation when there is one in this process, and otherwise a DigledProxy.
 * The proxy stores the binder and returns it from asBinder.
 */
package br.com.quaneren.posmp_api;

public interface Digled extends android.os.IInterface {
   public static abstract class DigledStub extends android.os.Binder implements br.com.quaneren.posmp_api.Digled {
      public static br.com.quaneren.posmp_api.Digled asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // The lookup succeeds only for a service object in the same process.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.digled.UDigled");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.Digled
                  ? (br.com.quaneren.posmp_api.Digled)iin
                  : new DigledStub.DigledProxy(obj);
         }
      }

      private static class DigledProxy implements br.com.quaneren.posmp_api.Digled {
         private android.os.IBinder remote;

         DigledProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
