/*
 * Builds MobileSdkConfigurationService objects from one value given at call time, a
 * ConfigurationService, plus four injected dependencies: a platform logger, a sequential dispatch
 * queue factory, an analytics dispatcher and an analytics logger. The providers are stored at
 * construction. Each get(configService) resolves all four afresh and hands everything to
 * newInstance, which calls the constructor. MobileSdkConfigurationService_Factory_Impl exposes
 * this class through the MobileSdkConfigurationService.Factory interface.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher;
import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory;
import com.galvemex.mobilesdk.services.configuration.ConfigurationService;

import dagger.internal.Provider;

public final class MobileSdkConfigurationService_Factory {
  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<SequentialDispatchQueueFactory> sequentialDispatchQueueFactoryProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Its get takes an argument, so this class does not implement Dagger's no-argument Factory and
   * is reached through the Impl adapter instead.
   */
  public MobileSdkConfigurationService_Factory(Provider<PlatformLogger> platformLoggerProvider,
      Provider<SequentialDispatchQueueFactory> sequentialDispatchQueueFactoryProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.platformLoggerProvider = platformLoggerProvider;
    this.sequentialDispatchQueueFactoryProvider = sequentialDispatchQueueFactoryProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public MobileSdkConfigurationService get(ConfigurationService configService) {
    // configService goes first and the resolved dependencies follow in field order, matching the
    // constructor's parameter order.
    return newInstance(configService, platformLoggerProvider.get(), sequentialDispatchQueueFactoryProvider.get(), analyticsDispatcherProvider.get(), analyticsLoggerProvider.get());
  }

  public static MobileSdkConfigurationService_Factory create(
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<SequentialDispatchQueueFactory> sequentialDispatchQueueFactoryProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MobileSdkConfigurationService_Factory(platformLoggerProvider, sequentialDispatchQueueFactoryProvider, analyticsDispatcherProvider, analyticsLoggerProvider);
  }

  /**
   * No null check is made here, unlike the module-backed factories; the constructor receives its
   * arguments exactly as given.
   */
  public static MobileSdkConfigurationService newInstance(ConfigurationService configService,
      PlatformLogger platformLogger, SequentialDispatchQueueFactory sequentialDispatchQueueFactory,
      AnalyticsDispatcher analyticsDispatcher, AnalyticsLogger analyticsLogger) {
    return new MobileSdkConfigurationService(configService, platformLogger, sequentialDispatchQueueFactory, analyticsDispatcher, analyticsLogger);
  }
}
