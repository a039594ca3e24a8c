/*
 * Creates LogMonitoringDataWorker instances, combining the Context and WorkerParameters passed to
 * get with five injected dependencies: MonitoringAnalyticsRepository, DatalakeLogHandler,
 * DispatcherProviderFactory, AnalyticsLogger and BackgroundServiceManager. The shape matches the
 * health data logging worker factory, with MonitoringAnalyticsRepository in place of
 * HealthManagerWrapper. create stores the providers, get resolves them and calls newInstance, and
 * LogMonitoringDataWorker_Factory_Impl drives get from its create method.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.analytics.DatalakeLogHandler;
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;
import com.galvemex.mobileapps.userinterface.analytics.MonitoringAnalyticsRepository;
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager;

import dagger.internal.Provider;

public final class LogMonitoringDataWorker_Factory {
  /**
   * This is the first injected dependency and the first provider queried in get. It is the only
   * one not shared with LogHealthDataWorker_Factory.
   */
  private final Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider;

  private final Provider<DatalakeLogHandler> datalakeLogHandlerProvider;

  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<BackgroundServiceManager> backgroundServiceManagerProvider;

  public LogMonitoringDataWorker_Factory(
      Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    this.monitoringAnalyticsRepositoryProvider = monitoringAnalyticsRepositoryProvider;
    this.datalakeLogHandlerProvider = datalakeLogHandlerProvider;
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.backgroundServiceManagerProvider = backgroundServiceManagerProvider;
  }

  public LogMonitoringDataWorker get(Context appContext, WorkerParameters params) {
    // A fresh worker is built per call. The providers are asked again every time in field order,
    // so a failing provider aborts creation before later providers are reached.
    return newInstance(appContext, params, monitoringAnalyticsRepositoryProvider.get(), datalakeLogHandlerProvider.get(), dispatcherProviderFactoryProvider.get(), analyticsLoggerProvider.get(), backgroundServiceManagerProvider.get());
  }

  public static LogMonitoringDataWorker_Factory create(
      Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    return new LogMonitoringDataWorker_Factory(monitoringAnalyticsRepositoryProvider, datalakeLogHandlerProvider, dispatcherProviderFactoryProvider, analyticsLoggerProvider, backgroundServiceManagerProvider);
  }

  /**
   * Parameter order must track the LogMonitoringDataWorker constructor exactly, with the caller's
   * context and params first and the five dependencies after them in field order.
   */
  public static LogMonitoringDataWorker newInstance(Context appContext, WorkerParameters params,
      MonitoringAnalyticsRepository monitoringAnalyticsRepository,
      DatalakeLogHandler datalakeLogHandler, DispatcherProviderFactory dispatcherProviderFactory,
      AnalyticsLogger analyticsLogger, BackgroundServiceManager backgroundServiceManager) {
    return new LogMonitoringDataWorker(appContext, params, monitoringAnalyticsRepository, datalakeLogHandler, dispatcherProviderFactory, analyticsLogger, backgroundServiceManager);
  }
}
