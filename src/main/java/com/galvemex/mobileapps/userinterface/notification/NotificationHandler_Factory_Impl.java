/*
 * Adapts NotificationHandler_Factory to the NotificationHandler.Factory interface, so callers can
 * pass a FragmentManager through create. Each create call forwards to the delegate's get.
 */
package com.galvemex.mobileapps.userinterface.notification;

import androidx.fragment.app.FragmentManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationHandler_Factory_Impl implements NotificationHandler.Factory {
  private final NotificationHandler_Factory delegateFactory;

  // The constructor is package-private, so outside code obtains an instance through the static
  // create methods.
  NotificationHandler_Factory_Impl(NotificationHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationHandler create(FragmentManager childFragmentManager) {
    return delegateFactory.get(childFragmentManager);
  }

  public static Provider<NotificationHandler.Factory> create(
      NotificationHandler_Factory delegateFactory) {
    // Both static methods wrap one new adapter in an InstanceFactory, which returns that same
    // adapter on every get. They differ only in the Provider type they return.
    return InstanceFactory.create(new NotificationHandler_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NotificationHandler.Factory> createFactoryProvider(
      NotificationHandler_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationHandler_Factory_Impl(delegateFactory));
  }
}
