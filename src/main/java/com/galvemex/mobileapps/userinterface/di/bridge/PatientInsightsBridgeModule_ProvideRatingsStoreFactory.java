/*
 * Provides a RatingsStore to Dagger by delegating to the patient insights bridge module's INSTANCE
 * and null-checking what it returns.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.patientinsights.RatingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PatientInsightsBridgeModule_ProvideRatingsStoreFactory implements Factory<RatingsStore> {
  @Override
  public RatingsStore get() {
    return provideRatingsStore();
  }

  public static PatientInsightsBridgeModule_ProvideRatingsStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatingsStore provideRatingsStore() {
    return Preconditions.checkNotNullFromProvides(PatientInsightsBridgeModule.INSTANCE.provideRatingsStore());
  }

  /**
   * The single factory is built on the first create() call, and JVM class initialization makes
   * that construction thread-safe.
   */
  private static final class InstanceHolder {
    static final PatientInsightsBridgeModule_ProvideRatingsStoreFactory INSTANCE = new PatientInsightsBridgeModule_ProvideRatingsStoreFactory();
  }
}
