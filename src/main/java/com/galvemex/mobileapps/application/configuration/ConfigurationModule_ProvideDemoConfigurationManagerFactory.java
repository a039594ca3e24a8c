/*
 * Dagger factory for the demo ConfigurationManager: get() resolves the demo service manager
 * provider and passes it to ConfigurationModule.INSTANCE.provideDemoConfigurationManager, whose
 * result is checked for null.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.application.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvideDemoConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoServiceManagerProvider;

  private ConfigurationModule_ProvideDemoConfigurationManagerFactory(Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoServiceManagerProvider) {
    this.demoServiceManagerProvider = demoServiceManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // The provider is resolved on every call, so each get() asks the module again; nothing is kept
    // between calls.
    return provideDemoConfigurationManager(demoServiceManagerProvider.get());
  }

  public static ConfigurationModule_ProvideDemoConfigurationManagerFactory create(Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoServiceManagerProvider) {
    return new ConfigurationModule_ProvideDemoConfigurationManagerFactory(demoServiceManagerProvider);
  }

  public static ConfigurationManager provideDemoConfigurationManager(ServiceManager<ConfigurationProperties, ConfigurationActions> demoServiceManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideDemoConfigurationManager(demoServiceManager));
  }
}
