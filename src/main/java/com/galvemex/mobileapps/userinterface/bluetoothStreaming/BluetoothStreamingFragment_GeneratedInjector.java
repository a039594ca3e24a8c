/*
 * Declares the single method that injects dependencies into a BluetoothStreamingFragment.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

public interface BluetoothStreamingFragment_GeneratedInjector {
  void injectBluetoothStreamingFragment(BluetoothStreamingFragment bluetoothStreamingFragment);
}
