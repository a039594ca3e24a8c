/*
 * Assembles DeviceImpl objects by combining two sources of input. The caller passes four values
 * that describe one device: its stored record, its BluetoothDevice, an InfoCollection and a SAM
 * cache snapshot. The other nineteen collaborators come from stored providers. create() captures
 * the providers, and get() resolves every one of them on each call. newInstance() then receives
 * the caller values first and the resolved dependencies after them, and calls the DeviceImpl
 * constructor with all twenty-three arguments. Because get() needs per-device input, this class
 * does not implement Factory, and each call yields a new DeviceImpl.
 */
package com.galvemex.mobilecore.device;

import android.bluetooth.BluetoothDevice;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory;
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource;
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.connection.ConnectionFactory;
import com.galvemex.mobilecore.device.file.FileDependenciesFactory;
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory;
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory;
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.infodb.InfoCollection;
import com.galvemex.mobilecore.device.memory.MemoryDependenciesFactory;
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory;
import com.galvemex.mobilecore.device.sam.SamDependenciesFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.device.transactional.TransactionalAccessImplFactory;
import com.galvemex.mobilecore.device.transactional.TransactionalLoggerFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceImpl_Factory {
  /**
   * This provider is resolved inside get(), not at construction. Whether separate devices share
   * one CoroutineScope depends on how the provider is bound.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider;

  private final Provider<ConnectionFactory> connectionFactoryProvider;

  private final Provider<ProtocolRouterFactory> protocolRouterFactoryProvider;

  /**
   * The SAM dependencies factory and the SAM access factory are separate providers and are passed
   * as separate constructor arguments.
   */
  private final Provider<SamDependenciesFactory> samDependenciesFactoryProvider;

  private final Provider<SamAccessImplFactory> samAccessFactoryProvider;

  private final Provider<MemoryDependenciesFactory> memoryDependenciesFactoryProvider;

  private final Provider<FileDependenciesFactory> fileDependenciesFactoryProvider;

  private final Provider<HpAccessImplFactory> hpAccessFactoryProvider;

  private final Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider;

  /**
   * ApiAccessManagerFactory and ApiAccessManagerLoggerFactory are different types from the
   * ApiAccessManager_Factory and ApiAccessManagerLogger_Factory classes in this package. This
   * class only forwards whatever these providers return.
   */
  private final Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider;

  private final Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider;

  private final Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider;

  private final Provider<TransactionalAccessImplFactory> transactionalAccessImplFactoryProvider;

  private final Provider<TransactionalLoggerFactory> transactionalLoggerFactoryProvider;

  /**
   * DeviceLoggerFactory is likewise a different type from DeviceLogger_Factory, and only its
   * provider's result reaches DeviceImpl.
   */
  private final Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider;

  private final Provider<Clock> clockProvider;

  /**
   * The constructor is private, so code outside this class gets instances only through create().
   */
  private DeviceImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<SamDependenciesFactory> samDependenciesFactoryProvider,
      Provider<SamAccessImplFactory> samAccessFactoryProvider,
      Provider<MemoryDependenciesFactory> memoryDependenciesFactoryProvider,
      Provider<FileDependenciesFactory> fileDependenciesFactoryProvider,
      Provider<HpAccessImplFactory> hpAccessFactoryProvider,
      Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider,
      Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider,
      Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider,
      Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider,
      Provider<TransactionalAccessImplFactory> transactionalAccessImplFactoryProvider,
      Provider<TransactionalLoggerFactory> transactionalLoggerFactoryProvider,
      Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider, Provider<Clock> clockProvider) {
    // These assignments only store the providers and call none of them. A binding that fails
    // therefore shows up on the first get(), not when the factory is created.
    this.scopeProvider = scopeProvider;
    this.devicePersistentDataSourceProvider = devicePersistentDataSourceProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.galvemexBluetoothDeviceFactoryProvider = galvemexBluetoothDeviceFactoryProvider;
    this.connectionFactoryProvider = connectionFactoryProvider;
    this.protocolRouterFactoryProvider = protocolRouterFactoryProvider;
    this.samDependenciesFactoryProvider = samDependenciesFactoryProvider;
    this.samAccessFactoryProvider = samAccessFactoryProvider;
    this.memoryDependenciesFactoryProvider = memoryDependenciesFactoryProvider;
    this.fileDependenciesFactoryProvider = fileDependenciesFactoryProvider;
    this.hpAccessFactoryProvider = hpAccessFactoryProvider;
    this.internalHpAccessFactoryProvider = internalHpAccessFactoryProvider;
    this.apiAccessManagerFactoryProvider = apiAccessManagerFactoryProvider;
    this.apiAccessManagerLoggerFactoryProvider = apiAccessManagerLoggerFactoryProvider;
    this.fragmentationAccessManagerFactoryProvider = fragmentationAccessManagerFactoryProvider;
    this.transactionalAccessImplFactoryProvider = transactionalAccessImplFactoryProvider;
    this.transactionalLoggerFactoryProvider = transactionalLoggerFactoryProvider;
    this.deviceLoggerFactoryProvider = deviceLoggerFactoryProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Example: get(stored, device, info, snapshot) produces new DeviceImpl(stored, device, info,
   * snapshot, scope, dataSource, …, deviceLoggerFactory, clock). Positions 1 to 4 are the caller's
   * values, and positions 5 to 23 are provider results in field order.
   */
  public DeviceImpl get(StorableDevice storedDevice, BluetoothDevice bluetoothDevice, InfoCollection infoCollection,
      SamCacheSnapshot samCacheSnapshot) {
    // Java evaluates arguments left to right, so the providers are called in declaration order,
    // each exactly once per call. If one of them throws, the later providers are not queried and
    // no DeviceImpl is created.
    return newInstance(storedDevice, bluetoothDevice, infoCollection, samCacheSnapshot, scopeProvider.get(), devicePersistentDataSourceProvider.get(), infoAccessRepositoryProvider.get(), galvemexBluetoothDeviceFactoryProvider.get(), connectionFactoryProvider.get(), protocolRouterFactoryProvider.get(), samDependenciesFactoryProvider.get(), samAccessFactoryProvider.get(), memoryDependenciesFactoryProvider.get(), fileDependenciesFactoryProvider.get(), hpAccessFactoryProvider.get(), internalHpAccessFactoryProvider.get(), apiAccessManagerFactoryProvider.get(), apiAccessManagerLoggerFactoryProvider.get(), fragmentationAccessManagerFactoryProvider.get(), transactionalAccessImplFactoryProvider.get(), transactionalLoggerFactoryProvider.get(), deviceLoggerFactoryProvider.get(), clockProvider.get());
  }

  /**
   * The parameter order here, in the constructor, in get() and in newInstance() must stay aligned.
   * Adding or removing a dependency means changing all four lists and the field set together.
   */
  public static DeviceImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<DevicePersistentDataSource> devicePersistentDataSourceProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<GalvemexBluetoothDeviceFactory> galvemexBluetoothDeviceFactoryProvider,
      Provider<ConnectionFactory> connectionFactoryProvider,
      Provider<ProtocolRouterFactory> protocolRouterFactoryProvider,
      Provider<SamDependenciesFactory> samDependenciesFactoryProvider,
      Provider<SamAccessImplFactory> samAccessFactoryProvider,
      Provider<MemoryDependenciesFactory> memoryDependenciesFactoryProvider,
      Provider<FileDependenciesFactory> fileDependenciesFactoryProvider,
      Provider<HpAccessImplFactory> hpAccessFactoryProvider,
      Provider<InternalHpAccessFactory> internalHpAccessFactoryProvider,
      Provider<ApiAccessManagerFactory> apiAccessManagerFactoryProvider,
      Provider<ApiAccessManagerLoggerFactory> apiAccessManagerLoggerFactoryProvider,
      Provider<FragmentationAccessManagerFactory> fragmentationAccessManagerFactoryProvider,
      Provider<TransactionalAccessImplFactory> transactionalAccessImplFactoryProvider,
      Provider<TransactionalLoggerFactory> transactionalLoggerFactoryProvider,
      Provider<DeviceLoggerFactory> deviceLoggerFactoryProvider, Provider<Clock> clockProvider) {
    return new DeviceImpl_Factory(scopeProvider, devicePersistentDataSourceProvider, infoAccessRepositoryProvider, galvemexBluetoothDeviceFactoryProvider, connectionFactoryProvider, protocolRouterFactoryProvider, samDependenciesFactoryProvider, samAccessFactoryProvider, memoryDependenciesFactoryProvider, fileDependenciesFactoryProvider, hpAccessFactoryProvider, internalHpAccessFactoryProvider, apiAccessManagerFactoryProvider, apiAccessManagerLoggerFactoryProvider, fragmentationAccessManagerFactoryProvider, transactionalAccessImplFactoryProvider, transactionalLoggerFactoryProvider, deviceLoggerFactoryProvider, clockProvider);
  }

  /**
   * This builds a DeviceImpl from dependencies that are already resolved, without touching any
   * provider. The first four parameters are the per-device values.
   */
  public static DeviceImpl newInstance(StorableDevice storedDevice, BluetoothDevice bluetoothDevice,
      InfoCollection infoCollection, SamCacheSnapshot samCacheSnapshot, CoroutineScope scope,
      DevicePersistentDataSource devicePersistentDataSource,
      InfoAccessRepository infoAccessRepository,
      GalvemexBluetoothDeviceFactory galvemexBluetoothDeviceFactory, ConnectionFactory connectionFactory,
      ProtocolRouterFactory protocolRouterFactory, SamDependenciesFactory samDependenciesFactory,
      SamAccessImplFactory samAccessFactory,
      MemoryDependenciesFactory memoryDependenciesFactory,
      FileDependenciesFactory fileDependenciesFactory, HpAccessImplFactory hpAccessFactory,
      InternalHpAccessFactory internalHpAccessFactory,
      ApiAccessManagerFactory apiAccessManagerFactory,
      ApiAccessManagerLoggerFactory apiAccessManagerLoggerFactory,
      FragmentationAccessManagerFactory fragmentationAccessManagerFactory,
      TransactionalAccessImplFactory transactionalAccessImplFactory,
      TransactionalLoggerFactory transactionalLoggerFactory, DeviceLoggerFactory deviceLoggerFactory,
      Clock clock) {
    // The argument order must match the DeviceImpl constructor exactly. The per-device values come
    // first, then the shared collaborators, ending with the clock.
    return new DeviceImpl(storedDevice, bluetoothDevice, infoCollection, samCacheSnapshot, scope, devicePersistentDataSource, infoAccessRepository, galvemexBluetoothDeviceFactory, connectionFactory, protocolRouterFactory, samDependenciesFactory, samAccessFactory, memoryDependenciesFactory, fileDependenciesFactory, hpAccessFactory, internalHpAccessFactory, apiAccessManagerFactory, apiAccessManagerLoggerFactory, fragmentationAccessManagerFactory, transactionalAccessImplFactory, transactionalLoggerFactory, deviceLoggerFactory, clock);
  }
}
