/*
 * Implements SamReadRequestValidatorFactory by passing the supported-objects flow straight to a
 * SamReadRequestValidator_Factory, which builds each validator. Each static method wraps one new
 * instance in a provider that hands back that same instance on every call; the two differ only in
 * the provider type they declare.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidatorFactory_Impl implements SamReadRequestValidatorFactory {
  private final SamReadRequestValidator_Factory delegateFactory;

  /**
   * Package-private, so outside code gets an instance through the static methods.
   */
  SamReadRequestValidatorFactory_Impl(SamReadRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamReadRequestValidator create(StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    return delegateFactory.get(supportedObjects);
  }

  public static Provider<SamReadRequestValidatorFactory> create(SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamReadRequestValidatorFactory> createFactoryProvider(
      SamReadRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamReadRequestValidatorFactory_Impl(delegateFactory));
  }
}
