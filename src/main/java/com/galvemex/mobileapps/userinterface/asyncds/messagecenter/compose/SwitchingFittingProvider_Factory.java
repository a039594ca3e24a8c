/*
 * Supplies SwitchingFittingProvider objects to Dagger by pulling a DemoService and two
 * FittingProvider values from the three stored providers and passing them to the constructor
 * through newInstance. create only wraps the providers, so nothing is built until get runs, and
 * each get builds a fresh SwitchingFittingProvider.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingFittingProvider_Factory implements Factory<SwitchingFittingProvider> {
  private final Provider<DemoService> demoServiceProvider;

  /**
   * The real and demo providers share one type, so only position tells them apart. get and
   * newInstance must keep the real one before the demo one to match the constructor.
   */
  private final Provider<FittingProvider> realFittingProvider;

  private final Provider<FittingProvider> demoFittingProvider;

  public SwitchingFittingProvider_Factory(Provider<DemoService> demoServiceProvider,
      Provider<FittingProvider> realFittingProvider,
      Provider<FittingProvider> demoFittingProvider) {
    this.demoServiceProvider = demoServiceProvider;
    this.realFittingProvider = realFittingProvider;
    this.demoFittingProvider = demoFittingProvider;
  }

  @Override
  public SwitchingFittingProvider get() {
    return newInstance(demoServiceProvider.get(), realFittingProvider.get(), demoFittingProvider.get());
  }

  public static SwitchingFittingProvider_Factory create(Provider<DemoService> demoServiceProvider,
      Provider<FittingProvider> realFittingProvider,
      Provider<FittingProvider> demoFittingProvider) {
    return new SwitchingFittingProvider_Factory(demoServiceProvider, realFittingProvider, demoFittingProvider);
  }

  public static SwitchingFittingProvider newInstance(DemoService demoService,
      FittingProvider realFittingProvider, FittingProvider demoFittingProvider) {
    return new SwitchingFittingProvider(demoService, realFittingProvider, demoFittingProvider);
  }
}
