/*
 * Supplies ForegroundNotificationDistributor through Dagger with no dependencies. create returns
 * one shared factory, and every get constructs a new distributor.
 */
package com.galvemex.mobileapps.userinterface.notification;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForegroundNotificationDistributor_Factory implements Factory<ForegroundNotificationDistributor> {
  @Override
  public ForegroundNotificationDistributor get() {
    return newInstance();
  }

  public static ForegroundNotificationDistributor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundNotificationDistributor newInstance() {
    return new ForegroundNotificationDistributor();
  }

  // Lazily holds the single factory. The JVM initializes this nested class, and so the instance,
  // once, on first access from create.
  private static final class InstanceHolder {
    static final ForegroundNotificationDistributor_Factory INSTANCE = new ForegroundNotificationDistributor_Factory();
  }
}
