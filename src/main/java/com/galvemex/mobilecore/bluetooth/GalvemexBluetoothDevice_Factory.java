/*
 * Assembles a GalvemexBluetoothDevice from three caller values (scope, platform device and device
 * id) and three provided ones: the adapter, the GATT device factory and the logger factory. It
 * does not implement Factory, because get needs arguments that no provider can supply. create
 * stores the providers, get resolves them per call, and newInstance calls the constructor with
 * explicit values.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GalvemexBluetoothDevice_Factory {
  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<GattDeviceFactory> gattDeviceFactoryProvider;

  /**
   * Supplies a BluetoothLoggerFactory, not a logger, so each device receives the factory rather
   * than a ready-made logger.
   */
  private final Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider;

  private GalvemexBluetoothDevice_Factory(Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<GattDeviceFactory> gattDeviceFactoryProvider,
      Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider) {
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.gattDeviceFactoryProvider = gattDeviceFactoryProvider;
    this.bluetoothLoggerFactoryProvider = bluetoothLoggerFactoryProvider;
  }

  /**
   * Caller values come first and provided ones after, the same order newInstance and the
   * GalvemexBluetoothDevice constructor use.
   */
  public GalvemexBluetoothDevice get(CoroutineScope scope, BluetoothDevice bluetoothDevice,
      String deviceId) {
    // All three providers are read again on every call, so each device gets whatever adapter and
    // factories those bindings yield at that moment.
    return newInstance(scope, bluetoothDevice, deviceId, galvemexBluetoothAdapterProvider.get(), gattDeviceFactoryProvider.get(), bluetoothLoggerFactoryProvider.get());
  }

  public static GalvemexBluetoothDevice_Factory create(
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<GattDeviceFactory> gattDeviceFactoryProvider,
      Provider<BluetoothLoggerFactory> bluetoothLoggerFactoryProvider) {
    return new GalvemexBluetoothDevice_Factory(galvemexBluetoothAdapterProvider, gattDeviceFactoryProvider, bluetoothLoggerFactoryProvider);
  }

  public static GalvemexBluetoothDevice newInstance(CoroutineScope scope,
      BluetoothDevice bluetoothDevice, String deviceId, GalvemexBluetoothAdapter galvemexBluetoothAdapter,
      GattDeviceFactory gattDeviceFactory, BluetoothLoggerFactory bluetoothLoggerFactory) {
    return new GalvemexBluetoothDevice(scope, bluetoothDevice, deviceId, galvemexBluetoothAdapter, gattDeviceFactory, bluetoothLoggerFactory);
  }
}
