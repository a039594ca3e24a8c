package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.userinterface.more.MoreScreenConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MoreScreenConfig from OptimaGenericModule.INSTANCE. The factory needs no inputs, so
 * create() returns one instance kept in InstanceHolder.
 */
public final class OptimaGenericModule_ProvideMoreScreenConfigFactory implements Factory<MoreScreenConfig> {
  @Override
  public MoreScreenConfig get() {
    return provideMoreScreenConfig();
  }

  public static OptimaGenericModule_ProvideMoreScreenConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreScreenConfig provideMoreScreenConfig() {
    // A null config from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaGenericModule.INSTANCE.provideMoreScreenConfig());
  }

  /**
   * Loaded only when create() first touches it, so the single factory is made lazily.
   */
  private static final class InstanceHolder {
    static final OptimaGenericModule_ProvideMoreScreenConfigFactory INSTANCE = new OptimaGenericModule_ProvideMoreScreenConfigFactory();
  }
}
