/*
 * Dagger factory with no dependencies that returns the Moshi from JsonModule.INSTANCE.provideMoshi
 * after a null check. create() hands out one shared factory, held in a nested class that is
 * initialized on first use.
 */
package com.galvemex.mobileapps.application.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static JsonModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    static final JsonModule_ProvideMoshiFactory INSTANCE = new JsonModule_ProvideMoshiFactory();
  }
}
