/*
 * Adapts UploadLogsWorker_Factory to UploadLogsWorker.Factory by forwarding each create call to
 * the delegate's get. Both static methods wrap a single new adapter in a Dagger InstanceFactory,
 * which returns that same adapter from every get.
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
public final class UploadLogsWorker_Factory_Impl implements UploadLogsWorker.Factory {
  private final UploadLogsWorker_Factory delegateFactory;

  UploadLogsWorker_Factory_Impl(UploadLogsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadLogsWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<UploadLogsWorker.Factory> create(UploadLogsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadLogsWorker_Factory_Impl(delegateFactory));
  }

  // Differs from create only in returning Dagger's Provider type instead of javax.inject.Provider.
  public static dagger.internal.Provider<UploadLogsWorker.Factory> createFactoryProvider(
      UploadLogsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadLogsWorker_Factory_Impl(delegateFactory));
  }
}
