/*
 * Builds GlobalLocationStateService objects for injection: get asks the stored Context provider
 * for a Context and hands it to newInstance, which calls the constructor, so every get call yields
 * a new service.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.services;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GlobalLocationStateService_Factory implements Factory<GlobalLocationStateService> {
  private final Provider<Context> contextProvider;

  public GlobalLocationStateService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalLocationStateService get() {
    // The Context is fetched here at call time, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static GlobalLocationStateService_Factory create(Provider<Context> contextProvider) {
    return new GlobalLocationStateService_Factory(contextProvider);
  }

  public static GlobalLocationStateService newInstance(Context context) {
    return new GlobalLocationStateService(context);
  }
}
