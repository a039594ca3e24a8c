/*
 * Implements SamRequestValidatorFactory by forwarding create to SamRequestValidator_Factory.get,
 * which constructs a SamRequestValidator around the supported-object flow. Both static methods
 * wrap one new impl in Dagger's InstanceFactory. Every get on the returned provider therefore
 * yields that same impl.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamRequestValidatorFactory_Impl implements SamRequestValidatorFactory {
  private final SamRequestValidator_Factory delegateFactory;

  SamRequestValidatorFactory_Impl(SamRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamRequestValidator create(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    return delegateFactory.get(supportedObjects);
  }

  // Exposes the impl as a javax.inject Provider. Each call to this method builds a separate impl
  // around the same delegate.
  public static Provider<SamRequestValidatorFactory> create(
      SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }

  // Same wrapping as create, but typed as dagger.internal.Provider for callers that need that
  // interface.
  public static dagger.internal.Provider<SamRequestValidatorFactory> createFactoryProvider(
      SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }
}
