/*
 * Builds a Frog for one Bluetooth device and coroutine scope. It combines those per-call values
 * with three injected ones: an initial credit count, a resettable timeout for transmit credits,
 * and a FrogLoggerFactory. get reads all three providers on every call, so each Frog gets the
 * values current at that moment. newInstance takes them directly.
 */
package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.utils.ResettableTimeout;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Frog_Factory {
  private final Provider<Integer> initialCreditsProvider;

  /**
   * Whether each Frog gets a fresh timeout or a shared one depends on how this provider is bound.
   */
  private final Provider<ResettableTimeout> txCreditsResettableTimeoutProvider;

  private final Provider<FrogLoggerFactory> frogLoggerFactoryProvider;

  private Frog_Factory(Provider<Integer> initialCreditsProvider,
      Provider<ResettableTimeout> txCreditsResettableTimeoutProvider,
      Provider<FrogLoggerFactory> frogLoggerFactoryProvider) {
    this.initialCreditsProvider = initialCreditsProvider;
    this.txCreditsResettableTimeoutProvider = txCreditsResettableTimeoutProvider;
    this.frogLoggerFactoryProvider = frogLoggerFactoryProvider;
  }

  public Frog get(CoroutineScope scope, GalvemexBluetoothDevice device) {
    // The Integer from initialCreditsProvider is auto-unboxed to int here, so a null value throws
    // NullPointerException.
    return newInstance(scope, device, initialCreditsProvider.get(), txCreditsResettableTimeoutProvider.get(), frogLoggerFactoryProvider.get());
  }

  public static Frog_Factory create(Provider<Integer> initialCreditsProvider,
      Provider<ResettableTimeout> txCreditsResettableTimeoutProvider,
      Provider<FrogLoggerFactory> frogLoggerFactoryProvider) {
    return new Frog_Factory(initialCreditsProvider, txCreditsResettableTimeoutProvider, frogLoggerFactoryProvider);
  }

  public static Frog newInstance(CoroutineScope scope, GalvemexBluetoothDevice device,
      int initialCredits, ResettableTimeout txCreditsResettableTimeout,
      FrogLoggerFactory frogLoggerFactory) {
    return new Frog(scope, device, initialCredits, txCreditsResettableTimeout, frogLoggerFactory);
  }
}
