/*
 * Builds PairingCompleteOnboardingTimeImpl objects for Dagger, taking the application Context from
 * a provider each time one is requested.
 */
package com.galvemex.mobileapps.userinterface.workflowengine;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PairingCompleteOnboardingTimeImpl_Factory implements Factory<PairingCompleteOnboardingTimeImpl> {
  private final Provider<Context> applicationContextProvider;

  public PairingCompleteOnboardingTimeImpl_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PairingCompleteOnboardingTimeImpl get() {
    // Reads the context provider anew on every get() and returns a fresh instance each time.
    // Nothing is cached here, so whether callers share an instance depends only on how the
    // component scopes this binding.
    return newInstance(applicationContextProvider.get());
  }

  public static PairingCompleteOnboardingTimeImpl_Factory create(
      javax.inject.Provider<Context> applicationContextProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // end up holding the same dagger.internal.Provider type.
    return new PairingCompleteOnboardingTimeImpl_Factory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static PairingCompleteOnboardingTimeImpl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new PairingCompleteOnboardingTimeImpl_Factory(applicationContextProvider);
  }

  public static PairingCompleteOnboardingTimeImpl newInstance(Context applicationContext) {
    return new PairingCompleteOnboardingTimeImpl(applicationContext);
  }
}
