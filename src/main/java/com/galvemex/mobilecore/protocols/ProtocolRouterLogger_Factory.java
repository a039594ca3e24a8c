/*
 * Makes a ProtocolRouterLogger for a given device id, paired with a Logger taken from an injected
 * provider. newInstance lets a caller pass both values directly instead.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Provider;

public final class ProtocolRouterLogger_Factory {
  private final Provider<Logger> loggerProvider;

  private ProtocolRouterLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public ProtocolRouterLogger get(final String deviceId) {
    // The provider is called on every get, so each logger gets whatever Logger the provider
    // returns at that moment.
    return newInstance(deviceId, loggerProvider.get());
  }

  public static ProtocolRouterLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ProtocolRouterLogger_Factory(loggerProvider);
  }

  public static ProtocolRouterLogger newInstance(String deviceId, Logger logger) {
    return new ProtocolRouterLogger(deviceId, logger);
  }
}
