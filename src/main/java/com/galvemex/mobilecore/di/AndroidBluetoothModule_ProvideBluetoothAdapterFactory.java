/*
 * Supplies the BluetoothAdapter binding. get resolves a BluetoothManager from its provider and
 * passes it to AndroidBluetoothModule.provideBluetoothAdapter. The static provideBluetoothAdapter
 * lets a caller invoke the module method directly with a manager it already holds.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidBluetoothModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final AndroidBluetoothModule module;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private AndroidBluetoothModule_ProvideBluetoothAdapterFactory(AndroidBluetoothModule module,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.module = module;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    // A manager is requested on every get, and this class caches neither the manager nor the
    // adapter.
    return provideBluetoothAdapter(module, bluetoothManagerProvider.get());
  }

  public static AndroidBluetoothModule_ProvideBluetoothAdapterFactory create(
      AndroidBluetoothModule module, Provider<BluetoothManager> bluetoothManagerProvider) {
    return new AndroidBluetoothModule_ProvideBluetoothAdapterFactory(module, bluetoothManagerProvider);
  }

  public static BluetoothAdapter provideBluetoothAdapter(AndroidBluetoothModule instance,
      BluetoothManager bluetoothManager) {
    // The module's result is returned as is, with no non-null check, so a null adapter reaches the
    // caller.
    return instance.provideBluetoothAdapter(bluetoothManager);
  }
}
