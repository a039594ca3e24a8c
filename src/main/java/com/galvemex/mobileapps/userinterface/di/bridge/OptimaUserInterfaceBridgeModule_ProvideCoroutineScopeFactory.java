package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a CoroutineScopeProvider rather than a scope itself, despite the method name.
 */
public final class OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScopeProvider> {
  @Override
  public CoroutineScopeProvider get() {
    return provideCoroutineScope();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScopeProvider provideCoroutineScope() {
    // Nothing is cached here, so each call asks the module. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideCoroutineScope());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeFactory();
  }
}
