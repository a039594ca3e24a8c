/*
 * Creates InsightsActivationNotificationRegisterer objects for Dagger from three providers: the
 * insights facade, FxService and the platform logger. get resolves the providers in that order and
 * passes the values to newInstance, which calls the constructor. create only stores the providers.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.patientinsights.fx.FxService;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InsightsActivationNotificationRegisterer_Factory implements Factory<InsightsActivationNotificationRegisterer> {
  private final Provider<Insights> insightsProvider;

  private final Provider<FxService> fxServiceProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public InsightsActivationNotificationRegisterer_Factory(Provider<Insights> insightsProvider,
      Provider<FxService> fxServiceProvider, Provider<PlatformLogger> platformLoggerProvider) {
    this.insightsProvider = insightsProvider;
    this.fxServiceProvider = fxServiceProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public InsightsActivationNotificationRegisterer get() {
    // Nothing is cached, so every get builds a new registerer. A single shared instance would have
    // to come from scoping outside this class.
    return newInstance(insightsProvider.get(), fxServiceProvider.get(), platformLoggerProvider.get());
  }

  public static InsightsActivationNotificationRegisterer_Factory create(
      Provider<Insights> insightsProvider, Provider<FxService> fxServiceProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new InsightsActivationNotificationRegisterer_Factory(insightsProvider, fxServiceProvider, platformLoggerProvider);
  }

  // Builds a registerer from instances the caller already has, in the constructor's argument
  // order, without using any provider.
  public static InsightsActivationNotificationRegisterer newInstance(Insights insights,
      FxService fxService, PlatformLogger platformLogger) {
    return new InsightsActivationNotificationRegisterer(insights, fxService, platformLogger);
  }
}
