/*
 * Dagger entry point letting a component inject a PairingEnableBluetoothFragment's members.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth;

public interface PairingEnableBluetoothFragment_GeneratedInjector {
  void injectPairingEnableBluetoothFragment(PairingEnableBluetoothFragment pairingEnableBluetoothFragment);
}
