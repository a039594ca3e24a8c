/*
 * Creates ApiAccessManager objects from an ApiAccessManagerLogger that the caller supplies. The
 * factory holds no providers, so create() hands back one shared factory instance.
 */
package com.galvemex.mobilecore.device;

public final class ApiAccessManager_Factory {
  public ApiAccessManager_Factory() {
  }

  public ApiAccessManager get(ApiAccessManagerLogger logger) {
    return newInstance(logger);
  }

  public static ApiAccessManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiAccessManager newInstance(ApiAccessManagerLogger logger) {
    return new ApiAccessManager(logger);
  }

  /**
   * The JVM initializes this holder class only when create() first touches it, so the shared
   * factory is built once and thread-safely.
   */
  private static final class InstanceHolder {
    static final ApiAccessManager_Factory INSTANCE = new ApiAccessManager_Factory();
  }
}
