/*
 * Supplies ArrayObjectCacheFactory objects. get and newInstance build a fresh one on every call,
 * while create returns one shared factory that the JVM creates on first access to InstanceHolder.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class ArrayObjectCacheFactory_Factory implements Factory<ArrayObjectCacheFactory> {
  @Override
  public ArrayObjectCacheFactory get() {
    return newInstance();
  }

  public static ArrayObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArrayObjectCacheFactory newInstance() {
    return new ArrayObjectCacheFactory();
  }

  private static final class InstanceHolder {
    static final ArrayObjectCacheFactory_Factory INSTANCE = new ArrayObjectCacheFactory_Factory();
  }
}
