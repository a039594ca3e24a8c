/*
 * Supplies the CoroutineScopeProvider that OptimaUserInterfaceBridgeModule provides to Dagger. get
 * and the static provideCoroutineScopeProvider both defer to the module's INSTANCE, and create
 * returns one shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeProviderFactory implements Factory<CoroutineScopeProvider> {
  @Override
  public CoroutineScopeProvider get() {
    return provideCoroutineScopeProvider();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScopeProvider provideCoroutineScopeProvider() {
    // Nothing is cached here, so each call asks the module. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideCoroutineScopeProvider());
  }

  /**
   * The holder class is loaded on the first create call, which builds the single factory instance
   * lazily without locking.
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeProviderFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideCoroutineScopeProviderFactory();
  }
}
