/*
 * Builds Crc32 objects, each tied to the coroutine scope the caller passes in. The factory keeps
 * no state, so create always returns one shared instance.
 */
package com.galvemex.mobilecore.protocols;

import kotlinx.coroutines.CoroutineScope;

public final class Crc32_Factory {
  public Crc32 get(final CoroutineScope scope) {
    return newInstance(scope);
  }

  public static Crc32_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Crc32 newInstance(final CoroutineScope scope) {
    return new Crc32(scope);
  }

  private static final class InstanceHolder {
    static final Crc32_Factory INSTANCE = new Crc32_Factory();
  }
}
