/*
 * Builds InsightsDotHistory from a provider of ObservableBooleanState.Factory. get reads that
 * provider and hands the factory to the constructor through newInstance.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.util.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsDotHistory_Factory implements Factory<InsightsDotHistory> {
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public InsightsDotHistory_Factory(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  /**
   * Each call constructs a new InsightsDotHistory. Two such objects share one factory only if the
   * provider returns the same one both times.
   */
  @Override
  public InsightsDotHistory get() {
    return newInstance(stateFactoryProvider.get());
  }

  public static InsightsDotHistory_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDotHistory_Factory(stateFactoryProvider);
  }

  public static InsightsDotHistory newInstance(ObservableBooleanState.Factory stateFactory) {
    return new InsightsDotHistory(stateFactory);
  }
}
