/*
 * Supplies HearingDevicesDialogProvider from the OptimaUserInterfaceBridgeModule singleton; with
 * no inputs, one factory instance is shared.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideHearingDevicesDialogProviderFactory implements Factory<HearingDevicesDialogProvider> {
  @Override
  public HearingDevicesDialogProvider get() {
    return provideHearingDevicesDialogProvider();
  }

  /**
   * Returns the holder's instance, built when InstanceHolder is first initialized; later calls
   * reuse it.
   */
  public static OptimaUserInterfaceBridgeModule_ProvideHearingDevicesDialogProviderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static HearingDevicesDialogProvider provideHearingDevicesDialogProvider() {
    // The module is read through its static INSTANCE; every call re-enters it, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideHearingDevicesDialogProvider());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideHearingDevicesDialogProviderFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideHearingDevicesDialogProviderFactory();
  }
}
