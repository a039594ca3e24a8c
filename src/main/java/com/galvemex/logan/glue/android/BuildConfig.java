package com.galvemex.logan.glue.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean Internal = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galvemex.logan.glue.android";
  public static final String BUILD_TYPE = "release";
}
