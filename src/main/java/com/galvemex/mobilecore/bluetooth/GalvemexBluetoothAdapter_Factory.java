/*
 * Builds GalvemexBluetoothAdapter instances from three stored providers. create only keeps the
 * providers, get pulls one value from each and forwards them to newInstance, and newInstance calls
 * the constructor directly, so it can also be used with explicit values and no providers.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Lets the graph supply a GalvemexBluetoothAdapter wherever one is injected, with context, adapter
 * and scope all coming from providers.
 */
public final class GalvemexBluetoothAdapter_Factory implements Factory<GalvemexBluetoothAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private GalvemexBluetoothAdapter_Factory(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public GalvemexBluetoothAdapter get() {
    // Providers are read in constructor order (context, adapter, scope), and all three are asked
    // again on each get, so two adapters share a value only if that binding returns the same
    // object.
    return newInstance(contextProvider.get(), adapterProvider.get(), scopeProvider.get());
  }

  public static GalvemexBluetoothAdapter_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider, Provider<CoroutineScope> scopeProvider) {
    return new GalvemexBluetoothAdapter_Factory(contextProvider, adapterProvider, scopeProvider);
  }

  public static GalvemexBluetoothAdapter newInstance(Context context, BluetoothAdapter adapter,
      CoroutineScope scope) {
    return new GalvemexBluetoothAdapter(context, adapter, scope);
  }
}
