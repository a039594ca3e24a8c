/*
 * Implements SamNotifierFactory by forwarding all eight create() arguments, in the same order, to
 * SamNotifier_Factory.get, which builds the SamNotifier. The static methods wrap a single adapter
 * in an InstanceFactory, so the component hands out that same adapter on each lookup.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotifierFactory_Impl implements SamNotifierFactory {
  private final SamNotifier_Factory delegateFactory;

  SamNotifierFactory_Impl(SamNotifier_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamNotifier create(CoroutineScope workerCoroutineScope, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, SamReader reader, SamWriter writer,
      SamCache cache, SamLogger log) {
    // None of these arguments comes from the graph. The caller supplies the scope, router,
    // supported-object flow, connection flow, reader, writer, cache and logger, which ties each
    // notifier to the reader, writer and cache passed in.
    return delegateFactory.get(workerCoroutineScope, protocolRouter, supportedObjectInformationFlow, connectionStateFlow, reader, writer, cache, log);
  }

  public static Provider<SamNotifierFactory> create(SamNotifier_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotifierFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamNotifierFactory> createFactoryProvider(
      SamNotifier_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotifierFactory_Impl(delegateFactory));
  }
}
