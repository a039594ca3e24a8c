/*
 * Implements GattDeviceFactory by forwarding the scope, platform device and logger to
 * GattDevice_Factory, which supplies the injected remainder. The two static methods each wrap one
 * new instance in an InstanceFactory, so every get on the provider returns that instance, typed as
 * a javax.inject Provider or as Dagger's Provider.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import com.galvemex.mobilecore.bluetooth.BluetoothLogger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GattDeviceFactory_Impl implements GattDeviceFactory {
  private final GattDevice_Factory delegateFactory;

  GattDeviceFactory_Impl(GattDevice_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GattDevice create(CoroutineScope scope, BluetoothDevice bluetoothDevice, BluetoothLogger logger) {
    // Keeps no state of its own; each call builds through the delegate.
    return delegateFactory.get(scope, bluetoothDevice, logger);
  }

  public static Provider<GattDeviceFactory> create(GattDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GattDeviceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GattDeviceFactory> createFactoryProvider(
      GattDevice_Factory delegateFactory) {
    return InstanceFactory.create(new GattDeviceFactory_Impl(delegateFactory));
  }
}
