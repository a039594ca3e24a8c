/*
 * Assembles a ProtocolRouter from three per-call values (scope, Bluetooth device and Hp max PDUs)
 * and two injected collaborators. Callers either get a factory from create and call get, which
 * fills in the protocol factories and the logger factory from their providers, or call newInstance
 * with all five values. Only the two providers are stored, so one factory can serve routers for
 * many devices.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProtocolRouter_Factory {
  /**
   * Supplies the bundle of protocol factories that each router receives.
   */
  private final Provider<ProtocolsFactories> protocolsFactoriesProvider;

  /**
   * Supplies the factory each router uses to build its own logger.
   */
  private final Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider;

  private ProtocolRouter_Factory(Provider<ProtocolsFactories> protocolsFactoriesProvider,
      Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider) {
    this.protocolsFactoriesProvider = protocolsFactoriesProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * Scope, device and HP max PDUs come from the caller; both factory dependencies are pulled from their
   * providers on each call, not cached here.
   */
  public ProtocolRouter get(CoroutineScope scope, GalvemexBluetoothDevice galvemexBluetoothDevice,
      HpMaxPdus hpMaxPdus) {
    return newInstance(scope, galvemexBluetoothDevice, hpMaxPdus, protocolsFactoriesProvider.get(), loggerFactoryProvider.get());
  }

  public static ProtocolRouter_Factory create(
      Provider<ProtocolsFactories> protocolsFactoriesProvider,
      Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider) {
    return new ProtocolRouter_Factory(protocolsFactoriesProvider, loggerFactoryProvider);
  }

  /**
   * Passes its arguments straight to the ProtocolRouter constructor with no checks of its own.
   */
  public static ProtocolRouter newInstance(CoroutineScope scope,
      GalvemexBluetoothDevice galvemexBluetoothDevice, HpMaxPdus hpMaxPdus, ProtocolsFactories protocolsFactories,
      ProtocolRouterLoggerFactory loggerFactory) {
    return new ProtocolRouter(scope, galvemexBluetoothDevice, hpMaxPdus, protocolsFactories, loggerFactory);
  }
}
