/*
 * Builds AppLifecycleState objects for Dagger with the no-argument constructor; each get call
 * makes a fresh object, while create hands out one shared factory.
 */
package com.galvemex.mobileapps.application.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppLifecycleState_Factory implements Factory<AppLifecycleState> {
  @Override
  public AppLifecycleState get() {
    return newInstance();
  }

  public static AppLifecycleState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleState newInstance() {
    return new AppLifecycleState();
  }

  // The JVM creates INSTANCE only when create first loads this holder class, so the shared factory
  // is made lazily and only once.
  private static final class InstanceHolder {
    static final AppLifecycleState_Factory INSTANCE = new AppLifecycleState_Factory();
  }
}
