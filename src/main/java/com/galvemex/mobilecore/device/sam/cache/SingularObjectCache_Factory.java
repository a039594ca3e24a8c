/*
 * Hands out SingularObjectCache objects. Each get or newInstance yields a distinct cache; create
 * reuses a single factory that is initialised lazily through the nested holder class.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class SingularObjectCache_Factory implements Factory<SingularObjectCache> {
  @Override
  public SingularObjectCache get() {
    return newInstance();
  }

  public static SingularObjectCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingularObjectCache newInstance() {
    return new SingularObjectCache();
  }

  private static final class InstanceHolder {
    static final SingularObjectCache_Factory INSTANCE = new SingularObjectCache_Factory();
  }
}
