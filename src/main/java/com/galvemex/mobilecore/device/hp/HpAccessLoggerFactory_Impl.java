/*
 * Implements HpAccessLoggerFactory by passing each serial number on to HpAccessLogger_Factory.get,
 * adding no state or caching of its own.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HpAccessLoggerFactory_Impl implements HpAccessLoggerFactory {
  private final HpAccessLogger_Factory delegateFactory;

  HpAccessLoggerFactory_Impl(HpAccessLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HpAccessLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  /**
   * Wraps a single new instance in an InstanceFactory, so every lookup through this Provider
   * returns that same factory object. createFactoryProvider does the same for the dagger.internal
   * Provider type.
   */
  public static Provider<HpAccessLoggerFactory> create(HpAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HpAccessLoggerFactory> createFactoryProvider(
      HpAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessLoggerFactory_Impl(delegateFactory));
  }
}
