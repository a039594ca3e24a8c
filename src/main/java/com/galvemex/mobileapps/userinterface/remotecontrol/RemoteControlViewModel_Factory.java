/*
 * Builds RemoteControlViewModel objects, which need no dependencies. Every call to get returns a
 * new view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

import dagger.internal.Factory;

public final class RemoteControlViewModel_Factory implements Factory<RemoteControlViewModel> {
  @Override
  public RemoteControlViewModel get() {
    return newInstance();
  }

  public static RemoteControlViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteControlViewModel newInstance() {
    return new RemoteControlViewModel();
  }

  /**
   * The JVM builds INSTANCE when create first reaches this class, so every caller shares one
   * factory without explicit locking.
   */
  private static final class InstanceHolder {
    static final RemoteControlViewModel_Factory INSTANCE = new RemoteControlViewModel_Factory();
  }
}
