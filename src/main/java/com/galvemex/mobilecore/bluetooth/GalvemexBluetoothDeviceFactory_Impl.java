/*
 * Implements GalvemexBluetoothDeviceFactory by passing the caller's scope, platform device and id
 * to GalvemexBluetoothDevice_Factory, which adds the injected dependencies. Each static method
 * wraps one new instance in an InstanceFactory, so the provider returns that same factory object
 * on every get. One method types it as a javax.inject Provider, the other as Dagger's Provider.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothDevice;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GalvemexBluetoothDeviceFactory_Impl implements GalvemexBluetoothDeviceFactory {
  private final GalvemexBluetoothDevice_Factory delegateFactory;

  GalvemexBluetoothDeviceFactory_Impl(GalvemexBluetoothDevice_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GalvemexBluetoothDevice create(CoroutineScope scope, BluetoothDevice bluetoothDevice, String deviceId) {
    // Arguments are passed in the order of the interface method, and this class keeps nothing
    // between calls.
    return delegateFactory.get(scope, bluetoothDevice, deviceId);
  }

  public static Provider<GalvemexBluetoothDeviceFactory> create(GalvemexBluetoothDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GalvemexBluetoothDeviceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GalvemexBluetoothDeviceFactory> createFactoryProvider(
      GalvemexBluetoothDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GalvemexBluetoothDeviceFactory_Impl(delegateFactory));
  }
}
