/*
 * Implements SamSubscriptionsManagerFactory by forwarding each create call to a
 * SamSubscriptionsManager_Factory. The caller supplies the serial number, the connection and
 * supported-object state flows, and an already built SamNotificationTableWriter. The delegate adds
 * a scope, a subscription factory and a logger factory from its providers. The static helpers wrap
 * one new instance in an InstanceFactory, so the returned provider yields that same object.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamSubscriptionsManagerFactory_Impl implements SamSubscriptionsManagerFactory {
  private final SamSubscriptionsManager_Factory delegateFactory;

  SamSubscriptionsManagerFactory_Impl(SamSubscriptionsManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamSubscriptionsManager create(SerialNumber serialNumber,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      SamNotificationTableWriter samNotificationTableWriter) {
    // The table writer must exist before the manager is created, because it is passed in here
    // rather than built by the delegate.
    return delegateFactory.get(serialNumber, connectionState, supportedObjects, samNotificationTableWriter);
  }

  public static Provider<SamSubscriptionsManagerFactory> create(
      SamSubscriptionsManager_Factory delegateFactory) {
    return InstanceFactory.create(new SamSubscriptionsManagerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamSubscriptionsManagerFactory> createFactoryProvider(
      SamSubscriptionsManager_Factory delegateFactory) {
    return InstanceFactory.create(new SamSubscriptionsManagerFactory_Impl(delegateFactory));
  }
}
