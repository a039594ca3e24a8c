/*
 * Creates SamSubscriptionsManager objects by joining four call-supplied values with three injected
 * ones: a CoroutineScope, a SamNotificationsSubscriptionImplFactory and a
 * SamNotificationsLoggerFactory. get() resolves all three providers on each call and passes
 * everything to newInstance, which calls the manager constructor. Unlike the writer and listener
 * factories, this one takes the scope from injection rather than from the caller.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamSubscriptionsManager_Factory {
  /**
   * The manager's scope comes from this provider, so a caller cannot choose a different scope for
   * each device.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Read at each get, so every manager receives whatever subscription factory the provider returns
   * at that moment.
   */
  private final Provider<SamNotificationsSubscriptionImplFactory> samNotificationsSubscriptionImplFactoryProvider;

  private final Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider;

  private SamSubscriptionsManager_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<SamNotificationsSubscriptionImplFactory> samNotificationsSubscriptionImplFactoryProvider,
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider) {
    this.scopeProvider = scopeProvider;
    this.samNotificationsSubscriptionImplFactoryProvider = samNotificationsSubscriptionImplFactoryProvider;
    this.samNotificationsLoggerFactoryProvider = samNotificationsLoggerFactoryProvider;
  }

  public SamSubscriptionsManager get(SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamNotificationTableWriter samNotificationTableWriter) {
    // The argument order follows newInstance: first the four assisted values, then scope,
    // subscription factory and logger factory, each read from its provider on this call.
    return newInstance(serialNumber, connectionState, supportedObjects, samNotificationTableWriter, scopeProvider.get(), samNotificationsSubscriptionImplFactoryProvider.get(), samNotificationsLoggerFactoryProvider.get());
  }

  public static SamSubscriptionsManager_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<SamNotificationsSubscriptionImplFactory> samNotificationsSubscriptionImplFactoryProvider,
      Provider<SamNotificationsLoggerFactory> samNotificationsLoggerFactoryProvider) {
    return new SamSubscriptionsManager_Factory(scopeProvider, samNotificationsSubscriptionImplFactoryProvider, samNotificationsLoggerFactoryProvider);
  }

  /**
   * Lets a caller build a manager with all seven dependencies given directly, bypassing the
   * providers; the parameter order must match the manager constructor.
   */
  public static SamSubscriptionsManager newInstance(SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamNotificationTableWriter samNotificationTableWriter, CoroutineScope scope,
      SamNotificationsSubscriptionImplFactory samNotificationsSubscriptionImplFactory,
      SamNotificationsLoggerFactory samNotificationsLoggerFactory) {
    return new SamSubscriptionsManager(serialNumber, connectionState, supportedObjects, samNotificationTableWriter, scope, samNotificationsSubscriptionImplFactory, samNotificationsLoggerFactory);
  }
}
