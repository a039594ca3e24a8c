/*
 * Produces WideBandViewModel instances for Dagger from a ConfigurationManager provider and a
 * provider of ConnectionAwareStateProducer.Factory. Both providers are only stored by the
 * constructor and create. get resolves them at call time and forwards them to newInstance, which
 * calls the view model constructor with new, so each get yields a distinct view model.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband;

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
public final class WideBandViewModel_Factory implements Factory<WideBandViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public WideBandViewModel_Factory(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  @Override
  public WideBandViewModel get() {
    // Providers are resolved in constructor order. A null provider passed at construction surfaces
    // here as a NullPointerException.
    return newInstance(configurationManagerProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static WideBandViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new WideBandViewModel_Factory(configurationManagerProvider, connectionAwareStateProducerFactoryProvider);
  }

  // Lets a caller holding both dependencies build the view model without going through providers.
  public static WideBandViewModel newInstance(ConfigurationManager configurationManager,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new WideBandViewModel(configurationManager, connectionAwareStateProducerFactory);
  }
}
