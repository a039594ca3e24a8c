/*
 * Dagger factory that creates a DemoFittingProvider from a list of fittings fetched from its
 * provider.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class DemoFittingProvider_Factory implements Factory<DemoFittingProvider> {
  private final Provider<List<FittingProvider.Fitting>> initialDemoFittingsProvider;

  public DemoFittingProvider_Factory(
      Provider<List<FittingProvider.Fitting>> initialDemoFittingsProvider) {
    this.initialDemoFittingsProvider = initialDemoFittingsProvider;
  }

  @Override
  public DemoFittingProvider get() {
    // The list is requested anew on each call and handed to the constructor as the provider
    // returns it. An empty list is passed through without any check.
    return newInstance(initialDemoFittingsProvider.get());
  }

  public static DemoFittingProvider_Factory create(
      Provider<List<FittingProvider.Fitting>> initialDemoFittingsProvider) {
    return new DemoFittingProvider_Factory(initialDemoFittingsProvider);
  }

  public static DemoFittingProvider newInstance(
      List<FittingProvider.Fitting> initialDemoFittings) {
    return new DemoFittingProvider(initialDemoFittings);
  }
}
