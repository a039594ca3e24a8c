package com.galvemex.mobilecore.protocols.hp;

import kotlinx.coroutines.CoroutineScope;

public final class Hp_Factory {
  /**
   * hpMultiCommandMaxPdu is supplied per call, so the factory keeps no state and one instance suffices.
   */
  public Hp get(final CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return newInstance(scope, hpMultiCommandMaxPdu);
  }

  public static Hp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Hp newInstance(final CoroutineScope scope, int hpMultiCommandMaxPdu) {
    return new Hp(scope, hpMultiCommandMaxPdu);
  }

  private static final class InstanceHolder {
    static final Hp_Factory INSTANCE = new Hp_Factory();
  }
}
