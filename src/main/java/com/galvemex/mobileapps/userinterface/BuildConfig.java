package com.galvemex.mobileapps.userinterface;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "optimaGeneric";

  public static final boolean Internal = false;

  public static final boolean PreRelease = false;

  public static final boolean EMONITORING_FEATURE_ENABLED = false;

  public static final int VERSION_CODE = 1603;

  public static final String VERSION_NAME = "5.5.2";

  public static final String APPLICATION_ID = "com.galvemex.vista.rcapp";

  public static final String LIBRARY_NAME = "OptimaCommonPackage";

  public static final String GitHash = "9d7dad2257";
}
