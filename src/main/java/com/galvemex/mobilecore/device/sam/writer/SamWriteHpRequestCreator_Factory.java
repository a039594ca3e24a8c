/*
 * Builds SamWriteHpRequestCreator objects. get pairs the HpMaxPdus passed in by the caller with a
 * payload creator resolved from the stored provider on each call, and newInstance does the
 * construction. SamWriteHpRequestCreatorFactory_Impl reaches this class through get.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;

import dagger.internal.Provider;

/**
 * The hpMaxPdus limit is chosen per call, while the payload creator comes from injection.
 */
public final class SamWriteHpRequestCreator_Factory {
  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  private SamWriteHpRequestCreator_Factory(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    this.payloadCreatorProvider = payloadCreatorProvider;
  }

  public SamWriteHpRequestCreator get(HpMaxPdus hpMaxPdus) {
    // The provider is resolved on every get, so whether creators with different limits share a
    // payload creator depends on how that binding is scoped.
    return newInstance(hpMaxPdus, payloadCreatorProvider.get());
  }

  public static SamWriteHpRequestCreator_Factory create(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    return new SamWriteHpRequestCreator_Factory(payloadCreatorProvider);
  }

  /**
   * newInstance can be called directly with a payload creator already in hand, without any
   * provider.
   */
  public static SamWriteHpRequestCreator newInstance(HpMaxPdus hpMaxPdus,
      SamRequestPayloadCreator payloadCreator) {
    return new SamWriteHpRequestCreator(hpMaxPdus, payloadCreator);
  }
}
