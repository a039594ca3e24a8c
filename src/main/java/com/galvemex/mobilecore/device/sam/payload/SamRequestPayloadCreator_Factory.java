/*
 * Supplies SamRequestPayloadCreator objects that need no dependencies. get makes a new one on
 * every call, while create always returns the one shared factory.
 */
package com.galvemex.mobilecore.device.sam.payload;

import dagger.internal.Factory;

public final class SamRequestPayloadCreator_Factory implements Factory<SamRequestPayloadCreator> {
  @Override
  public SamRequestPayloadCreator get() {
    return newInstance();
  }

  public static SamRequestPayloadCreator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamRequestPayloadCreator newInstance() {
    return new SamRequestPayloadCreator();
  }

  /**
   * The JVM initializes this holder class only when create first reads INSTANCE, so the shared
   * factory is built lazily and just once.
   */
  private static final class InstanceHolder {
    static final SamRequestPayloadCreator_Factory INSTANCE = new SamRequestPayloadCreator_Factory();
  }
}
