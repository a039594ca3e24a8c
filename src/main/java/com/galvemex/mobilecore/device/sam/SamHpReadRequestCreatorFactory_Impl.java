/*
 * Serves SamHpReadRequestCreatorFactory by forwarding each create(hpMaxPdus) to
 * SamHpReadRequestCreator_Factory, which adds a SamRequestPayloadCreator from its injected
 * provider. The static methods wrap a new adapter in an InstanceFactory, whose provider returns
 * that adapter on each get, while each create call yields a new SamHpReadRequestCreator.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamHpReadRequestCreatorFactory_Impl implements SamHpReadRequestCreatorFactory {
  private final SamHpReadRequestCreator_Factory delegateFactory;

  SamHpReadRequestCreatorFactory_Impl(SamHpReadRequestCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamHpReadRequestCreator create(HpMaxPdus hpMaxPdus) {
    return delegateFactory.get(hpMaxPdus);
  }

  public static Provider<SamHpReadRequestCreatorFactory> create(
      SamHpReadRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamHpReadRequestCreatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamHpReadRequestCreatorFactory> createFactoryProvider(
      SamHpReadRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamHpReadRequestCreatorFactory_Impl(delegateFactory));
  }
}
