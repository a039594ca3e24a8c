/*
 * Builds ConnectionImpl objects from values known only when a connection is made, plus
 * collaborators drawn from injected providers. get accepts ten arguments from the caller, pulls
 * the nine remaining dependencies from its providers, and passes all nineteen through newInstance
 * to the ConnectionImpl constructor. The constructor is private, so create is the way to obtain a
 * factory. newInstance builds a ConnectionImpl directly from ready-made objects without any
 * providers. The factory holds only the providers and keeps no connection state, so one factory
 * can serve any number of connections.
 */
package com.galvemex.mobilecore.device.connection;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory;
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory;
import com.galvemex.mobilecore.device.file.FileDependencies;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamDependencies;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.RequiredPermissionsChecker;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ConnectionImpl_Factory {
  /**
   * There are nine providers, one for each constructor dependency the caller does not pass. Each
   * is queried on every get call rather than once here, so whether connections share an instance
   * depends on how each provider is bound.
   */
  private final Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

  private final Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider;

  private final Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider;

  private final Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider;

  private final Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until the first
   * get.
   */
  private ConnectionImpl_Factory(Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider,
      Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider,
      Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider,
      Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider) {
    this.galvemexPairingHandlerProvider = galvemexPairingHandlerProvider;
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.bimodalDeviceBlockingProvider = bimodalDeviceBlockingProvider;
    this.connectionLoggerFactoryProvider = connectionLoggerFactoryProvider;
    this.readDescriptorConnectionOperationFactoryProvider = readDescriptorConnectionOperationFactoryProvider;
    this.setConnectionOptionsOperationFactoryProvider = setConnectionOptionsOperationFactoryProvider;
    this.samInitializationOperationFactoryProvider = samInitializationOperationFactoryProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.requiredPermissionsCheckerProvider = requiredPermissionsCheckerProvider;
  }

  /**
   * The parameter order here differs from ConnectionFactory.create, which reorders its arguments
   * before calling this method.
   */
  public ConnectionImpl get(CoroutineScope scope, DeviceImpl device,
      MutableStateFlow<Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      GalvemexBluetoothDevice galvemexBluetoothDevice, ProtocolRouter protocolRouter,
      SamDependencies samDependencies, ApiAccessManager apiAccessManager,
      FileDependencies fileDependencies, Telemetry telemetry) {
    // The provider calls run left to right in argument order, from the pairing handler to the
    // permissions checker, and each runs once per call. Telemetry comes from the caller but sits
    // between the adapter and the bimodal blocking dependency, because the order follows the
    // constructor's parameters rather than grouping the caller's values together.
    return newInstance(scope, device, connectionState, supportedObjects, galvemexBluetoothDevice, protocolRouter, samDependencies, apiAccessManager, fileDependencies, galvemexPairingHandlerProvider.get(), galvemexBluetoothAdapterProvider.get(), telemetry, bimodalDeviceBlockingProvider.get(), connectionLoggerFactoryProvider.get(), readDescriptorConnectionOperationFactoryProvider.get(), setConnectionOptionsOperationFactoryProvider.get(), samInitializationOperationFactoryProvider.get(), infoAccessRepositoryProvider.get(), requiredPermissionsCheckerProvider.get());
  }

  /**
   * Takes the same nine providers as the constructor, in the same order. Each provider has a
   * distinct type argument, so passing them in the wrong order fails to compile.
   */
  public static ConnectionImpl_Factory create(
      Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider,
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<ConnectionLoggerFactory> connectionLoggerFactoryProvider,
      Provider<ReadDescriptorConnectionOperationFactory> readDescriptorConnectionOperationFactoryProvider,
      Provider<SetConnectionOptionsOperationFactory> setConnectionOptionsOperationFactoryProvider,
      Provider<SamInitializationOperationFactory> samInitializationOperationFactoryProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<RequiredPermissionsChecker> requiredPermissionsCheckerProvider) {
    return new ConnectionImpl_Factory(galvemexPairingHandlerProvider, galvemexBluetoothAdapterProvider, bimodalDeviceBlockingProvider, connectionLoggerFactoryProvider, readDescriptorConnectionOperationFactoryProvider, setConnectionOptionsOperationFactoryProvider, samInitializationOperationFactoryProvider, infoAccessRepositoryProvider, requiredPermissionsCheckerProvider);
  }

  /**
   * Needs no factory instance: code that already holds all nineteen objects, such as a test, can
   * build a ConnectionImpl without going through providers.
   */
  public static ConnectionImpl newInstance(CoroutineScope scope, DeviceImpl device,
      MutableStateFlow<Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      GalvemexBluetoothDevice galvemexBluetoothDevice, ProtocolRouter protocolRouter,
      SamDependencies samDependencies, ApiAccessManager apiAccessManager,
      FileDependencies fileDependencies, GalvemexPairingHandler galvemexPairingHandler,
      GalvemexBluetoothAdapter galvemexBluetoothAdapter, Telemetry telemetry,
      BimodalDeviceBlocking bimodalDeviceBlocking, ConnectionLoggerFactory connectionLoggerFactory,
      ReadDescriptorConnectionOperationFactory readDescriptorConnectionOperationFactory,
      SetConnectionOptionsOperationFactory setConnectionOptionsOperationFactory,
      SamInitializationOperationFactory samInitializationOperationFactory,
      InfoAccessRepository infoAccessRepository,
      RequiredPermissionsChecker requiredPermissionsChecker) {
    // The arguments follow this method's parameter list one to one. With nineteen positional
    // arguments, any change to the constructor must be matched here and in get.
    return new ConnectionImpl(scope, device, connectionState, supportedObjects, galvemexBluetoothDevice, protocolRouter, samDependencies, apiAccessManager, fileDependencies, galvemexPairingHandler, galvemexBluetoothAdapter, telemetry, bimodalDeviceBlocking, connectionLoggerFactory, readDescriptorConnectionOperationFactory, setConnectionOptionsOperationFactory, samInitializationOperationFactory, infoAccessRepository, requiredPermissionsChecker);
  }
}
