package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationTableWriterFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamNotificationsListenerFactory;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManagerFactory;
import com.galvemex.mobilecore.device.sam.reader.SamReaderFactory;
import com.galvemex.mobilecore.device.sam.writer.SamWriterFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds providers for the seven sub-factories SamDependencies needs; the scope, serial number,
 * connection state, object-info state, router and cache snapshot come from the caller of get().
 */
public final class SamDependencies_Factory {
  private final Provider<SamReaderFactory> samReaderFactoryProvider;

  private final Provider<SamWriterFactory> samWriterFactoryProvider;

  private final Provider<SamSubscriptionsManagerFactory> samSubscriptionsManagerFactoryProvider;

  private final Provider<SamNotificationTableWriterFactory> samNotificationTableWriterFactoryProvider;

  private final Provider<SamCacheFactory> samCacheFactoryProvider;

  private final Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

  private final Provider<SamNotificationsListenerFactory> samNotificationsListenerFactoryProvider;

  /**
   * Private, so instances are made only through create().
   */
  private SamDependencies_Factory(Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamSubscriptionsManagerFactory> samSubscriptionsManagerFactoryProvider,
      Provider<SamNotificationTableWriterFactory> samNotificationTableWriterFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamNotificationsListenerFactory> samNotificationsListenerFactoryProvider) {
    this.samReaderFactoryProvider = samReaderFactoryProvider;
    this.samWriterFactoryProvider = samWriterFactoryProvider;
    this.samSubscriptionsManagerFactoryProvider = samSubscriptionsManagerFactoryProvider;
    this.samNotificationTableWriterFactoryProvider = samNotificationTableWriterFactoryProvider;
    this.samCacheFactoryProvider = samCacheFactoryProvider;
    this.samCacheStateHandlerFactoryProvider = samCacheStateHandlerFactoryProvider;
    this.samNotificationsListenerFactoryProvider = samNotificationsListenerFactoryProvider;
  }

  public SamDependencies get(CoroutineScope coroutineScope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInfoState,
      ProtocolRouter protocolRouter, SamCacheSnapshot cacheSnapshot) {
    // Every provider is queried on each call, in field order, so whether two SamDependencies share
    // a sub-factory depends on how each provider is scoped.
    return newInstance(coroutineScope, serialNumber, connectionState, objectInfoState, protocolRouter, cacheSnapshot, samReaderFactoryProvider.get(), samWriterFactoryProvider.get(), samSubscriptionsManagerFactoryProvider.get(), samNotificationTableWriterFactoryProvider.get(), samCacheFactoryProvider.get(), samCacheStateHandlerFactoryProvider.get(), samNotificationsListenerFactoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SamDependencies_Factory create(
      Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamSubscriptionsManagerFactory> samSubscriptionsManagerFactoryProvider,
      Provider<SamNotificationTableWriterFactory> samNotificationTableWriterFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamNotificationsListenerFactory> samNotificationsListenerFactoryProvider) {
    return new SamDependencies_Factory(samReaderFactoryProvider, samWriterFactoryProvider, samSubscriptionsManagerFactoryProvider, samNotificationTableWriterFactoryProvider, samCacheFactoryProvider, samCacheStateHandlerFactoryProvider, samNotificationsListenerFactoryProvider);
  }

  /**
   * Parameter names drop the Factory suffix, but each still holds a factory type, e.g.
   * samCacheWriter is a SamCacheStateHandlerFactory. The order must match the SamDependencies
   * constructor.
   */
  public static SamDependencies newInstance(CoroutineScope coroutineScope,
      SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInfoState,
      ProtocolRouter protocolRouter, SamCacheSnapshot cacheSnapshot, SamReaderFactory samReader,
      SamWriterFactory samWriter, SamSubscriptionsManagerFactory samSubscriptionsManager,
      SamNotificationTableWriterFactory samNotificationTableWriter, SamCacheFactory samCache,
      SamCacheStateHandlerFactory samCacheWriter,
      SamNotificationsListenerFactory samNotificationsListener) {
    return new SamDependencies(coroutineScope, serialNumber, connectionState, objectInfoState, protocolRouter, cacheSnapshot, samReader, samWriter, samSubscriptionsManager, samNotificationTableWriter, samCache, samCacheWriter, samNotificationsListener);
  }
}
