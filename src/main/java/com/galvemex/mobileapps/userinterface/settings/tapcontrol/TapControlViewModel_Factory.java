/*
 * Supplies TapControlViewModel instances for Dagger from providers of an AnalyticsLogger, an
 * Android Context, a ConfigurationManager and a ConnectionAwareStateProducer.Factory. The
 * providers are stored untouched at construction. get resolves them, and newInstance passes the
 * values straight to the view model constructor, so every get builds a separate view model.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternalInJava"
})
public final class TapControlViewModel_Factory implements Factory<TapControlViewModel> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  // Holds a provider of the nested Factory type, not of ConnectionAwareStateProducer itself, so
  // the view model receives that factory object.
  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public TapControlViewModel_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.contextProvider = contextProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  // Resolves the four providers in parameter order, left to right, each time it is called.
  @Override
  public TapControlViewModel get() {
    return newInstance(analyticsLoggerProvider.get(), contextProvider.get(), configurationManagerProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static TapControlViewModel_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new TapControlViewModel_Factory(analyticsLoggerProvider, contextProvider, configurationManagerProvider, connectionAwareStateProducerFactoryProvider);
  }

  // Direct construction path with already resolved values. The Context argument is whatever the
  // caller passes, and the parameter order must match the TapControlViewModel constructor.
  public static TapControlViewModel newInstance(AnalyticsLogger analyticsLogger, Context context,
      ConfigurationManager configurationManager,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new TapControlViewModel(analyticsLogger, context, configurationManager, connectionAwareStateProducerFactory);
  }
}
