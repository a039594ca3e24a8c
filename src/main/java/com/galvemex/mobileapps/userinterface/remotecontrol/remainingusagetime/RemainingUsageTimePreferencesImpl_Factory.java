/*
 * Builds RemainingUsageTimePreferencesImpl objects for Dagger from one provider of
 * ObservableBooleanState.Factory. get resolves that factory and passes it to the constructor
 * through newInstance, so each call yields a new preferences object.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import com.galvemex.mobileapps.application.util.ObservableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemainingUsageTimePreferencesImpl_Factory implements Factory<RemainingUsageTimePreferencesImpl> {
  private final Provider<ObservableBooleanState.Factory> stateFactoryProvider;

  public RemainingUsageTimePreferencesImpl_Factory(Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
  }

  @Override
  public RemainingUsageTimePreferencesImpl get() {
    // The state factory is fetched on every get, not stored, so each new preferences object gets
    // whatever instance the provider returns at that time.
    return newInstance(stateFactoryProvider.get());
  }

  public static RemainingUsageTimePreferencesImpl_Factory create(
      Provider<ObservableBooleanState.Factory> stateFactoryProvider) {
    return new RemainingUsageTimePreferencesImpl_Factory(stateFactoryProvider);
  }

  public static RemainingUsageTimePreferencesImpl newInstance(
      ObservableBooleanState.Factory stateFactory) {
    return new RemainingUsageTimePreferencesImpl(stateFactory);
  }
}
