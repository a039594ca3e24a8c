/*
 * Implements SamWriteHpRequestCreatorFactory by handing the HpMaxPdus value to a
 * SamWriteHpRequestCreator_Factory, which adds the injected payload creator. Both static methods
 * wrap a new Impl in InstanceFactory and differ only in whether they return the javax.inject or
 * the dagger.internal Provider type.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamWriteHpRequestCreatorFactory_Impl implements SamWriteHpRequestCreatorFactory {
  /**
   * Every creator made through this wrapper comes from this single delegate.
   */
  private final SamWriteHpRequestCreator_Factory delegateFactory;

  SamWriteHpRequestCreatorFactory_Impl(SamWriteHpRequestCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamWriteHpRequestCreator create(HpMaxPdus hpMaxPdus) {
    // hpMaxPdus is forwarded untouched, with no null check here.
    return delegateFactory.get(hpMaxPdus);
  }

  public static Provider<SamWriteHpRequestCreatorFactory> create(
      SamWriteHpRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriteHpRequestCreatorFactory_Impl(delegateFactory));
  }

  /**
   * Each static method builds a separate Impl, so calling both gives two wrappers sharing one
   * delegate.
   */
  public static dagger.internal.Provider<SamWriteHpRequestCreatorFactory> createFactoryProvider(
      SamWriteHpRequestCreator_Factory delegateFactory) {
    return InstanceFactory.create(new SamWriteHpRequestCreatorFactory_Impl(delegateFactory));
  }
}
