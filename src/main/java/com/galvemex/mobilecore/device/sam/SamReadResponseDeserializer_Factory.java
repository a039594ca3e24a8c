/*
 * Supplies SamReadResponseDeserializer instances. It takes no dependencies, so a single shared
 * factory serves every caller.
 */
package com.galvemex.mobilecore.device.sam;

import dagger.internal.Factory;

public final class SamReadResponseDeserializer_Factory implements Factory<SamReadResponseDeserializer> {
  @Override
  public SamReadResponseDeserializer get() {
    return newInstance();
  }

  public static SamReadResponseDeserializer_Factory create() {
    // Returns the holder's single factory instead of a new one, while get() still builds a new
    // deserializer on every call.
    return InstanceHolder.INSTANCE;
  }

  public static SamReadResponseDeserializer newInstance() {
    return new SamReadResponseDeserializer();
  }

  private static final class InstanceHolder {
    private static final SamReadResponseDeserializer_Factory INSTANCE = new SamReadResponseDeserializer_Factory();
  }
}
