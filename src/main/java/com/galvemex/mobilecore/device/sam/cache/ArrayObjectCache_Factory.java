/*
 * Hands out ArrayObjectCache objects. Each get or newInstance call makes a new cache; create
 * always returns the same factory, initialised lazily through the nested holder class.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class ArrayObjectCache_Factory implements Factory<ArrayObjectCache> {
  @Override
  public ArrayObjectCache get() {
    return newInstance();
  }

  public static ArrayObjectCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArrayObjectCache newInstance() {
    return new ArrayObjectCache();
  }

  private static final class InstanceHolder {
    static final ArrayObjectCache_Factory INSTANCE = new ArrayObjectCache_Factory();
  }
}
