/*
 * Finds which store app and which payment app are installed by probing fixed package lists in
 * order, and caches the first match of each in static fields. Every getter resolves lazily: while
 * its cached value is null it reruns the full search, so a device lacking one app repeats both
 * searches on each call. Once found, the cached info is kept for the life of the process.
 */
package br.com.quaneren.posmp_api.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class StorePackageResolver {
    /**
     * Static caches shared by all callers without locking; null means not yet found.
     */
    private static PackageInfo storeInfo = null;
    private static PackageInfo paymentAppInfo = null;

    private final static String primaryStorePackage = "br.com.veroStore";
    private final static String alternateStorePackage = "br.com.firstApps";
    private final static String defaultStorePackage = "br.com.quaneren.store";
    private final static String networkStorePackage = "br.com.quaneren.rede.store";

    /**
     * Array order is priority: the first installed package wins.
     */
    private final static String[] storePackages = new String[]{primaryStorePackage, alternateStorePackage, defaultStorePackage, networkStorePackage};
    private final static String[] paymentAppPackages =new String[]{"br.com.quaneren.veromobile", "br.com.quaneren.veromobile.alvoniaG760", "br.com.quaneren.veromobile.sunmiP2", "br.com.quaneren.veromobile.positivol3", "br.com.bin","br.com.bin.dx4000","br.com.bin.ex4000", "br.com.bin.ex6000" , "br.com.bin.gpos780","br.com.bin.gpos760","br.com.bin.gpos720", "br.com.bin.P2","br.com.bin.P2A11","br.com.bin.l400","br.com.bin.T8", "br.com.bin.T4", "br.com.bin.T19"};

    public static String getPaymentAppPackage(@NonNull Context context) {
        if (paymentAppInfo == null)
            resolvePackages(context);
        return paymentAppInfo != null ? paymentAppInfo.packageName : null;
    }

    public static long getPaymentAppVersionCode(@NonNull Context context){
        if (paymentAppInfo == null)
            resolvePackages(context);
        // versionCode is an int widened to long; 0 means no payment app was found.
        return paymentAppInfo != null ? paymentAppInfo.versionCode : 0;
    }

    public static String getStorePackage(@NonNull Context context) {
        if (storeInfo == null)
            resolvePackages(context);
        return storeInfo != null ? storeInfo.packageName : null;
    }

    public static long getStoreVersionCode(@NonNull Context context) {
        if (storeInfo == null)
            resolvePackages(context);
        return storeInfo != null ? storeInfo.versionCode : 0;
    }

    public static boolean isAlternateStore(@NonNull Context context){
        // True only when the alternate store is the first one installed from the list, so it is
        // false when the primary store is also present.
        return StorePackageResolver.alternateStorePackage.equals(StorePackageResolver.getStorePackage(context));
    }

    public static boolean isPrimaryStore(@NonNull Context context){
        return StorePackageResolver.primaryStorePackage.equals(StorePackageResolver.getStorePackage(context));
    }

    private static void resolvePackages(Context context) {
        // Search for Store package
        for (String packageName : storePackages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed;
                // break stops at the first success.
                storeInfo = queryPackageInfo(context, packageName);
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed, try the next one
            }
        }

        // Search for payment app package
        for (String packageName : paymentAppPackages) {
            try {
                paymentAppInfo = queryPackageInfo(context, packageName);
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed, try the next one
            }
        }
    }

    private static PackageInfo queryPackageInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flags 0 request only the basic package info, which includes the name and version code.
        return pm.getPackageInfo(packageName, 0);
    }
}
