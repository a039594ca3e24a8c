/*
 * Supplies the BatteryStateService from the ApplicationBridgeModule singleton, with get and the
 * static provideBatteryStateService sharing one path.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.BatteryStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideBatteryStateServiceFactory implements Factory<BatteryStateService> {
  @Override
  public BatteryStateService get() {
    return provideBatteryStateService();
  }

  public static ApplicationBridgeModule_ProvideBatteryStateServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BatteryStateService provideBatteryStateService() {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideBatteryStateService());
  }

  /**
   * One stateless instance, created when create first loads this holder.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideBatteryStateServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideBatteryStateServiceFactory();
  }
}
