/*
 * Builds GattDevice objects by merging three caller values (coroutine scope, platform
 * BluetoothDevice and BluetoothLogger) with five provided ones: context, MobileCoreLib,
 * BluetoothManager, Clock and a WatchGattCallbackFactory. get interleaves the two groups in the
 * exact order the GattDevice constructor takes them, so caller and provided arguments are not
 * simply grouped at the front or back. create only stores providers, and newInstance skips them
 * and calls the constructor with explicit values.
 */
package com.galvemex.mobilecore.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.galvemex.mobilecore.MobileCoreLib;
import com.galvemex.mobilecore.bluetooth.BluetoothLogger;
import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GattDevice_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MobileCoreLib> mobileCoreLibProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Supplies a WatchGattCallbackFactory rather than a callback instance, so GattDevice receives
   * only the factory.
   */
  private final Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider;

  private GattDevice_Factory(Provider<Context> contextProvider,
      Provider<MobileCoreLib> mobileCoreLibProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<Clock> clockProvider,
      Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider) {
    this.contextProvider = contextProvider;
    this.mobileCoreLibProvider = mobileCoreLibProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.clockProvider = clockProvider;
    this.watchGattCallbackFactoryProvider = watchGattCallbackFactoryProvider;
  }

  public GattDevice get(CoroutineScope scope, BluetoothDevice originalBluetoothDevice,
      BluetoothLogger logger) {
    // Order is scope, device, context, library, manager, logger, clock, callback factory. The
    // caller's logger sits between two provided values, so any change to the constructor's
    // parameter order must be matched in both get and newInstance.
    return newInstance(scope, originalBluetoothDevice, contextProvider.get(), mobileCoreLibProvider.get(), bluetoothManagerProvider.get(), logger, clockProvider.get(), watchGattCallbackFactoryProvider.get());
  }

  public static GattDevice_Factory create(Provider<Context> contextProvider,
      Provider<MobileCoreLib> mobileCoreLibProvider,
      Provider<BluetoothManager> bluetoothManagerProvider, Provider<Clock> clockProvider,
      Provider<WatchGattCallbackFactory> watchGattCallbackFactoryProvider) {
    return new GattDevice_Factory(contextProvider, mobileCoreLibProvider, bluetoothManagerProvider, clockProvider, watchGattCallbackFactoryProvider);
  }

  public static GattDevice newInstance(CoroutineScope scope, BluetoothDevice originalBluetoothDevice,
      Context context, MobileCoreLib mobileCoreLib, BluetoothManager bluetoothManager,
      BluetoothLogger logger, Clock clock,
      WatchGattCallbackFactory watchGattCallbackFactory) {
    return new GattDevice(scope, originalBluetoothDevice, context, mobileCoreLib, bluetoothManager, logger, clock, watchGattCallbackFactory);
  }
}
