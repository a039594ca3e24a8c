/*
 * Supplies the Moshi instance from the OptimaModule singleton through a stateless factory that is
 * shared through a lazily initialised holder.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static OptimaModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    // A null from the module makes checkNotNullFromProvides throw instead of returning.
    return Preconditions.checkNotNullFromProvides(OptimaModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    static final OptimaModule_ProvideMoshiFactory INSTANCE = new OptimaModule_ProvideMoshiFactory();
  }
}
