/*
 * Builds DemoStayConnectedState, which takes no dependencies, so the factory holds no state of its
 * own. create always returns one shared factory instance, while get and newInstance return a new
 * state on every call.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

import dagger.internal.Factory;

public final class DemoStayConnectedState_Factory implements Factory<DemoStayConnectedState> {
  @Override
  public DemoStayConnectedState get() {
    return newInstance();
  }

  public static DemoStayConnectedState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoStayConnectedState newInstance() {
    return new DemoStayConnectedState();
  }

  /**
   * The holder class is initialized by the JVM only on first access to INSTANCE, which creates the
   * shared factory lazily and thread-safely without locking.
   */
  private static final class InstanceHolder {
    static final DemoStayConnectedState_Factory INSTANCE = new DemoStayConnectedState_Factory();
  }
}
