/*
 * Adapts MonitoringDataLoggingNotTriggeredWorker_Factory to the worker's Factory interface. Each
 * create call hands the context and worker parameters to the delegate, which adds the remaining
 * dependencies and builds the worker. The static methods wrap one adapter in a Dagger
 * InstanceFactory, a provider that returns that same adapter on every get.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MonitoringDataLoggingNotTriggeredWorker_Factory_Impl implements MonitoringDataLoggingNotTriggeredWorker.Factory {
  // Set once in the constructor, and every create call goes through it.
  private final MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory;

  MonitoringDataLoggingNotTriggeredWorker_Factory_Impl(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MonitoringDataLoggingNotTriggeredWorker create(Context appContext,
      WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<MonitoringDataLoggingNotTriggeredWorker.Factory> create(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitoringDataLoggingNotTriggeredWorker_Factory_Impl(delegateFactory));
  }

  // Wraps the adapter the same way as create above; only the declared return type differs, being
  // Dagger's own Provider rather than javax.inject.Provider.
  public static dagger.internal.Provider<MonitoringDataLoggingNotTriggeredWorker.Factory> createFactoryProvider(
      MonitoringDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MonitoringDataLoggingNotTriggeredWorker_Factory_Impl(delegateFactory));
  }
}
