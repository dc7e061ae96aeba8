package br.com.lorsavan.tabvarejo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "br.com.lorsavan.tabvarejo";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1305;
  public static final String VERSION_NAME = "25.12.01.150";
}
