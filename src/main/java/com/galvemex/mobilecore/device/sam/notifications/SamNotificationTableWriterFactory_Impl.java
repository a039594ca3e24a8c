/*
 * Implements SamNotificationTableWriterFactory by forwarding each create call to a
 * SamNotificationTableWriter_Factory, which fills in the writer's remaining dependencies from its
 * own providers. The caller passes the per-device values: serial number, scope, connection and
 * supported-object state flows, cache and router. The delegate then adds the injected ones. Each
 * static helper wraps one new instance in a Dagger InstanceFactory, so every get() on the returned
 * provider hands back that same factory object.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotificationTableWriterFactory_Impl implements SamNotificationTableWriterFactory {
  /**
   * Holds the delegate that builds the writers. Every create call shares it, and this class keeps
   * no state of its own per call.
   */
  private final SamNotificationTableWriter_Factory delegateFactory;

  SamNotificationTableWriterFactory_Impl(SamNotificationTableWriter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamNotificationTableWriter create(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamCache samCache,
      ProtocolRouter protocolRouter) {
    return delegateFactory.get(serialNumber, scope, connectionState, supportedObjects, samCache, protocolRouter);
  }

  public static Provider<SamNotificationTableWriterFactory> create(
      SamNotificationTableWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationTableWriterFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamNotificationTableWriterFactory> createFactoryProvider(
      SamNotificationTableWriter_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationTableWriterFactory_Impl(delegateFactory));
  }
}
