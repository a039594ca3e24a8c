/*
 * Creates NotifierObjectCache objects. Each get or newInstance yields a separate cache, while
 * create reuses one factory that is initialised on demand through the private holder class.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class NotifierObjectCache_Factory implements Factory<NotifierObjectCache> {
  @Override
  public NotifierObjectCache get() {
    return newInstance();
  }

  public static NotifierObjectCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotifierObjectCache newInstance() {
    return new NotifierObjectCache();
  }

  private static final class InstanceHolder {
    static final NotifierObjectCache_Factory INSTANCE = new NotifierObjectCache_Factory();
  }
}
