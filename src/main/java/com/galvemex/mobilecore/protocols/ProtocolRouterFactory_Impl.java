/*
 * Implements ProtocolRouterFactory by forwarding the scope, the Bluetooth device and the HpMaxPdus
 * to ProtocolRouter_Factory, in that order. Each static method wraps one new instance in a
 * provider that returns that instance each time; the two differ only in the provider type
 * declared.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProtocolRouterFactory_Impl implements ProtocolRouterFactory {
  private final ProtocolRouter_Factory delegateFactory;

  /**
   * Package-private; other packages reach it through the static methods.
   */
  ProtocolRouterFactory_Impl(ProtocolRouter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProtocolRouter create(CoroutineScope scope, GalvemexBluetoothDevice galvemexBluetoothDevice, HpMaxPdus hpMaxPdus) {
    return delegateFactory.get(scope, galvemexBluetoothDevice, hpMaxPdus);
  }

  public static Provider<ProtocolRouterFactory> create(ProtocolRouter_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProtocolRouterFactory> createFactoryProvider(
      ProtocolRouter_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterFactory_Impl(delegateFactory));
  }
}
