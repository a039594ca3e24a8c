/*
 * Declares the method that fills a HearingDeviceStatusFragment's injected fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus;

public interface HearingDeviceStatusFragment_GeneratedInjector {
  void injectHearingDeviceStatusFragment(HearingDeviceStatusFragment hearingDeviceStatusFragment);
}
