/*
 * Supplies SamHpResponseComposer objects built around a SamReadResponseDeserializer. The provider
 * passed to create is kept. Each get resolves it and hands the result to newInstance, so every
 * composer is new, while the deserializer is shared or not depending on its binding.
 */
package com.galvemex.mobilecore.device.sam.reader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SamHpResponseComposer_Factory implements Factory<SamHpResponseComposer> {
  private final Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider;

  private SamHpResponseComposer_Factory(
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider) {
    this.samReadResponseDeserializerProvider = samReadResponseDeserializerProvider;
  }

  @Override
  public SamHpResponseComposer get() {
    return newInstance(samReadResponseDeserializerProvider.get());
  }

  public static SamHpResponseComposer_Factory create(
      Provider<SamReadResponseDeserializer> samReadResponseDeserializerProvider) {
    return new SamHpResponseComposer_Factory(samReadResponseDeserializerProvider);
  }

  public static SamHpResponseComposer newInstance(
      SamReadResponseDeserializer samReadResponseDeserializer) {
    // newInstance takes the deserializer as a plain value, so a composer can be built directly,
    // without any provider.
    return new SamHpResponseComposer(samReadResponseDeserializer);
  }
}
