/*
 * Injects an EmulationDatasetSelectionActivity's fields from three providers. injectMembers first
 * fills the two fields the activity inherits from ActivityBase, the foreground notification source
 * and the notification handler factory, through ActivityBase_MembersInjector. It then sets the
 * activity's own viewModel field. Each provider is queried once per injectMembers call, and the
 * static injectViewModel can be called on its own to set the field.
 */
package com.galvemex.mobileapps.userinterface.demo;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource;
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmulationDatasetSelectionActivity_MembersInjector implements MembersInjector<EmulationDatasetSelectionActivity> {
  private final Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider;

  private final Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider;

  private final Provider<EmulationDatasetSelectionViewModel> viewModelProvider;

  public EmulationDatasetSelectionActivity_MembersInjector(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<EmulationDatasetSelectionViewModel> viewModelProvider) {
    this.foregroundNotificationSourceProvider = foregroundNotificationSourceProvider;
    this.notificationHandlerFactoryProvider = notificationHandlerFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EmulationDatasetSelectionActivity> create(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<EmulationDatasetSelectionViewModel> viewModelProvider) {
    return new EmulationDatasetSelectionActivity_MembersInjector(foregroundNotificationSourceProvider, notificationHandlerFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(EmulationDatasetSelectionActivity instance) {
    // The base-class fields are filled before the subclass's own field, and each value comes from
    // a fresh get() on its provider.
    ActivityBase_MembersInjector.injectForegroundNotificationSource(instance, foregroundNotificationSourceProvider.get());
    ActivityBase_MembersInjector.injectNotificationHandlerFactory(instance, notificationHandlerFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionActivity.viewModel")
  public static void injectViewModel(EmulationDatasetSelectionActivity instance,
      EmulationDatasetSelectionViewModel viewModel) {
    // Writes the package-visible field directly and does no null check on the provided value.
    instance.viewModel = viewModel;
  }
}
