/*
 * Builds SamCacheStateHandler objects by joining seven caller-supplied runtime values with a
 * SamCacheLoggerFactory from the injected provider. Because get needs those arguments, the class
 * does not implement Factory. SamCacheStateHandlerFactory_Impl wraps it to expose an interface.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager;
import com.galvemex.mobilecore.device.sam.reader.SamReader;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamCacheStateHandler_Factory {
  /**
   * This is the only injected dependency; every other constructor argument of the handler comes
   * from the get parameters.
   */
  private final Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider;

  private SamCacheStateHandler_Factory(
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    this.samCacheLoggerFactoryProvider = samCacheLoggerFactoryProvider;
  }

  public SamCacheStateHandler get(CoroutineScope scope, SerialNumber serialNumber,
      SamSubscriptionsManager samSubscriptionsManager, SamCache samCache, SamReader samReader,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Connection.ConnectionState> connectionState) {
    // The logger factory is fetched from its provider on each call and passed as the eighth and
    // last constructor argument, after the seven runtime values.
    return newInstance(scope, serialNumber, samSubscriptionsManager, samCache, samReader, supportedObjects, connectionState, samCacheLoggerFactoryProvider.get());
  }

  public static SamCacheStateHandler_Factory create(
      Provider<SamCacheLoggerFactory> samCacheLoggerFactoryProvider) {
    return new SamCacheStateHandler_Factory(samCacheLoggerFactoryProvider);
  }

  /**
   * Takes all eight constructor arguments directly, so a handler can be built without any
   * provider.
   */
  public static SamCacheStateHandler newInstance(CoroutineScope scope,
      SerialNumber serialNumber, SamSubscriptionsManager samSubscriptionsManager, SamCache samCache,
      SamReader samReader,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      SamCacheLoggerFactory samCacheLoggerFactory) {
    return new SamCacheStateHandler(scope, serialNumber, samSubscriptionsManager, samCache, samReader, supportedObjects, connectionState, samCacheLoggerFactory);
  }
}
