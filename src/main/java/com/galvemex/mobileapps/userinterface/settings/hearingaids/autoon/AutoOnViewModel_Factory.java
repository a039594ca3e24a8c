/*
 * Produces AutoOnViewModel instances for Dagger from a ConfigurationManager provider and a
 * provider of ConnectionAwareStateProducer.Factory. The providers are only stored by the
 * constructor and create. get resolves both and passes them to newInstance. newInstance calls the
 * view model constructor with new, so every get returns a new object.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoOnViewModel_Factory implements Factory<AutoOnViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public AutoOnViewModel_Factory(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  @Override
  public AutoOnViewModel get() {
    // Arguments follow the view model constructor's order. The second is a factory for
    // connection-aware state producers, not a producer instance.
    return newInstance(configurationManagerProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static AutoOnViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new AutoOnViewModel_Factory(configurationManagerProvider, connectionAwareStateProducerFactoryProvider);
  }

  // Builds the view model for callers that already hold both dependencies and need no providers.
  public static AutoOnViewModel newInstance(ConfigurationManager configurationManager,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new AutoOnViewModel(configurationManager, connectionAwareStateProducerFactory);
  }
}
