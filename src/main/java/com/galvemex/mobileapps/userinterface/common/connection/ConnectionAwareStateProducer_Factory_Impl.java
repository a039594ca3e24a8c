/*
 * Adapts ConnectionAwareStateProducer_Factory to the ConnectionAwareStateProducer.Factory
 * interface, where create(scope, sharingStarted) forwards directly to the delegate's get with the
 * same arguments. Each static method wraps one new adapter in an InstanceFactory, so the provider
 * it returns hands back that same adapter every time. One method returns the javax.inject Provider
 * type and the other returns Dagger's own Provider type.
 */
package com.galvemex.mobileapps.userinterface.common.connection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharingStarted;

public final class ConnectionAwareStateProducer_Factory_Impl implements ConnectionAwareStateProducer.Factory {
  private final ConnectionAwareStateProducer_Factory delegateFactory;

  ConnectionAwareStateProducer_Factory_Impl(
      ConnectionAwareStateProducer_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionAwareStateProducer create(CoroutineScope coroutineScope,
      SharingStarted sharingStarted) {
    // No work happens here beyond delegation, so a new producer comes from the delegate on every
    // call.
    return delegateFactory.get(coroutineScope, sharingStarted);
  }

  public static Provider<ConnectionAwareStateProducer.Factory> create(
      ConnectionAwareStateProducer_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionAwareStateProducer_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConnectionAwareStateProducer.Factory> createFactoryProvider(
      ConnectionAwareStateProducer_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionAwareStateProducer_Factory_Impl(delegateFactory));
  }
}
