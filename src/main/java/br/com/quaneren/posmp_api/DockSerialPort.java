/*
 * Resolves a binder into a DockSerialPort. When the binder already lives in this process and
 * implements the interface, asInterface returns that object without wrapping. Every other non-null
 * binder gets a DockSerialPortProxy, which stores it and returns it from asBinder. A null binder
 * gives null.
 */
package br.com.quaneren.posmp_api;

public interface DockSerialPort extends android.os.IInterface {
   public static abstract class DockSerialPortStub extends android.os.Binder implements br.com.quaneren.posmp_api.DockSerialPort {
      public static br.com.quaneren.posmp_api.DockSerialPort asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // This descriptor is what ties the local lookup to the service's own registration.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.dock.serialport.UDockPort");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DockSerialPort
                  ? (br.com.quaneren.posmp_api.DockSerialPort)iin
                  : new DockSerialPortStub.DockSerialPortProxy(obj);
         }
      }

      private static class DockSerialPortProxy implements br.com.quaneren.posmp_api.DockSerialPort {
         private android.os.IBinder remote;

         DockSerialPortProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
