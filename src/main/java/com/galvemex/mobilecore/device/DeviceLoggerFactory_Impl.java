/*
 * Implements DeviceLoggerFactory by forwarding the serial number
 * to a held DeviceLogger_Factory, which builds the DeviceLogger. The static methods wrap one new
 * instance in a Dagger InstanceFactory, so the provider always yields that same factory object.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;


public final class DeviceLoggerFactory_Impl implements DeviceLoggerFactory {
  private final DeviceLogger_Factory delegateFactory;

  DeviceLoggerFactory_Impl(DeviceLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<DeviceLoggerFactory> create(DeviceLogger_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceLoggerFactory_Impl(delegateFactory));
  }

  /**
   * Same single-instance wrapper as create, but typed as Dagger's own Provider interface.
   */
  public static dagger.internal.Provider<DeviceLoggerFactory> createFactoryProvider(
      DeviceLogger_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceLoggerFactory_Impl(delegateFactory));
  }
}
