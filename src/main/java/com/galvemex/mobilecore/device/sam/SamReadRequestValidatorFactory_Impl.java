/*
 * Implements SamReadRequestValidatorFactory by handing the supported-object-information StateFlow
 * from create() to SamReadRequestValidator_Factory.get. Both static methods wrap one adapter in an
 * InstanceFactory, so every lookup returns that same adapter.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidatorFactory_Impl implements SamReadRequestValidatorFactory {
  private final SamReadRequestValidator_Factory delegateFactory;

  SamReadRequestValidatorFactory_Impl(SamReadRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReadRequestValidator create(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow) {
    // Passes on the StateFlow reference itself rather than its current value, so what the
    // validator observes is decided by SamReadRequestValidator.
    return delegateFactory.get(supportedObjectInformationFlow);
  }

  public static Provider<SamReadRequestValidatorFactory> create(
      SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamReadRequestValidatorFactory> createFactoryProvider(
      SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }
}
