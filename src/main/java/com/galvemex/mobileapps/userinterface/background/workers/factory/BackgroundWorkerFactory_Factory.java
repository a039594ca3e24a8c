/*
 * Supplies BackgroundWorkerFactory instances through Dagger's Factory by gathering one Factory for
 * each of seven worker types. The constructor only stores one provider per worker factory. Then
 * get resolves all seven in a fixed order and hands them to newInstance, which calls the
 * BackgroundWorkerFactory constructor with the same order. No worker is built here; that is left
 * to the factories passed on, each of which (for instance UpdateTimeStampWorker_Factory_Impl)
 * turns a context and WorkerParameters into a worker on demand.
 */
package com.galvemex.mobileapps.userinterface.background.workers.factory;

import com.galvemex.mobileapps.userinterface.background.workers.HealthDataLoggingNotTriggeredWorker;
import com.galvemex.mobileapps.userinterface.background.workers.HealthSyncWorker;
import com.galvemex.mobileapps.userinterface.background.workers.LogHealthDataWorker;
import com.galvemex.mobileapps.userinterface.background.workers.LogMonitoringDataWorker;
import com.galvemex.mobileapps.userinterface.background.workers.MonitoringDataLoggingNotTriggeredWorker;
import com.galvemex.mobileapps.userinterface.background.workers.UpdateTimeStampWorker;
import com.galvemex.mobileapps.userinterface.background.workers.UploadLogsWorker;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BackgroundWorkerFactory_Factory implements Factory<BackgroundWorkerFactory> {
  // Each field holds a provider rather than the worker factory itself, so nothing is resolved
  // until get runs. The seven fields are set once and never reassigned.
  private final Provider<UpdateTimeStampWorker.Factory> updateTimeStampWorkerFactoryProvider;

  private final Provider<HealthSyncWorker.Factory> healthSyncWorkerFactoryProvider;

  private final Provider<UploadLogsWorker.Factory> uploadLogsWorkerFactoryProvider;

  private final Provider<LogHealthDataWorker.Factory> logHealthDataWorkerFactoryProvider;

  private final Provider<LogMonitoringDataWorker.Factory> logMonitoringDataWorkerFactoryProvider;

  private final Provider<HealthDataLoggingNotTriggeredWorker.Factory> healthDataLoggingNotTriggeredWorkerFactoryProvider;

  private final Provider<MonitoringDataLoggingNotTriggeredWorker.Factory> monitoringDataLoggingNotTriggeredWorkerFactoryProvider;

  // The parameter order here is the order that get, create and newInstance all use. Adding a
  // worker type means extending all four signatures and the BackgroundWorkerFactory constructor in
  // step.
  public BackgroundWorkerFactory_Factory(
      Provider<UpdateTimeStampWorker.Factory> updateTimeStampWorkerFactoryProvider,
      Provider<HealthSyncWorker.Factory> healthSyncWorkerFactoryProvider,
      Provider<UploadLogsWorker.Factory> uploadLogsWorkerFactoryProvider,
      Provider<LogHealthDataWorker.Factory> logHealthDataWorkerFactoryProvider,
      Provider<LogMonitoringDataWorker.Factory> logMonitoringDataWorkerFactoryProvider,
      Provider<HealthDataLoggingNotTriggeredWorker.Factory> healthDataLoggingNotTriggeredWorkerFactoryProvider,
      Provider<MonitoringDataLoggingNotTriggeredWorker.Factory> monitoringDataLoggingNotTriggeredWorkerFactoryProvider) {
    this.updateTimeStampWorkerFactoryProvider = updateTimeStampWorkerFactoryProvider;
    this.healthSyncWorkerFactoryProvider = healthSyncWorkerFactoryProvider;
    this.uploadLogsWorkerFactoryProvider = uploadLogsWorkerFactoryProvider;
    this.logHealthDataWorkerFactoryProvider = logHealthDataWorkerFactoryProvider;
    this.logMonitoringDataWorkerFactoryProvider = logMonitoringDataWorkerFactoryProvider;
    this.healthDataLoggingNotTriggeredWorkerFactoryProvider = healthDataLoggingNotTriggeredWorkerFactoryProvider;
    this.monitoringDataLoggingNotTriggeredWorkerFactoryProvider = monitoringDataLoggingNotTriggeredWorkerFactoryProvider;
  }

  // Each call resolves all seven providers left to right and builds a new BackgroundWorkerFactory,
  // so two calls always give two distinct objects. Whether those objects share worker factories
  // depends on what the providers return.
  @Override
  public BackgroundWorkerFactory get() {
    return newInstance(updateTimeStampWorkerFactoryProvider.get(), healthSyncWorkerFactoryProvider.get(), uploadLogsWorkerFactoryProvider.get(), logHealthDataWorkerFactoryProvider.get(), logMonitoringDataWorkerFactoryProvider.get(), healthDataLoggingNotTriggeredWorkerFactoryProvider.get(), monitoringDataLoggingNotTriggeredWorkerFactoryProvider.get());
  }

  // Works the same as the constructor and adds no checks, so a null provider shows up only when
  // get dereferences it.
  public static BackgroundWorkerFactory_Factory create(
      Provider<UpdateTimeStampWorker.Factory> updateTimeStampWorkerFactoryProvider,
      Provider<HealthSyncWorker.Factory> healthSyncWorkerFactoryProvider,
      Provider<UploadLogsWorker.Factory> uploadLogsWorkerFactoryProvider,
      Provider<LogHealthDataWorker.Factory> logHealthDataWorkerFactoryProvider,
      Provider<LogMonitoringDataWorker.Factory> logMonitoringDataWorkerFactoryProvider,
      Provider<HealthDataLoggingNotTriggeredWorker.Factory> healthDataLoggingNotTriggeredWorkerFactoryProvider,
      Provider<MonitoringDataLoggingNotTriggeredWorker.Factory> monitoringDataLoggingNotTriggeredWorkerFactoryProvider) {
    return new BackgroundWorkerFactory_Factory(updateTimeStampWorkerFactoryProvider, healthSyncWorkerFactoryProvider, uploadLogsWorkerFactoryProvider, logHealthDataWorkerFactoryProvider, logMonitoringDataWorkerFactoryProvider, healthDataLoggingNotTriggeredWorkerFactoryProvider, monitoringDataLoggingNotTriggeredWorkerFactoryProvider);
  }

  // Takes worker factories that are already resolved and passes them unchanged, in the same order,
  // to the BackgroundWorkerFactory constructor. Each parameter has its own Factory type, so a
  // reordering mistake fails to compile.
  public static BackgroundWorkerFactory newInstance(
      UpdateTimeStampWorker.Factory updateTimeStampWorkerFactory,
      HealthSyncWorker.Factory healthSyncWorkerFactory,
      UploadLogsWorker.Factory uploadLogsWorkerFactory,
      LogHealthDataWorker.Factory logHealthDataWorkerFactory,
      LogMonitoringDataWorker.Factory logMonitoringDataWorkerFactory,
      HealthDataLoggingNotTriggeredWorker.Factory healthDataLoggingNotTriggeredWorkerFactory,
      MonitoringDataLoggingNotTriggeredWorker.Factory monitoringDataLoggingNotTriggeredWorkerFactory) {
    return new BackgroundWorkerFactory(updateTimeStampWorkerFactory, healthSyncWorkerFactory, uploadLogsWorkerFactory, logHealthDataWorkerFactory, logMonitoringDataWorkerFactory, healthDataLoggingNotTriggeredWorkerFactory, monitoringDataLoggingNotTriggeredWorkerFactory);
  }
}
