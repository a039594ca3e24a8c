/*
 * Supplies the PairingLogger binding by passing a Logger from its provider to
 * LoggerModule.providePairingLogger, which receives it as superLogger. A null result is rejected.
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggerModule_ProvidePairingLoggerFactory implements Factory<PairingLogger> {
  private final LoggerModule module;

  private final Provider<Logger> loggerProvider;

  private LoggerModule_ProvidePairingLoggerFactory(LoggerModule module,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PairingLogger get() {
    // A Logger is fetched on every get, and the module is called again each time.
    return providePairingLogger(module, loggerProvider.get());
  }

  public static LoggerModule_ProvidePairingLoggerFactory create(LoggerModule module,
      Provider<Logger> loggerProvider) {
    return new LoggerModule_ProvidePairingLoggerFactory(module, loggerProvider);
  }

  public static PairingLogger providePairingLogger(LoggerModule instance, Logger superLogger) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePairingLogger(superLogger));
  }
}
