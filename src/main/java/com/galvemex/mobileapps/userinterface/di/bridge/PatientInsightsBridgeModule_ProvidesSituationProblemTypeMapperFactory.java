/*
 * Feeds Dagger a SituationProblemTypeMapper drawn from the patient insights bridge module; the
 * stateless factory is shared, and each get() calls the module again rather than keeping a copy.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientInsightsBridgeModule_ProvidesSituationProblemTypeMapperFactory implements Factory<SituationProblemTypeMapper> {
  @Override
  public SituationProblemTypeMapper get() {
    return providesSituationProblemTypeMapper();
  }

  public static PatientInsightsBridgeModule_ProvidesSituationProblemTypeMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SituationProblemTypeMapper providesSituationProblemTypeMapper() {
    // Throws a NullPointerException if the module yields null, so injected classes never receive a
    // null mapper.
    return Preconditions.checkNotNullFromProvides(PatientInsightsBridgeModule.INSTANCE.providesSituationProblemTypeMapper());
  }

  private static final class InstanceHolder {
    static final PatientInsightsBridgeModule_ProvidesSituationProblemTypeMapperFactory INSTANCE = new PatientInsightsBridgeModule_ProvidesSituationProblemTypeMapperFactory();
  }
}
