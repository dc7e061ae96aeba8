/*
 * Turns a raw IBinder into a DesFireManager. asInterface passes null through unchanged. It returns
 * the local object when the binder is in this process under the matching descriptor, and otherwise
 * a DesFireManagerProxy around the binder. The interface declares no methods, so the proxy only
 * exposes the binder again.
 */
package br.com.quaneren.posmp_api;

public interface DesFireManager extends android.os.IInterface {
   public static abstract class DesFireManagerStub extends android.os.Binder implements br.com.quaneren.posmp_api.DesFireManager {
      public static br.com.quaneren.posmp_api.DesFireManager asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // queryLocalInterface finds an object only when the service lives in the caller's own
            // process.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.mifare.UDesFireManager");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DesFireManager
                  ? (br.com.quaneren.posmp_api.DesFireManager)iin
                  : new DesFireManagerStub.DesFireManagerProxy(obj);
         }
      }

      private static class DesFireManagerProxy implements br.com.quaneren.posmp_api.DesFireManager {
         private android.os.IBinder remote;

         DesFireManagerProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
