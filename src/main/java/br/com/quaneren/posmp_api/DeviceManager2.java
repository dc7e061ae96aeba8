/*
 * Converts an IBinder into a DeviceManager2 handle. A null binder yields null. A binder in this
 * process whose local interface already implements DeviceManager2 is returned as is. Any other
 * binder is wrapped in DeviceManagerProxy, which holds it only so that asBinder can return it.
 */
package br.com.quaneren.posmp_api;

public interface DeviceManager2 extends android.os.IInterface {
   public static abstract class DeviceManagerStub extends android.os.Binder implements br.com.quaneren.posmp_api.DeviceManager2 {
      public static br.com.quaneren.posmp_api.DeviceManager2 asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // A non-null lookup result that does not implement DeviceManager2 still falls through
            // to the proxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.device.UDeviceManager");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DeviceManager2
                  ? (br.com.quaneren.posmp_api.DeviceManager2)iin
                  : new DeviceManagerStub.DeviceManagerProxy(obj);
         }
      }

      private static class DeviceManagerProxy implements br.com.quaneren.posmp_api.DeviceManager2 {
         private android.os.IBinder remote;

         DeviceManagerProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
