/*
 * Implements Crc32Factory by handing the coroutine scope to Crc32_Factory. Each static method
 * wraps one new instance in a provider that returns it on every call; the two differ only in
 * declared provider type.
 */
package com.galvemex.mobilecore.protocols;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Crc32Factory_Impl implements Crc32Factory {
  private final Crc32_Factory delegateFactory;

  Crc32Factory_Impl(Crc32_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Crc32 create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<Crc32Factory> create(Crc32_Factory delegateFactory) {
    return InstanceFactory.create(new Crc32Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<Crc32Factory> createFactoryProvider(
      Crc32_Factory delegateFactory) {
    return InstanceFactory.create(new Crc32Factory_Impl(delegateFactory));
  }
}
