/*
 * Supplies SwitchingRemoteFittingNotifier objects to Dagger: get queries the two
 * RemoteFittingNotifier providers and the DemoService provider, then newInstance passes the three
 * values to the constructor. Unlike the fitting provider factory above, this argument order puts
 * DemoService last, matching this constructor.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingRemoteFittingNotifier_Factory implements Factory<SwitchingRemoteFittingNotifier> {
  private final Provider<RemoteFittingNotifier> realRemoteFittingNotifierProvider;

  private final Provider<RemoteFittingNotifier> demoRemoteFittingNotifierProvider;

  private final Provider<DemoService> demoServiceProvider;

  public SwitchingRemoteFittingNotifier_Factory(
      Provider<RemoteFittingNotifier> realRemoteFittingNotifierProvider,
      Provider<RemoteFittingNotifier> demoRemoteFittingNotifierProvider,
      Provider<DemoService> demoServiceProvider) {
    this.realRemoteFittingNotifierProvider = realRemoteFittingNotifierProvider;
    this.demoRemoteFittingNotifierProvider = demoRemoteFittingNotifierProvider;
    this.demoServiceProvider = demoServiceProvider;
  }

  @Override
  public SwitchingRemoteFittingNotifier get() {
    // Java evaluates these arguments left to right, so the real notifier is fetched first and
    // DemoService last. If a provider throws, the later ones are not queried and no notifier is
    // built.
    return newInstance(realRemoteFittingNotifierProvider.get(), demoRemoteFittingNotifierProvider.get(), demoServiceProvider.get());
  }

  public static SwitchingRemoteFittingNotifier_Factory create(
      Provider<RemoteFittingNotifier> realRemoteFittingNotifierProvider,
      Provider<RemoteFittingNotifier> demoRemoteFittingNotifierProvider,
      Provider<DemoService> demoServiceProvider) {
    return new SwitchingRemoteFittingNotifier_Factory(realRemoteFittingNotifierProvider, demoRemoteFittingNotifierProvider, demoServiceProvider);
  }

  /**
   * Both notifier parameters have the same type, so swapping them at a call site still compiles.
   * The first one is passed on as the real notifier.
   */
  public static SwitchingRemoteFittingNotifier newInstance(
      RemoteFittingNotifier realRemoteFittingNotifier,
      RemoteFittingNotifier demoRemoteFittingNotifier, DemoService demoService) {
    return new SwitchingRemoteFittingNotifier(realRemoteFittingNotifier, demoRemoteFittingNotifier, demoService);
  }
}
