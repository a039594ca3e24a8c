/*
 * Supplies InsightsDotHistory objects to Dagger. The stored ObservableBooleanState.Factory
 * provider is queried on each get() call, and newInstance passes the result to the
 * InsightsDotHistory constructor, so every call builds a new object.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.userinterface.common.utility.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InsightsDotHistory_Factory implements Factory<InsightsDotHistory> {
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public InsightsDotHistory_Factory(Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  @Override
  public InsightsDotHistory get() {
    return newInstance(stateFactoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider before storing it, so the
   * field always holds a Dagger provider.
   */
  public static InsightsDotHistory_Factory create(
      javax.inject.Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDotHistory_Factory(Providers.asDaggerProvider(stateFactoryProvider));
  }

  public static InsightsDotHistory_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new InsightsDotHistory_Factory(stateFactoryProvider);
  }

  public static InsightsDotHistory newInstance(ObservableBooleanState.Factory stateFactory) {
    return new InsightsDotHistory(stateFactory);
  }
}
