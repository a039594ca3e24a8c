/*
 * Declares the single method that injects dependencies into a BluetoothStreamingInfoFragment
 * instance.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

public interface BluetoothStreamingInfoFragment_GeneratedInjector {
  void injectBluetoothStreamingInfoFragment(BluetoothStreamingInfoFragment bluetoothStreamingInfoFragment);
}
