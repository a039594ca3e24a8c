/*
 * Builds BluetoothStreamingViewModel objects from three dependencies: a configuration manager, an
 * analytics logger and a ConnectionAwareStateProducer.Factory. The constructor and create only
 * store the three providers. Each get() resolves all three and passes them to newInstance, which
 * calls the view model constructor. The view model receives a factory for connection-aware state
 * producers rather than a producer itself.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothStreamingViewModel_Factory implements Factory<BluetoothStreamingViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * This provider supplies a ConnectionAwareStateProducer.Factory, not a
   * ConnectionAwareStateProducer, so building the producer is left to the view model.
   */
  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public BluetoothStreamingViewModel_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  @Override
  public BluetoothStreamingViewModel get() {
    // Each call resolves the three providers in constructor order, configuration, analytics, then
    // producer factory, and returns a new view model.
    return newInstance(configurationManagerProvider.get(), analyticsLoggerProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static BluetoothStreamingViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new BluetoothStreamingViewModel_Factory(configurationManagerProvider, analyticsLoggerProvider, connectionAwareStateProducerFactoryProvider);
  }

  /**
   * Arguments reach the constructor unchanged and in the same order, so this must change whenever
   * the view model constructor's parameter list changes.
   */
  public static BluetoothStreamingViewModel newInstance(
      ConfigurationManager configurationManager, AnalyticsLogger analyticsLogger,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new BluetoothStreamingViewModel(configurationManager, analyticsLogger, connectionAwareStateProducerFactory);
  }
}
