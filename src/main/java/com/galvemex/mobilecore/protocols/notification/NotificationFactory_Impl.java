/*
 * Implements NotificationFactory by forwarding the coroutine scope to Notification_Factory, which
 * builds the Notification protocol. Both create and createFactoryProvider wrap one new
 * implementation in an InstanceFactory, giving Dagger a javax or dagger.internal Provider that
 * returns that instance on every get.
 */
package com.galvemex.mobilecore.protocols.notification;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationFactory_Impl implements NotificationFactory {
  private final Notification_Factory delegateFactory;

  NotificationFactory_Impl(Notification_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Notification create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<NotificationFactory> create(Notification_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotificationFactory> createFactoryProvider(
      Notification_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationFactory_Impl(delegateFactory));
  }
}
