/*
 * Hands out the AssetManager from the AndroidBridgeModule singleton. It takes no inputs, so one
 * shared factory instance serves every create().
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidBridgeModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  @Override
  public AssetManager get() {
    return provideAssetManager();
  }

  public static AndroidBridgeModule_ProvideAssetManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssetManager provideAssetManager() {
    return Preconditions.checkNotNullFromProvides(AndroidBridgeModule.INSTANCE.provideAssetManager());
  }

  /**
   * The holder class is initialized once, on first access, so INSTANCE is built lazily and every
   * create() returns the same object.
   */
  private static final class InstanceHolder {
    static final AndroidBridgeModule_ProvideAssetManagerFactory INSTANCE = new AndroidBridgeModule_ProvideAssetManagerFactory();
  }
}
