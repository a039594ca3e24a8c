/*
 * Implements SamWriterLoggerFactory by forwarding the serial number to a SamWriterLogger_Factory,
 * which supplies the Logger. Both static methods wrap a new Impl in InstanceFactory and differ
 * only in the Provider type they return.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamWriterLoggerFactory_Impl implements SamWriterLoggerFactory {
  private final SamWriterLogger_Factory delegateFactory;

  SamWriterLoggerFactory_Impl(SamWriterLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamWriterLogger create(SerialNumber serialNumber) {
    // No state is kept here. Each call gives whatever the delegate builds for this serial number.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<SamWriterLoggerFactory> create(SamWriterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamWriterLoggerFactory> createFactoryProvider(
      SamWriterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriterLoggerFactory_Impl(delegateFactory));
  }
}
