/*
 * Adapts LogMonitoringDataWorker_Factory to the LogMonitoringDataWorker.Factory interface, so
 * callers holding only the interface can build workers. create hands the context and params
 * straight to the delegate's get.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogMonitoringDataWorker_Factory_Impl implements LogMonitoringDataWorker.Factory {
  private final LogMonitoringDataWorker_Factory delegateFactory;

  LogMonitoringDataWorker_Factory_Impl(LogMonitoringDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogMonitoringDataWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  /**
   * Wraps a new Impl in an InstanceFactory, yielding a provider that returns this one Impl on
   * every request. createFactoryProvider below does the same for Dagger's Provider type.
   */
  public static Provider<LogMonitoringDataWorker.Factory> create(
      LogMonitoringDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogMonitoringDataWorker_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LogMonitoringDataWorker.Factory> createFactoryProvider(
      LogMonitoringDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogMonitoringDataWorker_Factory_Impl(delegateFactory));
  }
}
