package com.galvemex.mobile.sdk;

/** General resource wrapper class. */
public final class R {
  private R() {
    // no public constructor
  }

  /** Application string resource identifiers. */
  public static final class string {
    private string() {
      // no public constructor
    }

    /** String resource identifier for the application name. */
    public static final int galvemex_mobile_sdk_app_name = 2132018309;
  }
}
