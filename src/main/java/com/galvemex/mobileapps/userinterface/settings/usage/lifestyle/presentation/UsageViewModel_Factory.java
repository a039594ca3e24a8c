/*
 * Builds UsageViewModel instances for Dagger from ten dependency providers, among them the Android
 * Context, a logger and several health and persistence services. The constructor only records the
 * providers. get() resolves each one and passes the results to newInstance, which calls the
 * UsageViewModel constructor positionally. The two static create overloads differ only in the
 * provider type they accept, and the javax.inject variant wraps each provider before construction.
 * The stored providers are the only state kept between calls.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.presentation;

import android.content.Context;

import com.galvemex.mobileapps.application.ConnectionService;
import com.galvemex.mobileapps.application.HIUsageService;
import com.galvemex.mobileapps.application.WearingTimeService;
import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService;
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UsageViewModel_Factory implements Factory<UsageViewModel> {
  /**
   * Each field holds a provider, not a value, so dependencies are looked up when get() runs rather
   * than when the factory is built; a provider that fails only shows up at that point.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<WearingTimeService> wearingTimeServiceProvider;

  private final Provider<HIUsageService> hiUsageServiceProvider;

  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<StepsPersistentService> stepsPersistentServiceProvider;

  private final Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  /**
   * Only stores the providers under the matching fields; nothing is resolved or null-checked here,
   * so creating the factory never touches the dependencies themselves.
   */
  public UsageViewModel_Factory(Provider<Context> contextProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<WearingTimeService> wearingTimeServiceProvider,
      Provider<HIUsageService> hiUsageServiceProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ConnectionService> connectionServiceProvider) {
    this.contextProvider = contextProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.wearingTimeServiceProvider = wearingTimeServiceProvider;
    this.hiUsageServiceProvider = hiUsageServiceProvider;
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.stepsPersistentServiceProvider = stepsPersistentServiceProvider;
    this.activityMinutesPersistentServiceProvider = activityMinutesPersistentServiceProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public UsageViewModel get() {
    return newInstance(contextProvider.get(), activityManagerProvider.get(), wearingTimeServiceProvider.get(), hiUsageServiceProvider.get(), healthManagerWrapperProvider.get(), configurationManagerProvider.get(), stepsPersistentServiceProvider.get(), activityMinutesPersistentServiceProvider.get(), platformLoggerProvider.get(), connectionServiceProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor, with parameters in the same order as
   * the fields.
   */
  public static UsageViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<WearingTimeService> wearingTimeServiceProvider,
      Provider<HIUsageService> hiUsageServiceProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ConnectionService> connectionServiceProvider) {
    return new UsageViewModel_Factory(contextProvider, activityManagerProvider, wearingTimeServiceProvider, hiUsageServiceProvider, healthManagerWrapperProvider, configurationManagerProvider, stepsPersistentServiceProvider, activityMinutesPersistentServiceProvider, platformLoggerProvider, connectionServiceProvider);
  }

  /**
   * Overload for javax.inject providers: each one is wrapped with Providers.asDaggerProvider so
   * the factory always stores dagger.internal.Provider instances, and the result behaves like the
   * other overload.
   */
  public static UsageViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ActivityManager> activityManagerProvider,
      javax.inject.Provider<WearingTimeService> wearingTimeServiceProvider,
      javax.inject.Provider<HIUsageService> hiUsageServiceProvider,
      javax.inject.Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      javax.inject.Provider<ConfigurationManager> configurationManagerProvider,
      javax.inject.Provider<StepsPersistentService> stepsPersistentServiceProvider,
      javax.inject.Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      javax.inject.Provider<PlatformLogger> platformLoggerProvider,
      javax.inject.Provider<ConnectionService> connectionServiceProvider) {
    return new UsageViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(activityManagerProvider), Providers.asDaggerProvider(wearingTimeServiceProvider), Providers.asDaggerProvider(hiUsageServiceProvider), Providers.asDaggerProvider(healthManagerWrapperProvider), Providers.asDaggerProvider(configurationManagerProvider), Providers.asDaggerProvider(stepsPersistentServiceProvider), Providers.asDaggerProvider(activityMinutesPersistentServiceProvider), Providers.asDaggerProvider(platformLoggerProvider), Providers.asDaggerProvider(connectionServiceProvider));
  }

  /**
   * Static so that callers already holding the ten resolved values can build a view model without
   * any providers. Arguments reach the UsageViewModel constructor in the order they arrive, so
   * reordering that constructor's parameters needs a matching change here and in get().
   */
  public static UsageViewModel newInstance(Context context, ActivityManager activityManager,
      WearingTimeService wearingTimeService, HIUsageService hiUsageService,
      HealthManagerWrapper healthManagerWrapper, ConfigurationManager configurationManager,
      StepsPersistentService stepsPersistentService,
      ActivityMinutesPersistentService activityMinutesPersistentService,
      PlatformLogger platformLogger, ConnectionService connectionService) {
    return new UsageViewModel(context, activityManager, wearingTimeService, hiUsageService, healthManagerWrapper, configurationManager, stepsPersistentService, activityMinutesPersistentService, platformLogger, connectionService);
  }
}
