/*
 * Connects to the NeptuneLite service and returns it only after the service has passed a version
 * check. The steps run in order: confirm that the package is installed, resolve exactly one
 * service for the provider action, start that service and poll ServiceManager until its binder
 * appears, then wrap the binder and call checkVersion with an encoded date header. A missing
 * package or service throws. A binder that never appears or a failed check ends the process. A
 * RemoteException returns null.
 */
package br.com.quaneren.posmp_api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.List;

class NeptuneServiceConnector {
   public static NeptuneLiteService connect(Context context) throws Exception {
      boolean isInstall = false;
      NeptuneLiteService service = null;
      IBinder iBinder = null;
      Intent intent = null;

      try {
         // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
         // isInstall false.
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.pax.ipp.neptune", 0);
         if(packageInfo != null) {
            isInstall = true;
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      if(!isInstall) {
         throw new Exception("PLS INSTALL NEPTUNE");
      } else {
         Intent intent1 = new Intent("com.pax.neptunelite.provider.NeptuneLiteProvider");
         List<ResolveInfo> res = context.getPackageManager().queryIntentServices(intent1, 0);
         // Zero matches or more than one leave intent null, which leads to the update exception.
         if(res != null && res.size() == 1) {
            ResolveInfo ser = res.get(0);
            String pkgName = ser.serviceInfo.packageName;
            String clsName = ser.serviceInfo.name;
            ComponentName com = new ComponentName(pkgName, clsName);
            intent = new Intent(intent1);
            intent.setComponent(com);
         }

         if(intent == null) {
            throw new Exception("PLS UPDATE NEPTUNE");
         } else {
            int index;
            // The lookup runs before each start. There are at most 15 startService calls, each
            // followed by a 200 ms sleep, so the wait is about 3 s, plus a final lookup.
            for(index = 0; (iBinder = ServiceManager.getService("com.pax.neptunelite.provider.NeptuneLiteProvider")) == null && index++ < 15; SystemClock.sleep(200L)) {
               context.startService(intent);
            }

            // A null binder means it never appeared; the app shows a toast and exits.
            if(iBinder == null) {
               Toast.makeText(context, "Need update your Android OS!", 0).show();
               System.exit(0);
            }

            try {
               service = NeptuneLiteService.NeptuneLiteServiceStub.asInterface(iBinder);
               DateHeaderEncoder encoder = DateHeaderEncoder.getInstance();
               // Uses the encoder's inner-class constructor; type 0 and mode 1 fill the two low
               // bytes of the header.
               DateHeaderEncoder.DateHeaderParams params = encoder.new DateHeaderParams("20180208", 0, 1);
               boolean flag = service.checkVersion(encoder.encode(params), 16);
               // A rejected version waits 5 s and then terminates the whole process.
               if(!flag) {
                  SystemClock.sleep(5000L);
                  System.exit(0);
               }

               return service;
            } catch (RemoteException e) {
               e.printStackTrace();
               return null;
            }
         }
      }
   }
}
