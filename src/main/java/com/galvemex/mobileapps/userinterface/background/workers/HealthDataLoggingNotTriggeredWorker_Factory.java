/*
 * Creates HealthDataLoggingNotTriggeredWorker instances for WorkManager, mixing values known only
 * at run time with injected ones. The Context and WorkerParameters arrive as arguments to get,
 * while the DispatcherProviderFactory and AnalyticsLogger come from providers held since create.
 * HealthDataLoggingNotTriggeredWorker_Factory_Impl calls get when the worker's Factory interface
 * is used.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;

import dagger.internal.Provider;

public final class HealthDataLoggingNotTriggeredWorker_Factory {
  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public HealthDataLoggingNotTriggeredWorker_Factory(
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * This class is not a Dagger Factory, because get needs the caller's context and parameters and
   * so cannot act as a plain provider. It is reached through the Impl wrapper instead.
   */
  public HealthDataLoggingNotTriggeredWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, dispatcherProviderFactoryProvider.get(), analyticsLoggerProvider.get());
  }

  public static HealthDataLoggingNotTriggeredWorker_Factory create(
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new HealthDataLoggingNotTriggeredWorker_Factory(dispatcherProviderFactoryProvider, analyticsLoggerProvider);
  }

  public static HealthDataLoggingNotTriggeredWorker newInstance(Context appContext,
      WorkerParameters params, DispatcherProviderFactory dispatcherProviderFactory,
      AnalyticsLogger analyticsLogger) {
    return new HealthDataLoggingNotTriggeredWorker(appContext, params, dispatcherProviderFactory, analyticsLogger);
  }
}
