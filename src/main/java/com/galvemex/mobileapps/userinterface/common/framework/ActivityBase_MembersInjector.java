/*
 * Fills an ActivityBase's two injected fields, its foreground notification source and its
 * notification handler factory, through Dagger's MembersInjector contract. The constructor, or the
 * static create method, stores one Provider per field. injectMembers then asks each Provider for a
 * value and passes it to the matching static setter, which assigns the instance field. The static
 * setters can also be called directly with a ready value, without going through a Provider.
 */
package com.galvemex.mobileapps.userinterface.common.framework;

import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource;
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityBase_MembersInjector implements MembersInjector<ActivityBase> {
  // The injector keeps both Providers for its whole life but reads them only inside injectMembers,
  // not at construction.
  private final Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider;

  private final Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider;

  public ActivityBase_MembersInjector(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider) {
    this.foregroundNotificationSourceProvider = foregroundNotificationSourceProvider;
    this.notificationHandlerFactoryProvider = notificationHandlerFactoryProvider;
  }

  // Does the same as the constructor and takes the Providers in the same order.
  public static MembersInjector<ActivityBase> create(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider) {
    return new ActivityBase_MembersInjector(foregroundNotificationSourceProvider, notificationHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityBase instance) {
    // Provider.get runs again on every injectMembers call. The source field is assigned before the
    // factory field.
    injectForegroundNotificationSource(instance, foregroundNotificationSourceProvider.get());
    injectNotificationHandlerFactory(instance, notificationHandlerFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.common.framework.ActivityBase.foregroundNotificationSource")
  public static void injectForegroundNotificationSource(ActivityBase instance,
      ForegroundNotificationSource foregroundNotificationSource) {
    instance.foregroundNotificationSource = foregroundNotificationSource;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.common.framework.ActivityBase.notificationHandlerFactory")
  public static void injectNotificationHandlerFactory(ActivityBase instance,
      NotificationHandler.Factory notificationHandlerFactory) {
    instance.notificationHandlerFactory = notificationHandlerFactory;
  }
}
