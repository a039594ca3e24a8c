/*
 * Supplies a Context from the AndroidBridgeModule singleton, null-checked, with no dependencies
 * and one shared factory instance.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidBridgeModule_ProvidesContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return providesContext();
  }

  public static AndroidBridgeModule_ProvidesContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Context providesContext() {
    // The module is reached through its static INSTANCE, so none has to be passed in; a null
    // Context throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AndroidBridgeModule.INSTANCE.providesContext());
  }

  private static final class InstanceHolder {
    static final AndroidBridgeModule_ProvidesContextFactory INSTANCE = new AndroidBridgeModule_ProvidesContextFactory();
  }
}
