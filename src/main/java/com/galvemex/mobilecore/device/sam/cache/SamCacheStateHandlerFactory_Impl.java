/*
 * Adapts SamCacheStateHandler_Factory to the SamCacheStateHandlerFactory interface. Callers supply
 * the per-device runtime arguments: scope, serial number, subscriptions manager, cache, reader,
 * and the flows of supported objects and connection state. The delegate adds the injected logger
 * factory. Both static methods wrap one new adapter in an InstanceFactory, so the provider returns
 * that single object.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager;
import com.galvemex.mobilecore.device.sam.reader.SamReader;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamCacheStateHandlerFactory_Impl implements SamCacheStateHandlerFactory {
  private final SamCacheStateHandler_Factory delegateFactory;

  SamCacheStateHandlerFactory_Impl(SamCacheStateHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamCacheStateHandler create(CoroutineScope coroutineScope, SerialNumber serial,
      SamSubscriptionsManager samSubscriptionsManager, SamCache samCache, SamReader samReader,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformationFlow,
      StateFlow<? extends Connection.ConnectionState> deviceConnectionStateFlow) {
    // Arguments are forwarded in order. The delegate calls objectInformationFlow supportedObjects
    // and deviceConnectionStateFlow connectionState, so a change to either signature must keep the
    // two in step.
    return delegateFactory.get(coroutineScope, serial, samSubscriptionsManager, samCache, samReader, objectInformationFlow, deviceConnectionStateFlow);
  }

  public static Provider<SamCacheStateHandlerFactory> create(
      SamCacheStateHandler_Factory delegateFactory) {
    return InstanceFactory.<SamCacheStateHandlerFactory>create(new SamCacheStateHandlerFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but the result is typed as Dagger's internal Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SamCacheStateHandlerFactory> createFactoryProvider(
      SamCacheStateHandler_Factory delegateFactory) {
    return InstanceFactory.<SamCacheStateHandlerFactory>create(new SamCacheStateHandlerFactory_Impl(delegateFactory));
  }
}
