/*
 * Supplies GalvemexPairingHandler instances to the graph from a Context provider and a
 * PairingLogger provider. get reads both and forwards them to newInstance, which calls the
 * constructor and can also be used directly with explicit values.
 */
package com.galvemex.mobilecore.bluetooth.pairing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalvemexPairingHandler_Factory implements Factory<GalvemexPairingHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PairingLogger> loggerProvider;

  private GalvemexPairingHandler_Factory(Provider<Context> contextProvider,
      Provider<PairingLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GalvemexPairingHandler get() {
    // Both providers are asked on every get, so two handlers share a context or logger only if
    // those bindings return the same object.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static GalvemexPairingHandler_Factory create(Provider<Context> contextProvider,
      Provider<PairingLogger> loggerProvider) {
    return new GalvemexPairingHandler_Factory(contextProvider, loggerProvider);
  }

  public static GalvemexPairingHandler newInstance(Context context, PairingLogger logger) {
    return new GalvemexPairingHandler(context, logger);
  }
}
