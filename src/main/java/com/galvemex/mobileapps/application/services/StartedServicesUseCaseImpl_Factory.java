/*
 * Creates StartedServicesUseCaseImpl objects, which need no dependencies, through one shared
 * factory instance.
 */
package com.galvemex.mobileapps.application.services;

import dagger.internal.Factory;

public final class StartedServicesUseCaseImpl_Factory implements Factory<StartedServicesUseCaseImpl> {
  @Override
  public StartedServicesUseCaseImpl get() {
    return newInstance();
  }

  public static StartedServicesUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartedServicesUseCaseImpl newInstance() {
    return new StartedServicesUseCaseImpl();
  }

  /**
   * The holder class delays building the shared factory until create first touches it. JVM class
   * initialization then guarantees a single instance.
   */
  private static final class InstanceHolder {
    static final StartedServicesUseCaseImpl_Factory INSTANCE = new StartedServicesUseCaseImpl_Factory();
  }
}
