/*
 * Supplies SamReadResponseDeserializer objects that need no dependencies. get makes a new one on
 * every call, and create always returns one lazily built, shared factory.
 */
package com.galvemex.mobilecore.device.sam.reader;

import dagger.internal.Factory;

public final class SamReadResponseDeserializer_Factory implements Factory<SamReadResponseDeserializer> {
  @Override
  public SamReadResponseDeserializer get() {
    return newInstance();
  }

  public static SamReadResponseDeserializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamReadResponseDeserializer newInstance() {
    return new SamReadResponseDeserializer();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final SamReadResponseDeserializer_Factory INSTANCE = new SamReadResponseDeserializer_Factory();
  }
}
