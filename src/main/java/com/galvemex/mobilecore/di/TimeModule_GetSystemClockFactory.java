/*
 * Hands Dagger the Clock returned by TimeModule.getSystemClock, calling the module again on each
 * get.
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_GetSystemClockFactory implements Factory<Clock> {
  private final TimeModule module;

  private TimeModule_GetSystemClockFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return getSystemClock(module);
  }

  public static TimeModule_GetSystemClockFactory create(TimeModule module) {
    return new TimeModule_GetSystemClockFactory(module);
  }

  public static Clock getSystemClock(TimeModule instance) {
    // Fails with a NullPointerException if the module returns null, so an injected Clock is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.getSystemClock());
  }
}
