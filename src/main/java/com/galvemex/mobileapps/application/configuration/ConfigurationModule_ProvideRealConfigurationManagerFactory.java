/*
 * Dagger factory for the real ConfigurationManager: get() resolves the real service manager
 * provider and passes it to ConfigurationModule.INSTANCE.provideRealConfigurationManager,
 * returning the module's result after a null check.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvideRealConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realServiceManagerProvider;

  private ConfigurationModule_ProvideRealConfigurationManagerFactory(Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realServiceManagerProvider) {
    this.realServiceManagerProvider = realServiceManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Nothing is cached; every get() resolves the provider and calls the module again.
    return provideRealConfigurationManager(realServiceManagerProvider.get());
  }

  public static ConfigurationModule_ProvideRealConfigurationManagerFactory create(Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realServiceManagerProvider) {
    return new ConfigurationModule_ProvideRealConfigurationManagerFactory(realServiceManagerProvider);
  }

  public static ConfigurationManager provideRealConfigurationManager(ServiceManager<ConfigurationProperties, ConfigurationActions> realServiceManager) {
    // A null from the module method becomes a NullPointerException here, rather than a null
    // dependency further on.
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideRealConfigurationManager(realServiceManager));
  }
}
