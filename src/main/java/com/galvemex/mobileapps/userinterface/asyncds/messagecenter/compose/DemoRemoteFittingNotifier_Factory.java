/*
 * Dagger factory that builds a DemoRemoteFittingNotifier around a FittingProvider. The binding
 * behind demoFittingProvider decides which FittingProvider implementation arrives.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoRemoteFittingNotifier_Factory implements Factory<DemoRemoteFittingNotifier> {
  private final Provider<FittingProvider> demoFittingProvider;

  public DemoRemoteFittingNotifier_Factory(Provider<FittingProvider> demoFittingProvider) {
    this.demoFittingProvider = demoFittingProvider;
  }

  @Override
  public DemoRemoteFittingNotifier get() {
    // Resolves the provider on each get, so the notifier receives whatever instance that binding
    // yields at that moment.
    return newInstance(demoFittingProvider.get());
  }

  public static DemoRemoteFittingNotifier_Factory create(
      Provider<FittingProvider> demoFittingProvider) {
    return new DemoRemoteFittingNotifier_Factory(demoFittingProvider);
  }

  public static DemoRemoteFittingNotifier newInstance(FittingProvider demoFittingProvider) {
    return new DemoRemoteFittingNotifier(demoFittingProvider);
  }
}
