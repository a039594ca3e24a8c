/*
 * Supplies the BluetoothManager binding by passing a Context from its provider to
 * AndroidBluetoothModule.provideBluetoothManager. The static method allows a direct call with a
 * known Context.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidBluetoothModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final AndroidBluetoothModule module;

  private final Provider<Context> contextProvider;

  private AndroidBluetoothModule_ProvideBluetoothManagerFactory(AndroidBluetoothModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    // The Context is fetched again on each get, so any caching of the manager has to happen
    // outside this class.
    return provideBluetoothManager(module, contextProvider.get());
  }

  public static AndroidBluetoothModule_ProvideBluetoothManagerFactory create(
      AndroidBluetoothModule module, Provider<Context> contextProvider) {
    return new AndroidBluetoothModule_ProvideBluetoothManagerFactory(module, contextProvider);
  }

  public static BluetoothManager provideBluetoothManager(AndroidBluetoothModule instance,
      Context context) {
    // The module's result is returned unchecked, so a null manager passes through to the caller.
    return instance.provideBluetoothManager(context);
  }
}
