/*
 * Provides KeyValueStore by asking the bridge module's INSTANCE on each get(). The static method
 * lets callers skip the factory object entirely.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvidesKeyValueStoreFactory implements Factory<KeyValueStore> {
  @Override
  public KeyValueStore get() {
    return providesKeyValueStore();
  }

  public static PlatformAbstractionBridgeModule_ProvidesKeyValueStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyValueStore providesKeyValueStore() {
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.providesKeyValueStore());
  }

  private static final class InstanceHolder {
    /**
     * A lazily created singleton: it is initialized on the first create() call, exactly once,
     * under JVM class-initialization rules.
     */
    static final PlatformAbstractionBridgeModule_ProvidesKeyValueStoreFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvidesKeyValueStoreFactory();
  }
}
