/*
 * Adapts an IBinder to DockEthernet. A null input gives null. A same-process object registered
 * under the descriptor and implementing the interface is returned directly. Any other binder goes
 * inside a DockEthernetProxy, whose only member besides its constructor hands the binder back.
 */
package br.com.quaneren.posmp_api;

public interface DockEthernet extends android.os.IInterface {
   public static abstract class DockEthernetStub extends android.os.Binder implements br.com.quaneren.posmp_api.DockEthernet {
      public static br.com.quaneren.posmp_api.DockEthernet asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // Null here, as with any cross-process binder, sends the caller to the proxy branch.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DockEthernet
                  ? (br.com.quaneren.posmp_api.DockEthernet)iin
                  : new DockEthernetStub.DockEthernetProxy(obj);
         }
      }

      private static class DockEthernetProxy implements br.com.quaneren.posmp_api.DockEthernet {
         private android.os.IBinder remote;

         DockEthernetProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
