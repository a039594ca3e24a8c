/*
 * Builds SamHpReadRequestCreator objects from an HpMaxPdus value given on each call and a
 * SamRequestPayloadCreator resolved from an injected provider on each get. newInstance takes both
 * values directly and calls the constructor, with the HpMaxPdus value first and the payload
 * creator second.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;

import dagger.internal.Provider;

public final class SamHpReadRequestCreator_Factory {
  private final Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider;

  private SamHpReadRequestCreator_Factory(
      Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider) {
    this.samRequestPayloadCreatorProvider = samRequestPayloadCreatorProvider;
  }

  public SamHpReadRequestCreator get(HpMaxPdus hpMaxPdus) {
    // The provider is asked once per call, so whether creators share one payload creator depends
    // on its binding.
    return newInstance(hpMaxPdus, samRequestPayloadCreatorProvider.get());
  }

  public static SamHpReadRequestCreator_Factory create(
      Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider) {
    return new SamHpReadRequestCreator_Factory(samRequestPayloadCreatorProvider);
  }

  public static SamHpReadRequestCreator newInstance(HpMaxPdus hpMaxPdus,
      SamRequestPayloadCreator payloadCreator) {
    return new SamHpReadRequestCreator(hpMaxPdus, payloadCreator);
  }
}
