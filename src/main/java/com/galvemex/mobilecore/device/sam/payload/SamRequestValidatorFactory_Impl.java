/*
 * Implements SamRequestValidatorFactory by passing the supported-objects flow straight to a
 * SamRequestValidator_Factory, which builds each SamRequestValidator from the parent sam package.
 * Each static method wraps one new instance in a provider that returns that same instance on every
 * call; the two differ only in declared provider type.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamRequestValidator;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamRequestValidatorFactory_Impl implements SamRequestValidatorFactory {
  private final SamRequestValidator_Factory delegateFactory;

  /**
   * Package-private, so outside code gets an instance through the static methods.
   */
  SamRequestValidatorFactory_Impl(SamRequestValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamRequestValidator create(StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    return delegateFactory.get(supportedObjects);
  }

  public static Provider<SamRequestValidatorFactory> create(SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamRequestValidatorFactory> createFactoryProvider(
      SamRequestValidator_Factory delegateFactory) {
    return InstanceFactory.create(new SamRequestValidatorFactory_Impl(delegateFactory));
  }
}
