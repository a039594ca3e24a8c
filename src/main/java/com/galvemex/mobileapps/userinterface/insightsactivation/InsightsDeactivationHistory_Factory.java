/*
 * Supplies InsightsDeactivationHistory objects to Dagger. The one stored
 * ObservableBooleanState.Factory provider is asked for a value on each get() call, and newInstance
 * passes that value to the InsightsDeactivationHistory constructor, so every call yields a new
 * object.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.userinterface.common.utility.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InsightsDeactivationHistory_Factory implements Factory<InsightsDeactivationHistory> {
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public InsightsDeactivationHistory_Factory(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  @Override
  public InsightsDeactivationHistory get() {
    return newInstance(stateFactoryProvider.get());
  }

  /**
   * The javax.inject overload wraps its argument with Providers.asDaggerProvider, while the other
   * overload stores the provider as given.
   */
  public static InsightsDeactivationHistory_Factory create(
      javax.inject.Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDeactivationHistory_Factory(Providers.asDaggerProvider(stateFactoryProvider));
  }

  public static InsightsDeactivationHistory_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDeactivationHistory_Factory(stateFactoryProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold a state factory.
   */
  public static InsightsDeactivationHistory newInstance(ObservableBooleanState.Factory stateFactory) {
    return new InsightsDeactivationHistory(stateFactory);
  }
}
