/*
 * Implements DeviceFactory by passing the four caller-supplied arguments of create straight to a
 * held DeviceImpl_Factory, which supplies the remaining dependencies and builds the DeviceImpl.
 * The static methods wrap one new instance in a Dagger InstanceFactory, so every request for the
 * provider returns that same factory object.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice;
import com.galvemex.mobilecore.device.infodb.InfoCollection;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceFactory_Impl implements DeviceFactory {
  private final DeviceImpl_Factory delegateFactory;

  DeviceFactory_Impl(DeviceImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceImpl create(StorableDevice storableDevice, BluetoothDevice bluetoothDevice,
      InfoCollection infoCollection, SamCacheSnapshot samCacheSnapshot) {
    return delegateFactory.get(storableDevice, bluetoothDevice, infoCollection, samCacheSnapshot);
  }

  public static Provider<DeviceFactory> create(DeviceImpl_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same single-instance wrapper as create, typed as Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<DeviceFactory> createFactoryProvider(
      DeviceImpl_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceFactory_Impl(delegateFactory));
  }
}
