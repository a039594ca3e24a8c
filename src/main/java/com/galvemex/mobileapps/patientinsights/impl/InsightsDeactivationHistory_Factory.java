/*
 * Builds InsightsDeactivationHistory from a provider of ObservableBooleanState.Factory. get reads
 * the factory and newInstance passes it to the constructor, so each call yields a new history
 * object.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.util.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsDeactivationHistory_Factory implements Factory<InsightsDeactivationHistory> {
  /**
   * Holds a provider of the ObservableBooleanState factory, not a boolean state; the constructor
   * receives the factory object itself.
   */
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public InsightsDeactivationHistory_Factory(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  @Override
  public InsightsDeactivationHistory get() {
    return newInstance(stateFactoryProvider.get());
  }

  public static InsightsDeactivationHistory_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDeactivationHistory_Factory(stateFactoryProvider);
  }

  public static InsightsDeactivationHistory newInstance(ObservableBooleanState.Factory stateFactory) {
    return new InsightsDeactivationHistory(stateFactory);
  }
}
