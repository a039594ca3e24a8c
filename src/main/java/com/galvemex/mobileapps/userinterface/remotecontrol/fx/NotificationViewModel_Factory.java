/*
 * Constructs NotificationViewModel objects from five providers: a platform logger, an analytics
 * logger, an activity manager, a screen navigation service and an FX service. The view model
 * constructor takes plain values, not providers. This factory therefore holds the providers and
 * resolves them only when get is called, not when the factory is built. create and the public
 * constructor are two equal ways to build the factory. newInstance is the single place the view
 * model is constructed.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.patientinsights.fx.FxService;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<ScreenNavigationService> screenNavigationServiceProvider;

  private final Provider<FxService> fxServiceProvider;

  public NotificationViewModel_Factory(Provider<PlatformLogger> platformLoggerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<FxService> fxServiceProvider) {
    this.platformLoggerProvider = platformLoggerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.fxServiceProvider = fxServiceProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The providers are asked in the listed order, left to right, once per call. An exception from
    // any of them stops the call before a view model exists.
    return newInstance(platformLoggerProvider.get(), analyticsLoggerProvider.get(), activityManagerProvider.get(), screenNavigationServiceProvider.get(), fxServiceProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<FxService> fxServiceProvider) {
    return new NotificationViewModel_Factory(platformLoggerProvider, analyticsLoggerProvider, activityManagerProvider, screenNavigationServiceProvider, fxServiceProvider);
  }

  /**
   * Static, so callers that hold the five dependencies can build a view model directly. The
   * parameter order matches the view model constructor.
   */
  public static NotificationViewModel newInstance(PlatformLogger platformLogger,
      AnalyticsLogger analyticsLogger, ActivityManager activityManager,
      ScreenNavigationService screenNavigationService, FxService fxService) {
    return new NotificationViewModel(platformLogger, analyticsLogger, activityManager, screenNavigationService, fxService);
  }
}
