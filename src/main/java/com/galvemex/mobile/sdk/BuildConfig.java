package com.galvemex.mobile.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galvemex.mobile.sdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENCRYPT_HEALTH_DB = true;
}
