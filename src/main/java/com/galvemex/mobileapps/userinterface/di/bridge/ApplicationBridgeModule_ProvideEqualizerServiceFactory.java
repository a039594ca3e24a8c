/*
 * Supplies an XDomainEqualizerService, the type behind the equalizer binding, by forwarding to the
 * ApplicationBridgeModule singleton's provideEqualizerService.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.XDomainEqualizerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideEqualizerServiceFactory implements Factory<XDomainEqualizerService> {
  @Override
  public XDomainEqualizerService get() {
    return provideEqualizerService();
  }

  public static ApplicationBridgeModule_ProvideEqualizerServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XDomainEqualizerService provideEqualizerService() {
    // The result is returned as the module gives it, and a null result throws. The factory itself
    // holds no state, and one instance serves every create.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideEqualizerService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideEqualizerServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideEqualizerServiceFactory();
  }
}
