/*
 * Implements HpFactory by passing the scope and hpMultiCommandMaxPdu unchanged to Hp_Factory. The
 * static methods wrap one implementation in an InstanceFactory, a Provider for Dagger that returns
 * that same instance each time.
 */
package com.galvemex.mobilecore.protocols.hp;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HpFactory_Impl implements HpFactory {
  private final Hp_Factory delegateFactory;

  HpFactory_Impl(Hp_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Hp create(CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return delegateFactory.get(scope, hpMultiCommandMaxPdu);
  }

  public static Provider<HpFactory> create(Hp_Factory delegateFactory) {
    return InstanceFactory.create(new HpFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HpFactory> createFactoryProvider(
      Hp_Factory delegateFactory) {
    return InstanceFactory.create(new HpFactory_Impl(delegateFactory));
  }
}
