/*
 * Adapts an EMonitoringPostingWorker_Factory to the EMonitoringPostingWorker.Factory interface by
 * forwarding each create call to the delegate's get. The two static methods wrap one new adapter
 * in an InstanceFactory, so the provider they return gives back that same adapter every time.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.platform;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EMonitoringPostingWorker_Factory_Impl implements EMonitoringPostingWorker.Factory {
  private final EMonitoringPostingWorker_Factory delegateFactory;

  // The constructor is package-private, so code outside this package gets an adapter only through
  // the static methods.
  EMonitoringPostingWorker_Factory_Impl(EMonitoringPostingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EMonitoringPostingWorker create(Context context, WorkerParameters workerParameters) {
    // Each call builds a new worker through the delegate, which reads its three providers again.
    return delegateFactory.get(context, workerParameters);
  }

  // The result is typed as javax.inject.Provider.
  public static Provider<EMonitoringPostingWorker.Factory> create(
      EMonitoringPostingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EMonitoringPostingWorker_Factory_Impl(delegateFactory));
  }

  // This is identical to the method above except that it returns dagger.internal.Provider, the
  // provider type used by the other factories here.
  public static dagger.internal.Provider<EMonitoringPostingWorker.Factory> createFactoryProvider(
      EMonitoringPostingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EMonitoringPostingWorker_Factory_Impl(delegateFactory));
  }
}
