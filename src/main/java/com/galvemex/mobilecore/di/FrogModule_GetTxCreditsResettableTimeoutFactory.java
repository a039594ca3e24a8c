/*
 * Supplies the ResettableTimeout binding by calling FrogModule.getTxCreditsResettableTimeout. A
 * null result is rejected.
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.utils.ResettableTimeout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrogModule_GetTxCreditsResettableTimeoutFactory implements Factory<ResettableTimeout> {
  private final FrogModule module;

  private FrogModule_GetTxCreditsResettableTimeoutFactory(FrogModule module) {
    this.module = module;
  }

  @Override
  public ResettableTimeout get() {
    // The module is called on each get, so whether callers share one timeout depends on the module
    // or the scoping around this factory.
    return getTxCreditsResettableTimeout(module);
  }

  public static FrogModule_GetTxCreditsResettableTimeoutFactory create(FrogModule module) {
    return new FrogModule_GetTxCreditsResettableTimeoutFactory(module);
  }

  public static ResettableTimeout getTxCreditsResettableTimeout(FrogModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getTxCreditsResettableTimeout());
  }
}
