/*
 * Supplies an Integer binding from FrogModule.initialCredits.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;

public final class FrogModule_InitialCreditsFactory implements Factory<Integer> {
  private final FrogModule module;

  private FrogModule_InitialCreditsFactory(FrogModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The int result is boxed here; because it starts as a primitive it can never be null, so no
    // null check is needed.
    return initialCredits(module);
  }

  public static FrogModule_InitialCreditsFactory create(FrogModule module) {
    return new FrogModule_InitialCreditsFactory(module);
  }

  public static int initialCredits(FrogModule instance) {
    return instance.initialCredits();
  }
}
