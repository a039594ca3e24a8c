/*
 * Sets the injectable fields of a RoutingActivity from three Dagger providers stored at
 * construction. injectMembers fills the two ActivityBase fields, the foreground notification
 * source and the notification handler factory, through ActivityBase_MembersInjector. It then sets
 * the RoutingActivity view model through injectViewModel. Each provider's get runs only at
 * injection time, so the objects come from whatever binding the component supplies then.
 */
package com.galvemex.mobileapps.userinterface.startup;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource;
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RoutingActivity_MembersInjector implements MembersInjector<RoutingActivity> {
  private final Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider;

  /**
   * Yields a factory for notification handlers rather than a handler itself.
   */
  private final Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider;

  private final Provider<RoutingViewModel> viewModelProvider;

  public RoutingActivity_MembersInjector(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<RoutingViewModel> viewModelProvider) {
    this.foregroundNotificationSourceProvider = foregroundNotificationSourceProvider;
    this.notificationHandlerFactoryProvider = notificationHandlerFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RoutingActivity> create(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<RoutingViewModel> viewModelProvider) {
    return new RoutingActivity_MembersInjector(foregroundNotificationSourceProvider, notificationHandlerFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(RoutingActivity instance) {
    // The two base-class fields are filled before the subclass's own view model field.
    ActivityBase_MembersInjector.injectForegroundNotificationSource(instance, foregroundNotificationSourceProvider.get());
    ActivityBase_MembersInjector.injectNotificationHandlerFactory(instance, notificationHandlerFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.startup.RoutingActivity.viewModel")
  public static void injectViewModel(RoutingActivity instance, RoutingViewModel viewModel) {
    // The field is written directly, so viewModel must be visible from the startup package. The
    // annotation records which field this method fills.
    instance.viewModel = viewModel;
  }
}
