package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.userinterface.support.SupportButtonConfig;
import com.galvemex.mobileapps.userinterface.support.SupportButtonConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a SupportButtonConfigImpl.Factory into the SupportButtonConfig interface through
 * OptimaGenericModule.INSTANCE.provideSupportButtonConfig. The module is reached through its
 * static INSTANCE, so the factory stores only the provider of its input. get() resolves that
 * provider and hands the result to the static method, which null-checks the return value.
 */
public final class OptimaGenericModule_ProvideSupportButtonConfigFactory implements Factory<SupportButtonConfig> {
  /**
   * Queried on every get(); whether it returns a fresh object depends on the provider given to
   * create.
   */
  private final Provider<SupportButtonConfigImpl.Factory> configFactoryProvider;

  public OptimaGenericModule_ProvideSupportButtonConfigFactory(
      Provider<SupportButtonConfigImpl.Factory> configFactoryProvider) {
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public SupportButtonConfig get() {
    // The config factory is resolved before the module call because the module needs it as its
    // argument.
    return provideSupportButtonConfig(configFactoryProvider.get());
  }

  public static OptimaGenericModule_ProvideSupportButtonConfigFactory create(
      Provider<SupportButtonConfigImpl.Factory> configFactoryProvider) {
    return new OptimaGenericModule_ProvideSupportButtonConfigFactory(configFactoryProvider);
  }

  public static SupportButtonConfig provideSupportButtonConfig(
      SupportButtonConfigImpl.Factory configFactory) {
    // Throws NullPointerException if the module returns null instead of a config.
    return Preconditions.checkNotNullFromProvides(OptimaGenericModule.INSTANCE.provideSupportButtonConfig(configFactory));
  }
}
