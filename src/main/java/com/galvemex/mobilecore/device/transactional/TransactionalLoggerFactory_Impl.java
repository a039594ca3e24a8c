/*
 * Exposes TransactionalLogger_Factory through the TransactionalLoggerFactory interface, so a
 * logger can be built for each SerialNumber at runtime. create passes the serial number to the
 * delegate, which adds the injected Logger. The two static methods each wrap a new adapter in an
 * InstanceFactory, and that factory keeps returning that one adapter.
 */
package com.galvemex.mobilecore.device.transactional;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TransactionalLoggerFactory_Impl implements TransactionalLoggerFactory {
  private final TransactionalLogger_Factory delegateFactory;

  TransactionalLoggerFactory_Impl(TransactionalLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TransactionalLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<TransactionalLoggerFactory> create(
      TransactionalLogger_Factory delegateFactory) {
    return InstanceFactory.create(new TransactionalLoggerFactory_Impl(delegateFactory));
  }

  /**
   * Does the same work as create and differs only in the Provider type it returns.
   */
  public static dagger.internal.Provider<TransactionalLoggerFactory> createFactoryProvider(
      TransactionalLogger_Factory delegateFactory) {
    return InstanceFactory.create(new TransactionalLoggerFactory_Impl(delegateFactory));
  }
}
