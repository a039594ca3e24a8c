/*
 * Provides RequiredPermissionsChecker as a Dagger Factory, building a new checker around the
 * Android Context its provider returns on each get. newInstance accepts a Context directly, for
 * callers working outside injection.
 */
package com.galvemex.mobilecore.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequiredPermissionsChecker_Factory implements Factory<RequiredPermissionsChecker> {
  /**
   * Called on every get; the Context is not cached here.
   */
  private final Provider<Context> contextProvider;

  private RequiredPermissionsChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequiredPermissionsChecker get() {
    return newInstance(contextProvider.get());
  }

  public static RequiredPermissionsChecker_Factory create(Provider<Context> contextProvider) {
    return new RequiredPermissionsChecker_Factory(contextProvider);
  }

  public static RequiredPermissionsChecker newInstance(Context context) {
    return new RequiredPermissionsChecker(context);
  }
}
