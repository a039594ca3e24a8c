/*
 * Adapts HealthSyncWorker_Factory to the HealthSyncWorker.Factory interface: create(context,
 * params) returns delegateFactory.get with the same arguments.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HealthSyncWorker_Factory_Impl implements HealthSyncWorker.Factory {
  private final HealthSyncWorker_Factory delegateFactory;

  HealthSyncWorker_Factory_Impl(HealthSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HealthSyncWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  /**
   * Each call wraps a new Impl in an InstanceFactory, so the returned provider keeps giving out
   * that one Impl. createFactoryProvider does the same but returns Dagger's own Provider type.
   */
  public static Provider<HealthSyncWorker.Factory> create(HealthSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthSyncWorker_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HealthSyncWorker.Factory> createFactoryProvider(
      HealthSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new HealthSyncWorker_Factory_Impl(delegateFactory));
  }
}
