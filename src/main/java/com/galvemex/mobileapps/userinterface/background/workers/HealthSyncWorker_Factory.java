/*
 * Creates HealthSyncWorker instances, taking the Android Context and WorkerParameters from the
 * caller of get and the HealthManagerWrapper and DispatcherProviderFactory from providers stored
 * by create. HealthSyncWorker_Factory_Impl reaches this class through get, so each worker creation
 * pulls fresh values from both providers and runs the HealthSyncWorker constructor once.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;

import dagger.internal.Provider;

public final class HealthSyncWorker_Factory {
  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  public HealthSyncWorker_Factory(Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
  }

  public HealthSyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, healthManagerWrapperProvider.get(), dispatcherProviderFactoryProvider.get());
  }

  public static HealthSyncWorker_Factory create(
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    return new HealthSyncWorker_Factory(healthManagerWrapperProvider, dispatcherProviderFactoryProvider);
  }

  /**
   * Argument order follows the HealthSyncWorker constructor: context and params first, then the
   * health wrapper, then the dispatcher factory. get passes them in exactly this order.
   */
  public static HealthSyncWorker newInstance(Context appContext, WorkerParameters params,
      HealthManagerWrapper healthManagerWrapper,
      DispatcherProviderFactory dispatcherProviderFactory) {
    return new HealthSyncWorker(appContext, params, healthManagerWrapper, dispatcherProviderFactory);
  }
}
