/*
 * Maps an IBinder to an Ethernet2. A null binder yields null, and a same-process implementation
 * found under the descriptor is returned unchanged. Any other binder is wrapped in an
 * EthernetProxy that only stores the binder and returns it.
 */
package br.com.quaneren.posmp_api;

public interface Ethernet2 extends android.os.IInterface {
   public static abstract class EthernetStub extends android.os.Binder implements br.com.quaneren.posmp_api.Ethernet2 {
      public static br.com.quaneren.posmp_api.Ethernet2 asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // The result is non-null only inside the process that registered this descriptor.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.ethernet.UEthernet");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.Ethernet2
                  ? (br.com.quaneren.posmp_api.Ethernet2)iin
                  : new EthernetStub.EthernetProxy(obj);
         }
      }

      private static class EthernetProxy implements br.com.quaneren.posmp_api.Ethernet2 {
         private android.os.IBinder remote;

         EthernetProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
