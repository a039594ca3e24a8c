/*
 * Builds Fragmentation objects from a caller's coroutine scope and a shared flow of Result-wrapped
 * unsigned byte arrays. The factory holds no state.
 */
package com.galvemex.mobilecore.protocols.fragmentation;

import kotlin.Result;
import kotlin.UByteArray;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class Fragmentation_Factory {
  public Fragmentation get(final CoroutineScope scope,
      MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return newInstance(scope, directFragmentReceiver);
  }

  public static Fragmentation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Fragmentation newInstance(final CoroutineScope scope,
      MutableSharedFlow<Result<UByteArray>> directFragmentReceiver) {
    return new Fragmentation(scope, directFragmentReceiver);
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, thread-safely, on the first call to create.
   */
  private static final class InstanceHolder {
    static final Fragmentation_Factory INSTANCE = new Fragmentation_Factory();
  }
}
