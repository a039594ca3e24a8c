/*
 * Builds ApiAccessManagerFactory objects from a supported-access StateFlow and a coroutine scope
 * that the caller supplies. It holds no providers because the constructor needs nothing from the
 * graph.
 */
package com.galvemex.mobilecore.device;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class ApiAccessManagerFactory_Factory {
  public ApiAccessManagerFactory_Factory() {
  }

  public ApiAccessManagerFactory get(StateFlow<? extends Set<? extends ApiAccess>> supportedApiAccessFlow,
      CoroutineScope workerCoroutineScope) {
    return newInstance(supportedApiAccessFlow, workerCoroutineScope);
  }

  /**
   * Returns a new factory on each call. The factory keeps no fields, so separate instances behave
   * identically.
   */
  public static ApiAccessManagerFactory_Factory create() {
    return new ApiAccessManagerFactory_Factory();
  }

  public static ApiAccessManagerFactory newInstance(
      StateFlow<? extends Set<? extends ApiAccess>> supportedApiAccessFlow,
      CoroutineScope workerCoroutineScope) {
    return new ApiAccessManagerFactory(supportedApiAccessFlow, workerCoroutineScope);
  }
}
