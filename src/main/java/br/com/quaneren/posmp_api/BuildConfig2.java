/*
 * Compile-time build constants: application id, build type, debug flag, version code and name, and
 * three flavor names; being static final, their uses are inlined into callers when compiled.
 */
package br.com.quaneren.posmp_api;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "br.com.quaneren.posmp_api";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 110;
    public static final String VERSION_NAME = "1.01.10";
    // Fields from the flavor
    public static final String FLAVOR_PARTNERS_OTHERS = "partnersOthers";
    public static final String FLAVOR_PARTNERS = "partners";
    public static final String FLAVOR_OTHERS = "others";
}
