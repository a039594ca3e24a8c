/*
 * Creates WatchGattCallback objects from a scope and logger given on each call. With no providers
 * to hold, create hands back one shared factory kept in a holder class.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import com.galvemex.mobilecore.bluetooth.BluetoothLogger;

import kotlinx.coroutines.CoroutineScope;

public final class WatchGattCallback_Factory {
  public WatchGattCallback get(CoroutineScope scope, BluetoothLogger bluetoothLogger) {
    return newInstance(scope, bluetoothLogger);
  }

  public static WatchGattCallback_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WatchGattCallback newInstance(CoroutineScope scope, BluetoothLogger bluetoothLogger) {
    return new WatchGattCallback(scope, bluetoothLogger);
  }

  /**
   * The holder is initialised on first access to INSTANCE, so the shared factory is built lazily,
   * and JVM class initialisation yields a single instance even under concurrent first calls.
   */
  private static final class InstanceHolder {
    static final WatchGattCallback_Factory INSTANCE = new WatchGattCallback_Factory();
  }
}
