/*
 * Dagger factory without dependencies that returns the ConnectedDeviceInfo from
 * ApplicationStateRepositoryBridgeModule.INSTANCE, turning a null result into a
 * NullPointerException.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationStateRepositoryBridgeModule_ProvideConnectedDeviceInfoFactory implements Factory<ConnectedDeviceInfo> {
  @Override
  public ConnectedDeviceInfo get() {
    // Every get() calls the module method again; this factory stores no ConnectedDeviceInfo
    // between calls.
    return provideConnectedDeviceInfo();
  }

  public static ApplicationStateRepositoryBridgeModule_ProvideConnectedDeviceInfoFactory create() {
    // Returns the same factory object on each call, taken from the lazily loaded holder class.
    return InstanceHolder.INSTANCE;
  }

  public static ConnectedDeviceInfo provideConnectedDeviceInfo() {
    return Preconditions.checkNotNullFromProvides(ApplicationStateRepositoryBridgeModule.INSTANCE.provideConnectedDeviceInfo());
  }

  private static final class InstanceHolder {
    static final ApplicationStateRepositoryBridgeModule_ProvideConnectedDeviceInfoFactory INSTANCE = new ApplicationStateRepositoryBridgeModule_ProvideConnectedDeviceInfoFactory();
  }
}
