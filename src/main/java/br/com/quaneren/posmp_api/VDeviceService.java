/*
 * Resolves a binder for the extension descriptor into a VDeviceService. asInterface returns null
 * for null. When the lookup succeeds in this process it returns the local implementation.
 * Otherwise it wraps the binder in a VDeviceServiceProxy, which holds it and gives it back through
 * asBinder.
 */
package br.com.quaneren.posmp_api;

public interface VDeviceService extends android.os.IInterface {
   public static abstract class VDeviceServiceStub extends android.os.Binder implements br.com.quaneren.posmp_api.VDeviceService {
      public static br.com.quaneren.posmp_api.VDeviceService asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // A local object is found only when the caller and the service share a process.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.extension.aidl.VDeviceService");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.VDeviceService
                  ? (br.com.quaneren.posmp_api.VDeviceService)iin
                  : new VDeviceServiceStub.VDeviceServiceProxy(obj);
         }
      }

      private static class VDeviceServiceProxy implements br.com.quaneren.posmp_api.VDeviceService {
         private android.os.IBinder remote;

         VDeviceServiceProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
