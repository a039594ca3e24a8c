/*
 * Immutable pair of the hiType and privateLabelName strings for one device, with getters and a
 * text form.
 */
package com.galvemex.mobileapps.userinterface;

/**
 * What the device descriptor service tells of one associated hearing device.
 */
public final class DeviceInformation {
  final String hiType;

  final String privateLabelName;

  public DeviceInformation(String hiType, String privateLabelName) {
    this.hiType = hiType;
    this.privateLabelName = privateLabelName;
  }

  public String getHiType() {
    return hiType;
  }

  public String getPrivateLabelName() {
    return privateLabelName;
  }

  @Override
  public String toString() {
    // Null fields print as null. For example, a null hiType yields hiType=null inside the braces.
    return "DeviceInformation{hiType=" + hiType + ",privateLabelName=" + privateLabelName + "}";
  }
}
