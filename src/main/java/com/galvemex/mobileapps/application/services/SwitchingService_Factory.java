/*
 * Builds SwitchingService objects from three providers: the DemoService, plus a real and a demo
 * implementation of the same SERVICE type. get resolves all three and passes them, in that order,
 * to the constructor through newInstance.
 */
package com.galvemex.mobileapps.application.services;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingService_Factory<SERVICE> implements Factory<SwitchingService<SERVICE>> {
  private final Provider<DemoService> demoServiceProvider;

  /**
   * The real and demo providers share the type Provider<SERVICE>. Only their position in the
   * constructor and in create tells them apart.
   */
  private final Provider<SERVICE> realServiceImplProvider;

  private final Provider<SERVICE> demoServiceImplProvider;

  public SwitchingService_Factory(Provider<DemoService> demoServiceProvider,
      Provider<SERVICE> realServiceImplProvider, Provider<SERVICE> demoServiceImplProvider) {
    this.demoServiceProvider = demoServiceProvider;
    this.realServiceImplProvider = realServiceImplProvider;
    this.demoServiceImplProvider = demoServiceImplProvider;
  }

  @Override
  public SwitchingService<SERVICE> get() {
    // Both implementations are resolved on every call, whatever the DemoService reports. Both must
    // therefore be obtainable whenever a SwitchingService is requested.
    return newInstance(demoServiceProvider.get(), realServiceImplProvider.get(), demoServiceImplProvider.get());
  }

  public static <SERVICE> SwitchingService_Factory<SERVICE> create(
      Provider<DemoService> demoServiceProvider, Provider<SERVICE> realServiceImplProvider,
      Provider<SERVICE> demoServiceImplProvider) {
    return new SwitchingService_Factory<SERVICE>(demoServiceProvider, realServiceImplProvider, demoServiceImplProvider);
  }

  public static <SERVICE> SwitchingService<SERVICE> newInstance(DemoService demoService,
      SERVICE realServiceImpl, SERVICE demoServiceImpl) {
    return new SwitchingService<SERVICE>(demoService, realServiceImpl, demoServiceImpl);
  }
}
