/*
 * Builds SamNotificationTableWriter objects from a mix of per-call arguments and two injected
 * factories. get() takes the six call-specific values and pulls a logger factory and a
 * write-request creator factory from their providers at call time. It hands all eight to
 * newInstance, which calls the constructor. Because the constructor is private, create() is the
 * only way to obtain this class.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotificationTableWriter_Factory {
  /**
   * Read on each get call, not at construction, so the provider alone decides whether writers
   * share one logger factory.
   */
  private final Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider;

  private final Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider;

  private SamNotificationTableWriter_Factory(
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider,
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider) {
    this.samNotificationsLoggerFactoryProvider = samNotificationsLoggerFactoryProvider;
    this.samWriteHpRequestCreatorFactoryProvider = samWriteHpRequestCreatorFactoryProvider;
  }

  public SamNotificationTableWriter get(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamCache samCache,
      ProtocolRouter protocolRouter) {
    // The argument order must match newInstance and the writer constructor: the six assisted
    // values come first, then the two provider results.
    return newInstance(serialNumber, scope, connectionState, supportedObjects, samCache, protocolRouter, samNotificationsLoggerFactoryProvider.get(), samWriteHpRequestCreatorFactoryProvider.get());
  }

  public static SamNotificationTableWriter_Factory create(
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider,
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider) {
    return new SamNotificationTableWriter_Factory(samNotificationsLoggerFactoryProvider, samWriteHpRequestCreatorFactoryProvider);
  }

  /**
   * Takes every dependency explicitly, so a writer can be built without any providers when the
   * caller already holds both factories.
   */
  public static SamNotificationTableWriter newInstance(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamCache samCache, ProtocolRouter protocolRouter,
      SamNotificationsLoggerFactory samNotificationsLoggerFactory,
      SamWriteHpRequestCreatorFactory samWriteHpRequestCreatorFactory) {
    return new SamNotificationTableWriter(serialNumber, scope, connectionState, supportedObjects, samCache, protocolRouter, samNotificationsLoggerFactory, samWriteHpRequestCreatorFactory);
  }
}
