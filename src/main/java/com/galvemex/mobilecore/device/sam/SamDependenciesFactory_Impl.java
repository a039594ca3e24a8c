/*
 * Serves SamDependenciesFactory by passing create's six runtime values unchanged and in the same
 * order to SamDependencies_Factory.get: the coroutine scope, the serial number, the
 * connection-state and supported-object flows, the protocol router and the SAM cache snapshot.
 * That delegate adds the seven injected component factories. The two static methods differ only in
 * the Provider type they return; each wraps a new adapter in an InstanceFactory that returns that
 * adapter on every get.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamDependenciesFactory_Impl implements SamDependenciesFactory {
  private final SamDependencies_Factory delegateFactory;

  SamDependenciesFactory_Impl(SamDependencies_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamDependencies create(CoroutineScope scope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ProtocolRouter protocolRouter, SamCacheSnapshot samCacheSnapshot) {
    // Each call yields a new SamDependencies; the adapter holds nothing but the delegate.
    return delegateFactory.get(scope, serialNumber, connectionState, supportedObjects,
        protocolRouter, samCacheSnapshot);
  }

  public static Provider<SamDependenciesFactory> create(SamDependencies_Factory delegateFactory) {
    return InstanceFactory.create(new SamDependenciesFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamDependenciesFactory> createFactoryProvider(
      SamDependencies_Factory delegateFactory) {
    return InstanceFactory.create(new SamDependenciesFactory_Impl(delegateFactory));
  }
}
