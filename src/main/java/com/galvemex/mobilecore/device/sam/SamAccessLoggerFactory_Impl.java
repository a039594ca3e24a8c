/*
 * Serves SamAccessLoggerFactory by forwarding each create(serialNumber) to
 * SamAccessLogger_Factory, which pairs the serial number with an injected Logger. Both static
 * methods wrap a fresh adapter in an InstanceFactory, whose provider returns that one adapter on
 * each get.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamAccessLoggerFactory_Impl implements SamAccessLoggerFactory {
  private final SamAccessLogger_Factory delegateFactory;

  SamAccessLoggerFactory_Impl(SamAccessLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamAccessLogger create(SerialNumber serialNumber) {
    // Each call yields a new SamAccessLogger; the adapter keeps no state besides the delegate.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<SamAccessLoggerFactory> create(SamAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamAccessLoggerFactory> createFactoryProvider(
      SamAccessLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessLoggerFactory_Impl(delegateFactory));
  }
}
