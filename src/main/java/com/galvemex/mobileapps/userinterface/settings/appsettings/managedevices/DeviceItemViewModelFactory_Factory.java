/*
 * Supplies DeviceItemViewModelFactory objects, which need no dependencies, through one shared
 * factory instance.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices;

import dagger.internal.Factory;

public final class DeviceItemViewModelFactory_Factory implements Factory<DeviceItemViewModelFactory> {
  @Override
  public DeviceItemViewModelFactory get() {
    return newInstance();
  }

  public static DeviceItemViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceItemViewModelFactory newInstance() {
    return new DeviceItemViewModelFactory();
  }

  /**
   * The JVM creates INSTANCE the first time this holder is used, so create() always returns the
   * same factory.
   */
  private static final class InstanceHolder {
    static final DeviceItemViewModelFactory_Factory INSTANCE = new DeviceItemViewModelFactory_Factory();
  }
}
