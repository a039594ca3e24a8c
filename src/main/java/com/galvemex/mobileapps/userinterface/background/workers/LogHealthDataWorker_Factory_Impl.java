/*
 * Adapts LogHealthDataWorker_Factory to the LogHealthDataWorker.Factory interface, forwarding each
 * create(context, params) call to the delegate's get, which builds a new worker every time.
 */
package com.galvemex.mobileapps.userinterface.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogHealthDataWorker_Factory_Impl implements LogHealthDataWorker.Factory {
  private final LogHealthDataWorker_Factory delegateFactory;

  LogHealthDataWorker_Factory_Impl(LogHealthDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogHealthDataWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  /**
   * Both static methods build a new Impl and wrap it with InstanceFactory, whose provider returns
   * that same Impl on every get. Only the declared Provider type differs.
   */
  public static Provider<LogHealthDataWorker.Factory> create(
      LogHealthDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogHealthDataWorker_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LogHealthDataWorker.Factory> createFactoryProvider(
      LogHealthDataWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogHealthDataWorker_Factory_Impl(delegateFactory));
  }
}
