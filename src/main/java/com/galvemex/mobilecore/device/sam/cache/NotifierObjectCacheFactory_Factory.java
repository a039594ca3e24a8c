/*
 * Provides NotifierObjectCacheFactory objects. A new instance comes from every get or newInstance
 * call. The factory itself is a single shared object, built when create first touches
 * InstanceHolder.
 */
package com.galvemex.mobilecore.device.sam.cache;

import dagger.internal.Factory;

public final class NotifierObjectCacheFactory_Factory implements Factory<NotifierObjectCacheFactory> {
  @Override
  public NotifierObjectCacheFactory get() {
    return newInstance();
  }

  public static NotifierObjectCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotifierObjectCacheFactory newInstance() {
    return new NotifierObjectCacheFactory();
  }

  private static final class InstanceHolder {
    static final NotifierObjectCacheFactory_Factory INSTANCE = new NotifierObjectCacheFactory_Factory();
  }
}
