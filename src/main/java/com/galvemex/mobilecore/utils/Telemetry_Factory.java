/*
 * Builds a new Telemetry on each get, handing it the Clock returned by the injected provider.
 * newInstance lets a caller pass a Clock itself.
 */
package com.galvemex.mobilecore.utils;

import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Telemetry_Factory implements Factory<Telemetry> {
  private final Provider<Clock> clockProvider;

  private Telemetry_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public Telemetry get() {
    return newInstance(clockProvider.get());
  }

  /**
   * Stores only the provider; no Clock is requested until get is called.
   */
  public static Telemetry_Factory create(Provider<Clock> clockProvider) {
    return new Telemetry_Factory(clockProvider);
  }

  public static Telemetry newInstance(Clock clock) {
    return new Telemetry(clock);
  }
}
