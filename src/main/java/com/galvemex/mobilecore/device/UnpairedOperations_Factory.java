/*
 * Builds UnpairedOperations objects for one Bluetooth device and its SerialNumber. Five stored
 * providers add a CoroutineScope, a PairingService, a SamRequestPayloadCreator, a
 * ProtocolRouterFactory and a GalvemexBluetoothDeviceFactory. create() captures the providers.
 * get() resolves them on every call and passes them, after the two caller values, to
 * newInstance(), which invokes the constructor. Because get() takes per-device input, this class
 * does not implement Factory.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.pairing.PairingService;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UnpairedOperations_Factory {
  /**
   * No provider is called when the factory is constructed, so each UnpairedOperations receives
   * whatever the providers return at the time get() runs.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  private final Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

  private final Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

  /**
   * The constructor is private, so instances come only through create().
   */
  private UnpairedOperations_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<SamRequestPayloadCreator> payloadCreatorProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider) {
    this.scopeProvider = scopeProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.payloadCreatorProvider = payloadCreatorProvider;
    this.protocolRouterFactoryProvider = protocolRouterFactoryProvider;
    this.galvemexBluetoothDeviceFactoryProvider = galvemexBluetoothDeviceFactoryProvider;
  }

  /**
   * Example: get(device, serial) calls each of the five providers once, in field order. It returns
   * new UnpairedOperations(device, serial, scope, pairingService, payloadCreator, routerFactory,
   * deviceFactory), and this class caches nothing between calls.
   */
  public UnpairedOperations get(BluetoothDevice bluetoothDevice, SerialNumber serialNumber) {
    return newInstance(bluetoothDevice, serialNumber, scopeProvider.get(), pairingServiceProvider.get(), payloadCreatorProvider.get(), protocolRouterFactoryProvider.get(), galvemexBluetoothDeviceFactoryProvider.get());
  }

  public static UnpairedOperations_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<SamRequestPayloadCreator> payloadCreatorProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider) {
    return new UnpairedOperations_Factory(scopeProvider, pairingServiceProvider, payloadCreatorProvider, protocolRouterFactoryProvider, galvemexBluetoothDeviceFactoryProvider);
  }

  public static UnpairedOperations newInstance(BluetoothDevice bluetoothDevice,
      SerialNumber serialNumber, CoroutineScope scope, PairingService pairingService,
      SamRequestPayloadCreator payloadCreator, ProtocolRouterFactory protocolRouterFactory,
      GalvemexBluetoothDeviceFactory galvemexBluetoothDeviceFactory) {
    // The seven arguments must follow the constructor's order, with the caller-supplied device and
    // serial number first.
    return new UnpairedOperations(bluetoothDevice, serialNumber, scope, pairingService, payloadCreator, protocolRouterFactory, galvemexBluetoothDeviceFactory);
  }
}
