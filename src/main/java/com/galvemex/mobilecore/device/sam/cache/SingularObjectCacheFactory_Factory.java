/*
 * Supplies SingularObjectCacheFactory objects. Every get or newInstance call constructs a new one,
 * while create always returns the same factory, which the JVM builds on first access to
 * InstanceHolder.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class SingularObjectCacheFactory_Factory implements Factory<SingularObjectCacheFactory> {
  @Override
  public SingularObjectCacheFactory get() {
    return newInstance();
  }

  public static SingularObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingularObjectCacheFactory newInstance() {
    return new SingularObjectCacheFactory();
  }

  private static final class InstanceHolder {
    static final SingularObjectCacheFactory_Factory INSTANCE = new SingularObjectCacheFactory_Factory();
  }
}
