/*
 * Implements UnpairedOperationsFactory by passing the Bluetooth device and serial number to the
 * UnpairedOperations_Factory it holds. Both static methods wrap one new instance in an
 * InstanceFactory, so each injection through that provider gets the same factory object; they
 * differ only in the Provider type they return.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UnpairedOperationsFactory_Impl implements UnpairedOperationsFactory {
  private final UnpairedOperations_Factory delegateFactory;

  UnpairedOperationsFactory_Impl(UnpairedOperations_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UnpairedOperations create(BluetoothDevice bluetoothDevice, SerialNumber serialNumber) {
    // serialNumber may be null, as the Kotlin interface allows, and is passed on as it is.
    return delegateFactory.get(bluetoothDevice, serialNumber);
  }

  public static Provider<UnpairedOperationsFactory> create(UnpairedOperations_Factory delegateFactory) {
    return InstanceFactory.create(new UnpairedOperationsFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UnpairedOperationsFactory> createFactoryProvider(
      UnpairedOperations_Factory delegateFactory) {
    return InstanceFactory.create(new UnpairedOperationsFactory_Impl(delegateFactory));
  }
}
