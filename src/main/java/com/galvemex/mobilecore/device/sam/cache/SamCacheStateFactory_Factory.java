/*
 * Produces SamCacheStateFactory objects: get and newInstance each return a new one, and create
 * gives back a single shared factory that is created the first time InstanceHolder is loaded.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class SamCacheStateFactory_Factory implements Factory<SamCacheStateFactory> {
  @Override
  public SamCacheStateFactory get() {
    return newInstance();
  }

  public static SamCacheStateFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamCacheStateFactory newInstance() {
    return new SamCacheStateFactory();
  }

  private static final class InstanceHolder {
    static final SamCacheStateFactory_Factory INSTANCE = new SamCacheStateFactory_Factory();
  }
}
