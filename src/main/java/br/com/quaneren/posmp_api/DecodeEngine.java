/*
 * Gives callers a typed handle on a binder published under a fixed descriptor string. asInterface
 * returns the binder's own object when it already implements DecodeEngine in this process.
 * Otherwise it wraps the binder in DecodeEngineProxy, whose only job is to hand the binder back
 * through asBinder.
 */
package br.com.quaneren.posmp_api;

public interface DecodeEngine extends android.os.IInterface {
   public static abstract class DecodeEngineStub extends android.os.Binder implements br.com.quaneren.posmp_api.DecodeEngine {
      public static br.com.quaneren.posmp_api.DecodeEngine asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // A null result means the binder belongs to another process or was registered under a
            // different descriptor.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.decodeengine.UDecodeEngine");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.DecodeEngine
                  ? (br.com.quaneren.posmp_api.DecodeEngine)iin
                  : new DecodeEngineStub.DecodeEngineProxy(obj);
         }
      }

      private static class DecodeEngineProxy implements br.com.quaneren.posmp_api.DecodeEngine {
         private android.os.IBinder remote;

         DecodeEngineProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
