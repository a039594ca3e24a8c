/*
 * Creates DemoVolumeControlStorage objects, which need no dependencies, through one lazily built
 * shared factory.
 */
package com.galvemex.mobileapps.application.storage;

import dagger.internal.Factory;

public final class DemoVolumeControlStorage_Factory implements Factory<DemoVolumeControlStorage> {
  @Override
  public DemoVolumeControlStorage get() {
    // Each call returns a new storage object; only the factory itself is shared, not the storage.
    return newInstance();
  }

  public static DemoVolumeControlStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoVolumeControlStorage newInstance() {
    return new DemoVolumeControlStorage();
  }

  private static final class InstanceHolder {
    static final DemoVolumeControlStorage_Factory INSTANCE = new DemoVolumeControlStorage_Factory();
  }
}
