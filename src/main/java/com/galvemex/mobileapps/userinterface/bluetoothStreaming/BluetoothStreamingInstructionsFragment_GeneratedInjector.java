/*
 * Declares the single method that injects dependencies into a
 * BluetoothStreamingInstructionsFragment instance, from outside the fragment.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

public interface BluetoothStreamingInstructionsFragment_GeneratedInjector {
  void injectBluetoothStreamingInstructionsFragment(
      BluetoothStreamingInstructionsFragment bluetoothStreamingInstructionsFragment);
}
