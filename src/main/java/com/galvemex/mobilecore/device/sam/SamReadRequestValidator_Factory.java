/*
 * Builds SamReadRequestValidator objects from a caller-supplied StateFlow of supported object
 * information and a SamRequestValidatorFactory drawn from a provider.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReadRequestValidator_Factory {
  /**
   * Resolved on every get(). The validator receives the factory instance itself, so the provider's
   * scoping decides whether validators share it.
   */
  private final Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

  public SamReadRequestValidator_Factory(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    this.samRequestValidatorFactoryProvider = samRequestValidatorFactoryProvider;
  }

  public SamReadRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow) {
    return newInstance(supportedObjectInformationFlow, samRequestValidatorFactoryProvider.get());
  }

  public static SamReadRequestValidator_Factory create(
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider) {
    return new SamReadRequestValidator_Factory(samRequestValidatorFactoryProvider);
  }

  /**
   * Direct construction path for callers that already have the validator factory in hand. Its
   * argument order matches the SamReadRequestValidator constructor.
   */
  public static SamReadRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      SamRequestValidatorFactory samRequestValidatorFactory) {
    return new SamReadRequestValidator(supportedObjectInformationFlow, samRequestValidatorFactory);
  }
}
