/*
 * Builds SamReader objects from four per-call arguments (router, object-map flow, cache, logger)
 * plus four collaborators held as Providers. create wraps the providers in a factory. Each get
 * call asks every provider for an instance at that moment and hands all eight values to
 * newInstance. newInstance calls the SamReader constructor directly, with the arguments in the
 * constructor's order.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamReader_Factory {
  // Only the providers are stored, never their values, so the collaborators are resolved on each
  // get call rather than once when the factory is built.
  private final Provider<SamReadResponseValidator> samReadResponseValidatorProvider;

  private final Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider;

  private final Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider;

  private final Provider<SamInternalReadRequestCreatorFactory> samInternalReadRequestCreatorFactoryProvider;

  public SamReader_Factory(
      Provider<SamReadResponseValidator> samReadResponseValidatorProvider,
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamInternalReadRequestCreatorFactory> samInternalReadRequestCreatorFactoryProvider
  ) {
    this.samReadResponseValidatorProvider = samReadResponseValidatorProvider;
    this.samReadResponseDeserializerProvider = samReadResponseDeserializerProvider;
    this.samReadRequestValidatorFactoryProvider = samReadRequestValidatorFactoryProvider;
    this.samInternalReadRequestCreatorFactoryProvider = samInternalReadRequestCreatorFactoryProvider;
  }

  // The four arguments here vary per reader. The other four dependencies come from the stored
  // providers in field order, so whether two readers share a validator or deserializer depends on
  // how those providers are scoped.
  public SamReader get(ProtocolRouter router,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objects,
      SamCache samCache, SamLogger logger) {
    return newInstance(router, objects, samCache, logger, samReadResponseValidatorProvider.get(), samReadResponseDeserializerProvider.get(), samReadRequestValidatorFactoryProvider.get(), samInternalReadRequestCreatorFactoryProvider.get());
  }

  // Only stores the four providers and resolves none of them, so creating the factory has no side
  // effects on the collaborators.
  public static SamReader_Factory create(
      Provider<SamReadResponseValidator> samReadResponseValidatorProvider,
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamInternalReadRequestCreatorFactory> samInternalReadRequestCreatorFactoryProvider
  ) {
    return new SamReader_Factory(samReadResponseValidatorProvider, samReadResponseDeserializerProvider, samReadRequestValidatorFactoryProvider, samInternalReadRequestCreatorFactoryProvider);
  }

  // Skips the providers entirely. The caller must supply every dependency itself, which suits
  // callers that already hold the instances.
  public static SamReader newInstance(ProtocolRouter router,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objects,
      SamCache samCache, SamLogger logger,
      SamReadResponseValidator samReadResponseValidator,
      SamReadResponseDeserializer samReadResponseDeserializer,
      SamReadRequestValidatorFactory samReadRequestValidatorFactory,
      SamInternalReadRequestCreatorFactory samInternalReadRequestCreatorFactory) {
    return new SamReader(router, objects, samCache, logger, samReadResponseValidator, samReadResponseDeserializer, samReadRequestValidatorFactory, samInternalReadRequestCreatorFactory);
  }
}
