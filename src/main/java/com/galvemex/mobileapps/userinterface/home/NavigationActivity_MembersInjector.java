/*
 * Fills the injectable fields of a NavigationActivity. injectMembers takes one value from each of
 * the three providers and writes it in. The two fields inherited from ActivityBase are set through
 * ActivityBase_MembersInjector, and the navigation view model factory is set here. Providers are
 * queried again on every injectMembers call, so whether instances are shared depends on the
 * providers given to the constructor or to create.
 */
package com.galvemex.mobileapps.userinterface.home;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource;
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  // Supplies the value for the foreground notification field that NavigationActivity inherits from
  // ActivityBase.
  private final Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider;

  private final Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider;

  private final Provider<NavigationViewModel.Factory> navigationViewModelFactoryProvider;

  public NavigationActivity_MembersInjector(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<NavigationViewModel.Factory> navigationViewModelFactoryProvider) {
    this.foregroundNotificationSourceProvider = foregroundNotificationSourceProvider;
    this.notificationHandlerFactoryProvider = notificationHandlerFactoryProvider;
    this.navigationViewModelFactoryProvider = navigationViewModelFactoryProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<ForegroundNotificationSource> foregroundNotificationSourceProvider,
      Provider<NotificationHandler.Factory> notificationHandlerFactoryProvider,
      Provider<NavigationViewModel.Factory> navigationViewModelFactoryProvider) {
    return new NavigationActivity_MembersInjector(foregroundNotificationSourceProvider, notificationHandlerFactoryProvider, navigationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // The base-class fields are set first, so the activity's own field is the last one written.
    ActivityBase_MembersInjector.injectForegroundNotificationSource(instance, foregroundNotificationSourceProvider.get());
    ActivityBase_MembersInjector.injectNotificationHandlerFactory(instance, notificationHandlerFactoryProvider.get());
    injectNavigationViewModelFactory(instance, navigationViewModelFactoryProvider.get());
  }

  // Writes the field directly, so NavigationActivity.navigationViewModelFactory must be reachable
  // from this package. The annotation string names the field this method targets.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.home.NavigationActivity.navigationViewModelFactory")
  public static void injectNavigationViewModelFactory(NavigationActivity instance,
      NavigationViewModel.Factory navigationViewModelFactory) {
    instance.navigationViewModelFactory = navigationViewModelFactory;
  }
}
