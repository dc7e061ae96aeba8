/*
 * Wraps a binder for the device-admin descriptor in the DeviceAdmin type. When the binder comes
 * from this process and already implements DeviceAdmin, asInterface returns that object itself.
 * For any other non-null binder it builds a DeviceAdminProxy that simply keeps and returns the
 * binder.
 */
package br.com.quaneren.posmp_api;

public interface DeviceAdmin extends android.os.IInterface {
   public static abstract class DeviceAdminStub extends android.os.Binder implements br.com.quaneren.posmp_api.DeviceAdmin {
      public static br.com.quaneren.posmp_api.DeviceAdmin asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // The descriptor must match what the service registered, or the local lookup returns
            // null.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DeviceAdmin
                  ? (br.com.quaneren.posmp_api.DeviceAdmin)iin
                  : new DeviceAdminStub.DeviceAdminProxy(obj);
         }
      }

      private static class DeviceAdminProxy implements br.com.quaneren.posmp_api.DeviceAdmin {
         private android.os.IBinder remote;

         DeviceAdminProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
