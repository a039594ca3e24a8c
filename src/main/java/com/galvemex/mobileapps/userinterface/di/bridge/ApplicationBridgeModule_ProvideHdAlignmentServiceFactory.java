/*
 * Supplies the HDAlignmentService from the ApplicationBridgeModule singleton. get forwards to the
 * static provideHdAlignmentService, and create returns the single shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.HDAlignmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideHdAlignmentServiceFactory implements Factory<HDAlignmentService> {
  @Override
  public HDAlignmentService get() {
    return provideHdAlignmentService();
  }

  public static ApplicationBridgeModule_ProvideHdAlignmentServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HDAlignmentService provideHdAlignmentService() {
    // checkNotNullFromProvides throws on a null module result; otherwise the service is returned
    // unchanged and not cached.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideHdAlignmentService());
  }

  /**
   * Built once, on the first create call.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideHdAlignmentServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideHdAlignmentServiceFactory();
  }
}
