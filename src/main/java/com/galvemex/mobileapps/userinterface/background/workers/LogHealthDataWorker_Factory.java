/*
 * Creates LogHealthDataWorker instances from two values supplied per call, the Context and
 * WorkerParameters, plus five injected dependencies: HealthManagerWrapper, DatalakeLogHandler,
 * DispatcherProviderFactory, AnalyticsLogger and BackgroundServiceManager. create stores a
 * provider for each injected type, and get queries them and forwards everything through
 * newInstance to the worker constructor. LogHealthDataWorker_Factory_Impl calls get whenever its
 * create method runs.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.analytics.DatalakeLogHandler;
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager;

import dagger.internal.Provider;

public final class LogHealthDataWorker_Factory {
  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  private final Provider<DatalakeLogHandler> datalakeLogHandlerProvider;

  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * This is typed as the BackgroundServiceManager interface rather than an implementation, so
   * whichever binding the graph supplies for that interface reaches the worker.
   */
  private final Provider<BackgroundServiceManager> backgroundServiceManagerProvider;

  public LogHealthDataWorker_Factory(Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
    this.datalakeLogHandlerProvider = datalakeLogHandlerProvider;
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.backgroundServiceManagerProvider = backgroundServiceManagerProvider;
  }

  public LogHealthDataWorker get(Context appContext, WorkerParameters params) {
    // Arguments are evaluated left to right, so the five providers are queried in the order shown,
    // after the caller's context and params. A provider that throws stops the later ones, and no
    // worker is returned.
    return newInstance(appContext, params, healthManagerWrapperProvider.get(), datalakeLogHandlerProvider.get(), dispatcherProviderFactoryProvider.get(), analyticsLoggerProvider.get(), backgroundServiceManagerProvider.get());
  }

  public static LogHealthDataWorker_Factory create(
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    return new LogHealthDataWorker_Factory(healthManagerWrapperProvider, datalakeLogHandlerProvider, dispatcherProviderFactoryProvider, analyticsLoggerProvider, backgroundServiceManagerProvider);
  }

  /**
   * This can be called directly with ready values, skipping the providers. get routes through it,
   * so the constructor call appears only here.
   */
  public static LogHealthDataWorker newInstance(Context appContext, WorkerParameters params,
      HealthManagerWrapper healthManagerWrapper, DatalakeLogHandler datalakeLogHandler,
      DispatcherProviderFactory dispatcherProviderFactory, AnalyticsLogger analyticsLogger,
      BackgroundServiceManager backgroundServiceManager) {
    return new LogHealthDataWorker(appContext, params, healthManagerWrapper, datalakeLogHandler, dispatcherProviderFactory, analyticsLogger, backgroundServiceManager);
  }
}
