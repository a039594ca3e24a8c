/*
 * Implements SamNotificationsLoggerFactory by forwarding create(serialNumber) to a
 * SamNotificationsLogger_Factory, which adds the injected Logger. Each static helper wraps one new
 * instance in an InstanceFactory, so the returned provider always yields that instance. The two
 * helpers differ only in the Provider interface type they return.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamNotificationsLoggerFactory_Impl implements SamNotificationsLoggerFactory {
  private final SamNotificationsLogger_Factory delegateFactory;

  SamNotificationsLoggerFactory_Impl(SamNotificationsLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamNotificationsLogger create(SerialNumber serialNumber) {
    return delegateFactory.get(serialNumber);
  }

  public static Provider<SamNotificationsLoggerFactory> create(
      SamNotificationsLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamNotificationsLoggerFactory> createFactoryProvider(
      SamNotificationsLogger_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsLoggerFactory_Impl(delegateFactory));
  }
}
