/*
 * Supplies SamReadResponseValidator instances, which need no constructor arguments.
 */
package com.galvemex.mobilecore.device.sam;

import dagger.internal.Factory;

public final class SamReadResponseValidator_Factory implements Factory<SamReadResponseValidator> {
  @Override
  public SamReadResponseValidator get() {
    return newInstance();
  }

  public static SamReadResponseValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SamReadResponseValidator newInstance() {
    return new SamReadResponseValidator();
  }

  private static final class InstanceHolder {
    /**
     * Kept in a nested class so the JVM creates it on the first call to create(). Class
     * initialisation makes that one-time creation thread-safe.
     */
    private static final SamReadResponseValidator_Factory INSTANCE = new SamReadResponseValidator_Factory();
  }
}
