/*
 * Implements HealthDataLoggingNotTriggeredWorker.Factory by forwarding create to the delegate
 * factory's get with the same context and parameters. The two static methods each wrap a new Impl
 * around the given delegate in an InstanceFactory, which hands back that one Impl on every
 * request. They differ only in returning a javax.inject Provider or a dagger.internal Provider.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HealthDataLoggingNotTriggeredWorker_Factory_Impl implements HealthDataLoggingNotTriggeredWorker.Factory {
  private final HealthDataLoggingNotTriggeredWorker_Factory delegateFactory;

  HealthDataLoggingNotTriggeredWorker_Factory_Impl(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HealthDataLoggingNotTriggeredWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<HealthDataLoggingNotTriggeredWorker.Factory> create(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthDataLoggingNotTriggeredWorker_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HealthDataLoggingNotTriggeredWorker.Factory> createFactoryProvider(
      HealthDataLoggingNotTriggeredWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthDataLoggingNotTriggeredWorker_Factory_Impl(delegateFactory));
  }
}
