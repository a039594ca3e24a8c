/*
 * Builds DataLoggingViewModel instances from six providers captured at construction: a coroutine
 * dispatcher, a health manager wrapper, two analytics repositories, a datalake log handler and an
 * analytics logger. get() reads one value from each provider and hands them to newInstance, which
 * calls the view model constructor in that same order. create mirrors the constructor. newInstance
 * serves callers that already hold all six dependencies. This class caches no instance, so every
 * get() yields a newly constructed view model.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.analytics.DatalakeLogHandler;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;
import com.galvemex.mobileapps.userinterface.analytics.MonitoringAnalyticsRepository;
import com.galvemex.mobileapps.userinterface.analytics.UploadLogsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataLoggingViewModel_Factory implements Factory<DataLoggingViewModel> {
  // Only the CoroutineDispatcher type is fixed here; which dispatcher actually arrives is decided
  // by whatever provider is passed in.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  private final Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider;

  private final Provider<DatalakeLogHandler> datalakeLogHandlerProvider;

  private final Provider<UploadLogsRepository> uploadLogsRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DataLoggingViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<UploadLogsRepository> uploadLogsRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
    this.monitoringAnalyticsRepositoryProvider = monitoringAnalyticsRepositoryProvider;
    this.datalakeLogHandlerProvider = datalakeLogHandlerProvider;
    this.uploadLogsRepositoryProvider = uploadLogsRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public DataLoggingViewModel get() {
    // Providers are read left to right in constructor order. A provider that throws stops
    // construction before any view model exists.
    return newInstance(ioDispatcherProvider.get(), healthManagerWrapperProvider.get(), monitoringAnalyticsRepositoryProvider.get(), datalakeLogHandlerProvider.get(), uploadLogsRepositoryProvider.get(), analyticsLoggerProvider.get());
  }

  public static DataLoggingViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<MonitoringAnalyticsRepository> monitoringAnalyticsRepositoryProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<UploadLogsRepository> uploadLogsRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DataLoggingViewModel_Factory(ioDispatcherProvider, healthManagerWrapperProvider, monitoringAnalyticsRepositoryProvider, datalakeLogHandlerProvider, uploadLogsRepositoryProvider, analyticsLoggerProvider);
  }

  // All six parameter types differ, so a misordered call fails to compile, but the order still has
  // to follow the view model constructor's.
  public static DataLoggingViewModel newInstance(CoroutineDispatcher ioDispatcher,
      HealthManagerWrapper healthManagerWrapper,
      MonitoringAnalyticsRepository monitoringAnalyticsRepository,
      DatalakeLogHandler datalakeLogHandler, UploadLogsRepository uploadLogsRepository,
      AnalyticsLogger analyticsLogger) {
    return new DataLoggingViewModel(ioDispatcher, healthManagerWrapper, monitoringAnalyticsRepository, datalakeLogHandler, uploadLogsRepository, analyticsLogger);
  }
}
