package com.dratelin.successpartner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dratelin.successpartner";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.47";
  public static final boolean ENABLE_All_CERTS = false;
  public static final int VERSION_CODE = 75;
}
