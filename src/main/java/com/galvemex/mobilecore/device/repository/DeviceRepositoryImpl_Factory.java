/*
 * Supplies DeviceRepositoryImpl instances to Dagger: each get pulls a coroutine scope, an IO
 * dispatcher, the persistent device data source, a device factory, the info-access and SAM-cache
 * repositories and a repository logger from their providers and passes them to the constructor.
 * The Bluetooth adapter is the only dependency not resolved at once; it is handed over as a Lazy,
 * so the adapter is requested from its provider only when the repository first asks for it. The
 * providers are held from construction onward and read again on each get, so whether repositories
 * share collaborators depends on what the providers return.
 */
package com.galvemex.mobilecore.device.repository;

import android.bluetooth.BluetoothAdapter;

import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.device.DeviceFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  /**
   * Every field holds a provider, not a value, and none is read until get runs.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

  /**
   * Kept as a provider so that get can wrap it in a Lazy instead of resolving it at once.
   */
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<DeviceFactory> deviceFactoryProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<SamCacheRepository> samCacheRepositoryProvider;

  private final Provider<DeviceRepositoryLogger> loggerProvider;

  private DeviceRepositoryImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeviceFactory> deviceFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<DeviceRepositoryLogger> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.devicePersistentDataSourceProvider = devicePersistentDataSourceProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.deviceFactoryProvider = deviceFactoryProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.samCacheRepositoryProvider = samCacheRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // DoubleCheck.lazy caches the first adapter it obtains, so repeated reads of the Lazy inside
    // one repository return the same BluetoothAdapter. A new Lazy is made on each get, so separate
    // repositories do not share that cache. The other providers are queried left to right before
    // the constructor runs.
    return newInstance(scopeProvider.get(), ioDispatcherProvider.get(), devicePersistentDataSourceProvider.get(), DoubleCheck.lazy(bluetoothAdapterProvider), deviceFactoryProvider.get(), infoAccessRepositoryProvider.get(), samCacheRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Creates a new factory on each call; the Bluetooth provider passed here is the one later
   * wrapped in a Lazy.
   */
  public static DeviceRepositoryImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<DeviceFactory> deviceFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<SamCacheRepository> samCacheRepositoryProvider,
      Provider<DeviceRepositoryLogger> loggerProvider) {
    return new DeviceRepositoryImpl_Factory(scopeProvider, ioDispatcherProvider, devicePersistentDataSourceProvider, bluetoothAdapterProvider, deviceFactoryProvider, infoAccessRepositoryProvider, samCacheRepositoryProvider, loggerProvider);
  }

  /**
   * Takes the Bluetooth adapter already wrapped in a Lazy, so a caller that bypasses get decides
   * how it is deferred or cached.
   */
  public static DeviceRepositoryImpl newInstance(CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, DevicePersistentDataSource devicePersistentDataSource,
      Lazy<BluetoothAdapter> bluetoothAdapter, DeviceFactory deviceFactory,
      InfoAccessRepository infoAccessRepository, SamCacheRepository samCacheRepository,
      DeviceRepositoryLogger logger) {
    return new DeviceRepositoryImpl(scope, ioDispatcher, devicePersistentDataSource, bluetoothAdapter, deviceFactory, infoAccessRepository, samCacheRepository, logger);
  }
}
