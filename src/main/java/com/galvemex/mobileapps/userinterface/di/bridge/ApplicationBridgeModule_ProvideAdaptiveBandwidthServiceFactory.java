/*
 * Supplies the AdaptiveBandwidthService from the ApplicationBridgeModule singleton in this
 * package. The factory holds no fields, so get, the static provider method and the shared instance
 * from create all run the same module call.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.AdaptiveBandwidthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideAdaptiveBandwidthServiceFactory implements Factory<AdaptiveBandwidthService> {
  @Override
  public AdaptiveBandwidthService get() {
    return provideAdaptiveBandwidthService();
  }

  public static ApplicationBridgeModule_ProvideAdaptiveBandwidthServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdaptiveBandwidthService provideAdaptiveBandwidthService() {
    // Throws if the module hands back null.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideAdaptiveBandwidthService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideAdaptiveBandwidthServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideAdaptiveBandwidthServiceFactory();
  }
}
