/*
 * Supplies the platform's SequentialDispatchQueueFactory to the dependency graph by delegating to
 * the bridge module's shared INSTANCE. create() hands out one stateless factory object, and each
 * get() calls the module method again.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvideSequentialDispatchQueueFactoryFactory implements Factory<SequentialDispatchQueueFactory> {
  @Override
  public SequentialDispatchQueueFactory get() {
    return provideSequentialDispatchQueueFactory();
  }

  public static PlatformAbstractionBridgeModule_ProvideSequentialDispatchQueueFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SequentialDispatchQueueFactory provideSequentialDispatchQueueFactory() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.provideSequentialDispatchQueueFactory());
  }

  private static final class InstanceHolder {
    static final PlatformAbstractionBridgeModule_ProvideSequentialDispatchQueueFactoryFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvideSequentialDispatchQueueFactoryFactory();
  }
}
