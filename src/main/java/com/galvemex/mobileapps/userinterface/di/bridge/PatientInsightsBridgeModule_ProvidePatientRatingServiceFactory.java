/*
 * Supplies a PatientRatingService from the patient insights bridge module to Dagger, null-checking
 * the result on every request.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.patientinsights.PatientRatingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientInsightsBridgeModule_ProvidePatientRatingServiceFactory implements Factory<PatientRatingService> {
  @Override
  public PatientRatingService get() {
    return providePatientRatingService();
  }

  public static PatientInsightsBridgeModule_ProvidePatientRatingServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PatientRatingService providePatientRatingService() {
    // The module is called fresh on each get(); a null from it fails with a NullPointerException,
    // so a missing service surfaces at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(PatientInsightsBridgeModule.INSTANCE.providePatientRatingService());
  }

  private static final class InstanceHolder {
    static final PatientInsightsBridgeModule_ProvidePatientRatingServiceFactory INSTANCE = new PatientInsightsBridgeModule_ProvidePatientRatingServiceFactory();
  }
}
