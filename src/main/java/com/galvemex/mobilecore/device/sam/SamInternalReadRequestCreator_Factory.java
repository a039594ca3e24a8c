/*
 * Builds SamInternalReadRequestCreator objects from an HpMaxPdus value supplied by the caller plus
 * a SamRequestPayloadCreator taken from a provider.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import javax.inject.Provider;

public final class SamInternalReadRequestCreator_Factory {
  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  public SamInternalReadRequestCreator_Factory(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    this.payloadCreatorProvider = payloadCreatorProvider;
  }

  public SamInternalReadRequestCreator get(HpMaxPdus hpMaxPdus) {
    // The payload-creator provider is read on each call, so whether creators share one payload
    // creator depends on how that provider is scoped.
    return newInstance(hpMaxPdus, payloadCreatorProvider.get());
  }

  public static SamInternalReadRequestCreator_Factory create(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    return new SamInternalReadRequestCreator_Factory(payloadCreatorProvider);
  }

  public static SamInternalReadRequestCreator newInstance(HpMaxPdus hpMaxPdus,
      SamRequestPayloadCreator payloadCreator) {
    return new SamInternalReadRequestCreator(hpMaxPdus, payloadCreator);
  }
}
