/*
 * Builds a DiscoveryLogger for Dagger from a Logger and a Clock, each drawn from its own provider
 * whenever get runs.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiscoveryLogger_Factory implements Factory<DiscoveryLogger> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  private DiscoveryLogger_Factory(Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DiscoveryLogger get() {
    // A new DiscoveryLogger is constructed on every call; any single-instance behavior has to come
    // from how the component scopes it.
    return newInstance(loggerProvider.get(), clockProvider.get());
  }

  public static DiscoveryLogger_Factory create(Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    return new DiscoveryLogger_Factory(loggerProvider, clockProvider);
  }

  /**
   * Takes the dependencies directly, so the logger can be built without any provider.
   */
  public static DiscoveryLogger newInstance(Logger logger, Clock clock) {
    return new DiscoveryLogger(logger, clock);
  }
}
