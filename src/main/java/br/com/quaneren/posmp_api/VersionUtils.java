package br.com.quaneren.posmp_api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the device service app that serves the device API.
 */
public class VersionUtils {
    private static final String SERVICE_PACKAGE = "com.brirara.apiservice";

    private VersionUtils() {
    }

    /**
     * The version code of the device service app, or 0 when it is not installed.
     */
    public static int getSdkInt(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
