package com.galvemex.mobilecore.protocols.hp;

import kotlinx.coroutines.CoroutineScope;

public final class Hp_Factory {
  /**
   * sessionId is supplied per call, so the factory keeps no state and one instance suffices.
   */
  public Hp get(final CoroutineScope coroutineScope, int sessionId) {
    return newInstance(coroutineScope, sessionId);
  }

  public static Hp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Hp newInstance(final CoroutineScope coroutineScope, int sessionId) {
    return new Hp(coroutineScope, sessionId);
  }

  private static final class InstanceHolder {
    static final Hp_Factory INSTANCE = new Hp_Factory();
  }
}
