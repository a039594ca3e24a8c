/*
 * Creates SamNotificationsListener objects by combining nine call-supplied values with a
 * SamNotificationsLoggerFactory taken from an injected provider. get() reads that provider once
 * per call and delegates to newInstance, which invokes the listener constructor with the logger
 * factory last. Because the constructor is private, instances of this class come only from
 * create().
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.reader.SamReader;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotificationsListener_Factory {
  /**
   * This is the only injected dependency. Everything else a listener needs comes from the caller,
   * for each device, through get.
   */
  private final Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider;

  private SamNotificationsListener_Factory(
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider) {
    this.samNotificationsLoggerFactoryProvider = samNotificationsLoggerFactoryProvider;
  }

  public SamNotificationsListener get(SerialNumber serialNumber, CoroutineScope coroutineScope,
      ProtocolRouter protocolRouter,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isAtomicAccessInProgress,
      SamReader samReader, SamCache samCache) {
    // The provider is queried here rather than in the constructor, so each listener receives
    // whatever the provider returns at the moment it is built.
    return newInstance(serialNumber, coroutineScope, protocolRouter, activeSubscriptions, supportedObjects, connectionState, isAtomicAccessInProgress, samReader, samCache, samNotificationsLoggerFactoryProvider.get());
  }

  public static SamNotificationsListener_Factory create(
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider) {
    return new SamNotificationsListener_Factory(samNotificationsLoggerFactoryProvider);
  }

  /**
   * Static and free of providers: the logger factory must be passed in. The order of the ten
   * parameters matches the listener constructor exactly, with the three state flows and the
   * atomic-access flag in the middle.
   */
  public static SamNotificationsListener newInstance(SerialNumber serialNumber, CoroutineScope coroutineScope,
      ProtocolRouter protocolRouter,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isAtomicAccessInProgress,
      SamReader samReader, SamCache samCache,
      SamNotificationsLoggerFactory samNotificationsLoggerFactory) {
    return new SamNotificationsListener(serialNumber, coroutineScope, protocolRouter, activeSubscriptions, supportedObjects, connectionState, isAtomicAccessInProgress, samReader, samCache, samNotificationsLoggerFactory);
  }
}
