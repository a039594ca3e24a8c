/*
 * Implements SamInternalReadRequestCreatorFactory by passing the HpMaxPdus value from create() to
 * a SamInternalReadRequestCreator_Factory, which adds the payload creator supplied by the graph.
 * Both static methods return an InstanceFactory wrapped around one new adapter.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamInternalReadRequestCreatorFactory_Impl implements SamInternalReadRequestCreatorFactory {
  private final SamInternalReadRequestCreator_Factory delegateFactory;

  SamInternalReadRequestCreatorFactory_Impl(
      SamInternalReadRequestCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamInternalReadRequestCreator create(HpMaxPdus hpMaxPdus) {
    // HpMaxPdus is the only per-call input, and each call produces a new creator.
    return delegateFactory.get(hpMaxPdus);
  }

  public static Provider<SamInternalReadRequestCreatorFactory> create(
      SamInternalReadRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamInternalReadRequestCreatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamInternalReadRequestCreatorFactory> createFactoryProvider(
      SamInternalReadRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamInternalReadRequestCreatorFactory_Impl(delegateFactory));
  }
}
