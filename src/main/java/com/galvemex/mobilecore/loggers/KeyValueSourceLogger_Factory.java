/*
 * Supplies a KeyValueSourceLogger to Dagger, wrapping the Logger taken from
 * mobileCoreLoggerProvider.
 */
package com.galvemex.mobilecore.loggers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KeyValueSourceLogger_Factory implements Factory<KeyValueSourceLogger> {
  private final Provider<Logger> mobileCoreLoggerProvider;

  private KeyValueSourceLogger_Factory(Provider<Logger> mobileCoreLoggerProvider) {
    this.mobileCoreLoggerProvider = mobileCoreLoggerProvider;
  }

  @Override
  public KeyValueSourceLogger get() {
    // Resolves the Logger on each call and builds a new KeyValueSourceLogger around it; reuse
    // depends on how the component scopes it.
    return newInstance(mobileCoreLoggerProvider.get());
  }

  public static KeyValueSourceLogger_Factory create(Provider<Logger> mobileCoreLoggerProvider) {
    return new KeyValueSourceLogger_Factory(mobileCoreLoggerProvider);
  }

  /**
   * Can be called directly with a Logger when no provider is at hand.
   */
  public static KeyValueSourceLogger newInstance(Logger mobileCoreLogger) {
    return new KeyValueSourceLogger(mobileCoreLogger);
  }
}
