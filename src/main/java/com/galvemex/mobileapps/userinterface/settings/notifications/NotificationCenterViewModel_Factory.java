/*
 * Creates NotificationCenterViewModel instances for Dagger from six providers, covering insights,
 * coach messages, remaining usage time preferences and manager, connectivity and permission
 * checks. The constructor and create only keep the providers. get resolves all six and passes the
 * values to newInstance, which calls the view model constructor. Each get therefore yields a new
 * view model, while whether the dependencies inside it are shared depends on how each provider is
 * bound.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications;

import com.galvemex.mobileapps.application.util.ConnectionManager;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternalInJava"
})
public final class NotificationCenterViewModel_Factory implements Factory<NotificationCenterViewModel> {
  // Holds one provider per constructor parameter of NotificationCenterViewModel, in the same order
  // as that constructor's parameters.
  private final Provider<Insights> insightsProvider;

  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  private final Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider;

  private final Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<PermissionCheckHelper> permissionCheckHelperProvider;

  public NotificationCenterViewModel_Factory(Provider<Insights> insightsProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<PermissionCheckHelper> permissionCheckHelperProvider) {
    this.insightsProvider = insightsProvider;
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.remainingUsageTimePreferencesProvider = remainingUsageTimePreferencesProvider;
    this.remainingUsageTimeManagerProvider = remainingUsageTimeManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.permissionCheckHelperProvider = permissionCheckHelperProvider;
  }

  // Resolves the providers left to right, so a failure in an earlier provider stops later ones
  // from being asked.
  @Override
  public NotificationCenterViewModel get() {
    return newInstance(insightsProvider.get(), coachMessagesServiceProvider.get(), remainingUsageTimePreferencesProvider.get(), remainingUsageTimeManagerProvider.get(), connectionManagerProvider.get(), permissionCheckHelperProvider.get());
  }

  // Static counterpart of the constructor. The six arguments keep the same order as the fields and
  // as newInstance.
  public static NotificationCenterViewModel_Factory create(
      Provider<Insights> insightsProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<PermissionCheckHelper> permissionCheckHelperProvider) {
    return new NotificationCenterViewModel_Factory(insightsProvider, coachMessagesServiceProvider, remainingUsageTimePreferencesProvider, remainingUsageTimeManagerProvider, connectionManagerProvider, permissionCheckHelperProvider);
  }

  // Builds the view model from already resolved values, with no providers involved. If the view
  // model constructor gains, loses or reorders a parameter, this call, get and the provider fields
  // must change together.
  public static NotificationCenterViewModel newInstance(Insights insights,
      CoachMessagesService coachMessagesService,
      RemainingUsageTimePreferences remainingUsageTimePreferences,
      RemainingUsageTimeManager remainingUsageTimeManager, ConnectionManager connectionManager,
      PermissionCheckHelper permissionCheckHelper) {
    return new NotificationCenterViewModel(insights, coachMessagesService, remainingUsageTimePreferences, remainingUsageTimeManager, connectionManager, permissionCheckHelper);
  }
}
