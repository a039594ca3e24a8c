/*
 * Adapts the connection-building interface to the ConnectionImpl factory. create takes the values
 * a caller supplies for one connection and forwards them, in a different argument order, to the
 * delegate's get, which adds the injected collaborators. The two static methods each wrap one new
 * adapter in an InstanceFactory, so the dependency graph hands out that single fixed instance as a
 * provider.
 */
package com.galvemex.mobilecore.device.connection;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.file.FileDependencies;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamDependencies;
import com.galvemex.mobilecore.protocols.ProtocolRouter;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ConnectionFactory_Impl implements ConnectionFactory {
  private final ConnectionImpl_Factory delegateFactory;

  ConnectionFactory_Impl(ConnectionImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionImpl create(CoroutineScope scope, GalvemexBluetoothDevice galvemexBluetoothDevice,
      MutableStateFlow<Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ProtocolRouter protocolRouter, SamDependencies samDependencies,
      FileDependencies fileDependencies, DeviceImpl deviceImpl,
      ApiAccessManager apiAccessManager, Telemetry telemetry) {
    // The delegate expects the device second and the Bluetooth device fifth, with apiAccessManager
    // before fileDependencies. Every parameter has a distinct type, so a wrong reordering fails to
    // compile rather than silently swapping values.
    return delegateFactory.get(scope, deviceImpl, connectionState, supportedObjects, galvemexBluetoothDevice, protocolRouter, samDependencies, apiAccessManager, fileDependencies, telemetry);
  }

  public static Provider<ConnectionFactory> create(ConnectionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionFactory_Impl(delegateFactory));
  }

  /**
   * Works like create above but is typed as Dagger's own Provider; both return a provider over one
   * fixed adapter.
   */
  public static dagger.internal.Provider<ConnectionFactory> createFactoryProvider(
      ConnectionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionFactory_Impl(delegateFactory));
  }
}
