/*
 * Builds InsightsNotActivatedViewModel objects from two workflow manager providers: one for
 * insights activation and one for notification permission. get resolves both providers and passes
 * the values to newInstance, which calls the constructor in that order. create only stores the
 * providers, so nothing is resolved until get runs.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InsightsNotActivatedViewModel_Factory implements Factory<InsightsNotActivatedViewModel> {
  // Supplies the insights activation workflow manager, which is the constructor's first argument.
  private final Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider;

  // Supplies the notification permission workflow manager, which is the constructor's second
  // argument.
  private final Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider;

  public InsightsNotActivatedViewModel_Factory(
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider) {
    this.insightsActivationWorkflowManagerProvider = insightsActivationWorkflowManagerProvider;
    this.notificationPermissionWorkflowManagerProvider = notificationPermissionWorkflowManagerProvider;
  }

  @Override
  public InsightsNotActivatedViewModel get() {
    // Each call builds a new view model and queries both providers again. Instances are shared
    // only if the providers return the same objects.
    return newInstance(insightsActivationWorkflowManagerProvider.get(), notificationPermissionWorkflowManagerProvider.get());
  }

  public static InsightsNotActivatedViewModel_Factory create(
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider) {
    return new InsightsNotActivatedViewModel_Factory(insightsActivationWorkflowManagerProvider, notificationPermissionWorkflowManagerProvider);
  }

  // Builds the view model from managers the caller already has, without using any provider. The
  // activation manager comes before the notification permission manager.
  public static InsightsNotActivatedViewModel newInstance(
      InsightsActivationWorkflowManager insightsActivationWorkflowManager,
      NotificationPermissionWorkflowManager notificationPermissionWorkflowManager) {
    return new InsightsNotActivatedViewModel(insightsActivationWorkflowManager, notificationPermissionWorkflowManager);
  }
}
