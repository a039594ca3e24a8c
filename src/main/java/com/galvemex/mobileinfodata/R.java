package com.galvemex.mobileinfodata;

public final class R {
  private R() {}

  public static final class string {
    public static final int mobileinfodata_version = 0x7f140376;

    private string() {
    }
  }
}
