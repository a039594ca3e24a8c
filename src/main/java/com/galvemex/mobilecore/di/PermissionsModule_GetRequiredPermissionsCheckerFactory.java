/*
 * Supplies the RequiredPermissionsChecker binding by passing a Context from its provider to
 * PermissionsModule.getRequiredPermissionsChecker. A null result is rejected. The static method
 * allows the same call with a Context already in hand.
 */
package com.galvemex.mobilecore.di;

import android.content.Context;

import com.galvemex.mobilecore.utils.RequiredPermissionsChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionsModule_GetRequiredPermissionsCheckerFactory implements Factory<RequiredPermissionsChecker> {
  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  private PermissionsModule_GetRequiredPermissionsCheckerFactory(PermissionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequiredPermissionsChecker get() {
    // Each get resolves the Context and asks the module again, so this class holds no checker
    // between calls.
    return getRequiredPermissionsChecker(module, contextProvider.get());
  }

  public static PermissionsModule_GetRequiredPermissionsCheckerFactory create(
      PermissionsModule module, Provider<Context> contextProvider) {
    return new PermissionsModule_GetRequiredPermissionsCheckerFactory(module, contextProvider);
  }

  public static RequiredPermissionsChecker getRequiredPermissionsChecker(PermissionsModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException on a null checker, so the failure
    // appears during injection and not when a permission is first checked.
    return Preconditions.checkNotNullFromProvides(instance.getRequiredPermissionsChecker(context));
  }
}
