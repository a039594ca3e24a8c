/*
 * Builds UpdateTimeStampWorker instances that need both runtime inputs and injected services. The
 * constructor only stores the three providers. Each get call resolves all three at that moment and
 * passes them, after the context and worker parameters, to newInstance, which calls the worker
 * constructor. Because resolution happens on every call, what each worker receives depends on how
 * those providers are bound.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;
import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateTimeStampWorker_Factory {
  // Only stored here, and resolving waits until get, so building this factory calls no provider.
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  public UpdateTimeStampWorker_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
  }

  // Context and WorkerParameters come from the caller, while the three services come from the
  // stored providers, with one get each, in constructor order.
  public UpdateTimeStampWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, configurationManagerProvider.get(), pairingManagerProvider.get(), dispatcherProviderFactoryProvider.get());
  }

  public static UpdateTimeStampWorker_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    return new UpdateTimeStampWorker_Factory(configurationManagerProvider, pairingManagerProvider, dispatcherProviderFactoryProvider);
  }

  // Builds the worker from values that are already resolved, without the providers, passing them
  // in the same order as the UpdateTimeStampWorker constructor.
  public static UpdateTimeStampWorker newInstance(Context appContext, WorkerParameters params,
      ConfigurationManager configurationManager, PairingManager pairingManager,
      DispatcherProviderFactory dispatcherProviderFactory) {
    return new UpdateTimeStampWorker(appContext, params, configurationManager, pairingManager, dispatcherProviderFactory);
  }
}
