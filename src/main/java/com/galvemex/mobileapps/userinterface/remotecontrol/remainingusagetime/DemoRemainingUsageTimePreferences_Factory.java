/*
 * Supplies new DemoRemainingUsageTimePreferences objects through Dagger's Factory interface. Every
 * get builds a fresh object that takes no dependencies, while callers of create share one factory
 * instance.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import dagger.internal.Factory;

public final class DemoRemainingUsageTimePreferences_Factory implements Factory<DemoRemainingUsageTimePreferences> {
  @Override
  public DemoRemainingUsageTimePreferences get() {
    return newInstance();
  }

  public static DemoRemainingUsageTimePreferences_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoRemainingUsageTimePreferences newInstance() {
    return new DemoRemainingUsageTimePreferences();
  }

  /**
   * The JVM creates INSTANCE when this holder class is first used, which happens on the first
   * create call, and class initialization makes that creation thread-safe without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final DemoRemainingUsageTimePreferences_Factory INSTANCE = new DemoRemainingUsageTimePreferences_Factory();
  }
}
