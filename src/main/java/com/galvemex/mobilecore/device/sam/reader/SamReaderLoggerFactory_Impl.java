/*
 * Implements SamReaderLoggerFactory by forwarding the serial number to a SamReaderLogger_Factory,
 * which supplies the Logger. Both static methods wrap a new Impl in InstanceFactory and differ
 * only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamReaderLoggerFactory_Impl implements SamReaderLoggerFactory {
  private final SamReaderLogger_Factory delegateFactory;

  SamReaderLoggerFactory_Impl(SamReaderLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReaderLogger create(SerialNumber serialNumber) {
    // No state is kept here. Each call gives whatever the delegate builds for this serial number.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<SamReaderLoggerFactory> create(SamReaderLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamReaderLoggerFactory> createFactoryProvider(
      SamReaderLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamReaderLoggerFactory_Impl(delegateFactory));
  }
}
