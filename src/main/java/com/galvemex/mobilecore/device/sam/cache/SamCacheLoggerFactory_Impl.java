/*
 * Implements the logger factory by passing the serial number to the delegate factory's get. Both
 * static methods wrap one new instance in an InstanceFactory, one typed with javax.inject.Provider
 * and one with Dagger's internal Provider, so either provider type can be used.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamCacheLoggerFactory_Impl implements SamCacheLoggerFactory {
  private final SamCacheLogger_Factory delegateFactory;

  SamCacheLoggerFactory_Impl(SamCacheLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCacheLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<SamCacheLoggerFactory> create(SamCacheLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamCacheLoggerFactory> createFactoryProvider(
      SamCacheLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamCacheLoggerFactory_Impl(delegateFactory));
  }
}
