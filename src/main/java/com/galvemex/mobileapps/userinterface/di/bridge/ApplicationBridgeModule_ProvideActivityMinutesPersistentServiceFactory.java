/*
 * Supplies the ActivityMinutesPersistentService through a stateless factory whose single instance
 * is built lazily in a nested holder.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory implements Factory<ActivityMinutesPersistentService> {
  @Override
  public ActivityMinutesPersistentService get() {
    return provideActivityMinutesPersistentService();
  }

  public static ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityMinutesPersistentService provideActivityMinutesPersistentService() {
    // Uses the fully qualified ApplicationBridgeModule from the application.di.bridge package
    // rather than the same-named class in this package. Its singleton's result is null-checked and
    // otherwise returned unchanged.
    return Preconditions.checkNotNullFromProvides(com.galvemex.mobileapps.application.di.bridge.ApplicationBridgeModule.INSTANCE.provideActivityMinutesPersistentService());
  }

  /**
   * The holder is initialised on the first create call, so the instance exists only once it is
   * requested.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideActivityMinutesPersistentServiceFactory();
  }
}
