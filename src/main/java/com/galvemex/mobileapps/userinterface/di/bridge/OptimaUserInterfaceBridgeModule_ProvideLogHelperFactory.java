/*
 * Supplies RemoteControlValueUpdateLogHelper from the OptimaUserInterfaceBridgeModule singleton
 * through the module method provideLogHelper, using a stateless shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideLogHelperFactory implements Factory<RemoteControlValueUpdateLogHelper> {
  @Override
  public RemoteControlValueUpdateLogHelper get() {
    // Takes the same path as a direct provideLogHelper() call, so both get the null check.
    return provideLogHelper();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideLogHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteControlValueUpdateLogHelper provideLogHelper() {
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideLogHelper());
  }

  /**
   * Initialized once, on the first create(), so all callers share this factory.
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideLogHelperFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideLogHelperFactory();
  }
}
