/*
 * Turns a binder published under the reader descriptor into a FelicaReader. If the binder's local
 * interface in this process already implements the type, asInterface returns it. Otherwise it
 * creates a FelicaReaderProxy that keeps the binder for asBinder. A null binder results in null.
 */
package br.com.quaneren.posmp_api;

public interface FelicaReader extends android.os.IInterface {
   public static abstract class FelicaReaderStub extends android.os.Binder implements br.com.quaneren.posmp_api.FelicaReader {
      public static br.com.quaneren.posmp_api.FelicaReader asInterface(android.os.IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            // This lookup matches only the descriptor string below, and only within one process.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.felicareader.UFelicaReader");
            return iin != null && iin instanceof br.com.quaneren.posmp_api.FelicaReader
                  ? (br.com.quaneren.posmp_api.FelicaReader)iin
                  : new FelicaReaderStub.FelicaReaderProxy(obj);
         }
      }

      private static class FelicaReaderProxy implements br.com.quaneren.posmp_api.FelicaReader {
         private android.os.IBinder remote;

         FelicaReaderProxy(android.os.IBinder remote) {
            this.remote = remote;
         }

         @Override
         public android.os.IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
