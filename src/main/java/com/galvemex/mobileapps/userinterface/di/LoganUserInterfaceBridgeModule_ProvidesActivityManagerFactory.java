/*
 * Supplies the common.utility ActivityManager, not Android's, from
 * LoganUserInterfaceBridgeModule.INSTANCE. The factory needs no inputs or state, so create() hands
 * back one shared factory from InstanceHolder instead of allocating a new one.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoganUserInterfaceBridgeModule_ProvidesActivityManagerFactory implements Factory<ActivityManager> {
  @Override
  public ActivityManager get() {
    return providesActivityManager();
  }

  public static LoganUserInterfaceBridgeModule_ProvidesActivityManagerFactory create() {
    // Every call returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static ActivityManager providesActivityManager() {
    return Preconditions.checkNotNullFromProvides(LoganUserInterfaceBridgeModule.INSTANCE.providesActivityManager());
  }

  /**
   * The JVM initializes this holder only on first access, so the shared factory is built lazily
   * and exactly once.
   */
  private static final class InstanceHolder {
    static final LoganUserInterfaceBridgeModule_ProvidesActivityManagerFactory INSTANCE = new LoganUserInterfaceBridgeModule_ProvidesActivityManagerFactory();
  }
}
