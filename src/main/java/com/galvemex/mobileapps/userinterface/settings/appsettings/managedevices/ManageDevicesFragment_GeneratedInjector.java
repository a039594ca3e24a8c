/*
 * Declares one entry point that receives a ManageDevicesFragment for member injection.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices;

public interface ManageDevicesFragment_GeneratedInjector {
  void injectManageDevicesFragment(ManageDevicesFragment manageDevicesFragment);
}
