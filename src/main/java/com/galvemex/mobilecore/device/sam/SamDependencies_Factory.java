/*
 * Assembles a SamDependencies from six values known only at call time and seven factory objects,
 * for readers, writers, subscriptions, notification tables, caches, cache state handling and
 * notification listeners. create stores the providers for those factories once. get resolves each
 * provider at call time and passes all thirteen values to newInstance, which calls the
 * SamDependencies constructor directly. Callers that already hold the factories can call
 * newInstance themselves and skip the providers.
 */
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

public final class SamDependencies_Factory {
  /**
   * Providers are kept instead of the factories themselves, so each get call resolves them afresh;
   * whether that returns a shared or new object depends on each binding.
   */
  private final Provider<SamReaderFactory> samReaderFactoryProvider;

  private final Provider<SamWriterFactory> samWriterFactoryProvider;

  private final Provider<SamSubscriptionsManagerFactory> samSubscriptionsManagerFactoryProvider;

  private final Provider<SamNotificationTableWriterFactory> samNotificationTableWriterFactoryProvider;

  private final Provider<SamCacheFactory> samCacheFactoryProvider;

  private final Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

  private final Provider<SamNotificationsListenerFactory> samNotificationsListenerFactoryProvider;

  /**
   * Private, so create is the only entry point; the seven providers are stored as given, with no
   * null check here.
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

  /**
   * The six parameters are the per-call values; none is checked or changed before being handed on.
   */
  public SamDependencies get(CoroutineScope scope, SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ProtocolRouter protocolRouter, SamCacheSnapshot samCacheSnapshot) {
    // Providers are resolved left to right: reader, writer, subscriptions manager, notification
    // table writer, cache, cache state handler, notifications listener. For example, if the cache
    // provider throws, the call ends before the last two providers are asked and no
    // SamDependencies is built.
    return newInstance(scope, serialNumber, connectionState, supportedObjects, protocolRouter, samCacheSnapshot, samReaderFactoryProvider.get(), samWriterFactoryProvider.get(), samSubscriptionsManagerFactoryProvider.get(), samNotificationTableWriterFactoryProvider.get(), samCacheFactoryProvider.get(), samCacheStateHandlerFactoryProvider.get(), samNotificationsListenerFactoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor, which is also the order in which get
   * resolves them.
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
   * Parameter names keep the Factory suffix of the factory type each holds, e.g.
   * samCacheStateHandlerFactory is a SamCacheStateHandlerFactory. The order must match the SamDependencies
   * constructor.
   */
  public static SamDependencies newInstance(CoroutineScope scope,
      SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ProtocolRouter protocolRouter, SamCacheSnapshot samCacheSnapshot, SamReaderFactory samReaderFactory,
      SamWriterFactory samWriterFactory, SamSubscriptionsManagerFactory samSubscriptionsManagerFactory,
      SamNotificationTableWriterFactory samNotificationTableWriterFactory, SamCacheFactory samCacheFactory,
      SamCacheStateHandlerFactory samCacheStateHandlerFactory,
      SamNotificationsListenerFactory samNotificationsListenerFactory) {
    // Runtime values come first and factories after; SamDependencies receives the same thirteen
    // references, in the same order, without wrapping.
    return new SamDependencies(scope, serialNumber, connectionState, supportedObjects, protocolRouter, samCacheSnapshot, samReaderFactory, samWriterFactory, samSubscriptionsManagerFactory, samNotificationTableWriterFactory, samCacheFactory, samCacheStateHandlerFactory, samNotificationsListenerFactory);
  }
}
