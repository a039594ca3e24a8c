/*
 * Dagger factory that takes no dependencies and returns the ActivityMinutesPersistentService from
 * ApplicationBridgeModule.INSTANCE, after checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory implements Factory<ActivityMinutesPersistentService> {
  @Override
  public ActivityMinutesPersistentService get() {
    return provideActivityMinutesPersistentService();
  }

  public static ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory create() {
    // create() always yields the one instance in InstanceHolder; the factory holds no state, so
    // one copy serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static ActivityMinutesPersistentService provideActivityMinutesPersistentService() {
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideActivityMinutesPersistentService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory();
  }
}
