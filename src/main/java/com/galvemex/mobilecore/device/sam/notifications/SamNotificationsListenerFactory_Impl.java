/*
 * Implements SamNotificationsListenerFactory by passing each create call straight to a
 * SamNotificationsListener_Factory, which adds the injected logger factory. Callers supply the
 * per-listener values: state flows for active subscriptions, supported objects, connection state
 * and whether an atomic access is in progress, plus the reader and the cache. Each static helper
 * wraps a single new instance in an InstanceFactory, so the provider it returns always yields that
 * one object.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.reader.SamReader;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotificationsListenerFactory_Impl implements SamNotificationsListenerFactory {
  private final SamNotificationsListener_Factory delegateFactory;

  SamNotificationsListenerFactory_Impl(SamNotificationsListener_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamNotificationsListener create(SerialNumber serialNumber, CoroutineScope scope,
      ProtocolRouter protocolRouter,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Connection.ConnectionState> connectionState, StateFlow<Boolean> isAtomicAccessInProgress,
      SamReader samReader, SamCache samCache) {
    // Arguments are forwarded by position. The delegate names the scope coroutineScope, but its
    // place as the second argument, and the order of all nine, must stay the same.
    return delegateFactory.get(serialNumber, scope, protocolRouter, activeSubscriptions, supportedObjects, connectionState, isAtomicAccessInProgress, samReader, samCache);
  }

  public static Provider<SamNotificationsListenerFactory> create(
      SamNotificationsListener_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsListenerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamNotificationsListenerFactory> createFactoryProvider(
      SamNotificationsListener_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsListenerFactory_Impl(delegateFactory));
  }
}
