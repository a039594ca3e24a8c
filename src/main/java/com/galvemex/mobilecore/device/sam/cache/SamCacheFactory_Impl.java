/*
 * Adapts SamCache_Factory to the SamCacheFactory interface. Callers pass the per-cache arguments
 * (serial number, snapshot, scope), and the delegate adds its injected collaborators. Both static
 * methods wrap one new adapter in an InstanceFactory, so every get on the returned provider yields
 * that same adapter object.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SamCacheFactory_Impl implements SamCacheFactory {
  private final SamCache_Factory delegateFactory;

  SamCacheFactory_Impl(SamCache_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCache create(SerialNumber serialNumber, SamCacheSnapshot samCacheSnapshot, CoroutineScope scope) {
    // Each call reaches new SamCache through the delegate, so nothing is reused between calls
    // here.
    return delegateFactory.get(serialNumber, samCacheSnapshot, scope);
  }

  public static Provider<SamCacheFactory> create(SamCache_Factory delegateFactory) {
    return InstanceFactory.<SamCacheFactory>create(new SamCacheFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamCacheFactory> createFactoryProvider(
      SamCache_Factory delegateFactory) {
    return InstanceFactory.<SamCacheFactory>create(new SamCacheFactory_Impl(delegateFactory));
  }
}
