/*
 * Creates MonitoringDataLoggingNotTriggeredWorker instances, taking the Context and
 * WorkerParameters from the caller of get and a DispatcherProviderFactory and an AnalyticsLogger
 * from providers stored by create. It has the same two injected dependencies as the health data
 * logging not triggered worker factory, and get builds a new worker on each call via newInstance.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;

import dagger.internal.Provider;

public final class MonitoringDataLoggingNotTriggeredWorker_Factory {
  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public MonitoringDataLoggingNotTriggeredWorker_Factory(
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public MonitoringDataLoggingNotTriggeredWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, dispatcherProviderFactoryProvider.get(), analyticsLoggerProvider.get());
  }

  public static MonitoringDataLoggingNotTriggeredWorker_Factory create(
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MonitoringDataLoggingNotTriggeredWorker_Factory(dispatcherProviderFactoryProvider, analyticsLoggerProvider);
  }

  /**
   * Context and params come first, then the dispatcher factory and the logger, matching the worker
   * constructor. get passes its arguments and provider results in this order.
   */
  public static MonitoringDataLoggingNotTriggeredWorker newInstance(Context appContext,
      WorkerParameters params, DispatcherProviderFactory dispatcherProviderFactory,
      AnalyticsLogger analyticsLogger) {
    return new MonitoringDataLoggingNotTriggeredWorker(appContext, params, dispatcherProviderFactory, analyticsLogger);
  }
}
