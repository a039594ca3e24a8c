/*
 * Dagger factory for the default ConfigurationManager, built from a switching service manager
 * factory, a real-configuration service manager and a demo one. get() resolves all three providers
 * and hands the values to ConfigurationModule.INSTANCE.provideDefaultConfigurationManager, which
 * decides how they are combined. A null result from that module method throws a
 * NullPointerException here instead of being injected.
 */
package com.galvemex.mobileapps.application.configuration;

import com.galvemex.mobileapps.application.services.ServiceManager;
import com.galvemex.mobileapps.application.services.SwitchingServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvideDefaultConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final Provider<SwitchingServiceManager.Factory<ConfigurationProperties, ConfigurationActions>> switchingServiceManagerFactoryProvider;

  private final Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realConfigurationServiceManagerProvider;

  /**
   * The real and demo providers share one type, so only parameter and field order keep them apart;
   * swapping the arguments to create() would still compile.
   */
  private final Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoConfigurationServiceManagerProvider;

  private ConfigurationModule_ProvideDefaultConfigurationManagerFactory(Provider<SwitchingServiceManager.Factory<ConfigurationProperties, ConfigurationActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realConfigurationServiceManagerProvider, Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoConfigurationServiceManagerProvider) {
    this.switchingServiceManagerFactoryProvider = switchingServiceManagerFactoryProvider;
    this.realConfigurationServiceManagerProvider = realConfigurationServiceManagerProvider;
    this.demoConfigurationServiceManagerProvider = demoConfigurationServiceManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Each call resolves all three providers again and asks the module once more. This class
    // caches nothing, so whether instances are reused depends on how the providers are scoped.
    return provideDefaultConfigurationManager(switchingServiceManagerFactoryProvider.get(), realConfigurationServiceManagerProvider.get(), demoConfigurationServiceManagerProvider.get());
  }

  public static ConfigurationModule_ProvideDefaultConfigurationManagerFactory create(Provider<SwitchingServiceManager.Factory<ConfigurationProperties, ConfigurationActions>> switchingServiceManagerFactoryProvider, Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> realConfigurationServiceManagerProvider, Provider<ServiceManager<ConfigurationProperties, ConfigurationActions>> demoConfigurationServiceManagerProvider) {
    // The constructor is private, so this is how other code obtains the factory.
    return new ConfigurationModule_ProvideDefaultConfigurationManagerFactory(switchingServiceManagerFactoryProvider, realConfigurationServiceManagerProvider, demoConfigurationServiceManagerProvider);
  }

  /**
   * Static, so a caller that already holds the three values can get the null-checked module result
   * without going through providers.
   */
  public static ConfigurationManager provideDefaultConfigurationManager(SwitchingServiceManager.Factory<ConfigurationProperties, ConfigurationActions> switchingServiceManagerFactory, ServiceManager<ConfigurationProperties, ConfigurationActions> realConfigurationServiceManager, ServiceManager<ConfigurationProperties, ConfigurationActions> demoConfigurationServiceManager) {
    return Preconditions.checkNotNullFromProvides(ConfigurationModule.INSTANCE.provideDefaultConfigurationManager(switchingServiceManagerFactory, realConfigurationServiceManager, demoConfigurationServiceManager));
  }
}
