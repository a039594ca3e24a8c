/*
 * Builds UploadLogsWorker instances from runtime inputs plus two injected services. The providers
 * are stored at construction and resolved only inside get, each time it runs. They are then passed
 * with the context and worker parameters to newInstance, which calls the worker constructor.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;
import com.galvemex.mobileapps.userinterface.analytics.UploadLogsRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UploadLogsWorker_Factory {
  // Supplies the repository given to each worker. It is fetched from the provider on every get, so
  // whether workers share one depends on its binding.
  private final Provider<UploadLogsRepository> uploadLogsRepositoryProvider;

  private final Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider;

  public UploadLogsWorker_Factory(Provider<UploadLogsRepository> uploadLogsRepositoryProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    this.uploadLogsRepositoryProvider = uploadLogsRepositoryProvider;
    this.dispatcherProviderFactoryProvider = dispatcherProviderFactoryProvider;
  }

  public UploadLogsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, uploadLogsRepositoryProvider.get(), dispatcherProviderFactoryProvider.get());
  }

  public static UploadLogsWorker_Factory create(
      Provider<UploadLogsRepository> uploadLogsRepositoryProvider,
      Provider<DispatcherProviderFactory> dispatcherProviderFactoryProvider) {
    return new UploadLogsWorker_Factory(uploadLogsRepositoryProvider, dispatcherProviderFactoryProvider);
  }

  // Skips the providers and takes values in constructor order: context, parameters, repository,
  // then dispatcher factory.
  public static UploadLogsWorker newInstance(Context appContext, WorkerParameters params,
      UploadLogsRepository uploadLogsRepository,
      DispatcherProviderFactory dispatcherProviderFactory) {
    return new UploadLogsWorker(appContext, params, uploadLogsRepository, dispatcherProviderFactory);
  }
}
