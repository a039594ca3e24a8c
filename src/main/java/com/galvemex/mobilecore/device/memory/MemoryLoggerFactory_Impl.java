/*
 * Adapts MemoryLogger_Factory to the MemoryLoggerFactory interface, so a MemoryLogger can be made
 * for each serial number while the delegate supplies the Logger. Both static create methods wrap
 * one adapter in a Dagger InstanceFactory.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MemoryLoggerFactory_Impl implements MemoryLoggerFactory {
  private final MemoryLogger_Factory delegateFactory;

  MemoryLoggerFactory_Impl(MemoryLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MemoryLogger create(SerialNumber serialNumber) {
    // Each call builds a new MemoryLogger, even for a serial number that was passed before.
    return delegateFactory.get(serialNumber);
  }

  public static Provider<MemoryLoggerFactory> create(MemoryLogger_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MemoryLoggerFactory> createFactoryProvider(
      MemoryLogger_Factory delegateFactory) {
    return InstanceFactory.create(new MemoryLoggerFactory_Impl(delegateFactory));
  }
}
