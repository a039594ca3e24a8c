/*
 * Builds SamReadRequestValidator objects from a supported-objects flow given by the caller and a
 * SamRequestValidatorFactory taken from injection. create stores the provider once. get then
 * resolves it on every call and passes both values to newInstance, the one place here where the
 * constructor runs.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidator_Factory {
  private final Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

  private SamReadRequestValidator_Factory(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    this.samRequestValidatorFactoryProvider = samRequestValidatorFactoryProvider;
  }

  public SamReadRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects) {
    // Provider.get runs on each call, so whether validators share one SamRequestValidatorFactory
    // depends on how that binding is scoped.
    return newInstance(supportedObjects, samRequestValidatorFactoryProvider.get());
  }

  public static SamReadRequestValidator_Factory create(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    return new SamReadRequestValidator_Factory(samRequestValidatorFactoryProvider);
  }

  public static SamReadRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamRequestValidatorFactory samRequestValidatorFactory) {
    return new SamReadRequestValidator(supportedObjects, samRequestValidatorFactory);
  }
}
