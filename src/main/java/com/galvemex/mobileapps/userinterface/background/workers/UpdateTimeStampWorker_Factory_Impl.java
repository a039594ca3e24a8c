/*
 * Adapts UpdateTimeStampWorker_Factory to UpdateTimeStampWorker.Factory by forwarding each create
 * call to the delegate's get. The static methods wrap one adapter in a Dagger InstanceFactory, so
 * every lookup receives that single adapter.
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
public final class UpdateTimeStampWorker_Factory_Impl implements UpdateTimeStampWorker.Factory {
  private final UpdateTimeStampWorker_Factory delegateFactory;

  UpdateTimeStampWorker_Factory_Impl(UpdateTimeStampWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Each call yields a new worker, and the adapter keeps no state besides the delegate.
  @Override
  public UpdateTimeStampWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<UpdateTimeStampWorker.Factory> create(
      UpdateTimeStampWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateTimeStampWorker_Factory_Impl(delegateFactory));
  }

  // Identical to create except for the declared type, which is Dagger's Provider rather than
  // javax.inject.Provider.
  public static dagger.internal.Provider<UpdateTimeStampWorker.Factory> createFactoryProvider(
      UpdateTimeStampWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateTimeStampWorker_Factory_Impl(delegateFactory));
  }
}
