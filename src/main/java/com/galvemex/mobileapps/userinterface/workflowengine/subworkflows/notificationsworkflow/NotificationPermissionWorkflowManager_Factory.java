/*
 * Supplies NotificationPermissionWorkflowManager instances to Dagger by holding seven Provider
 * inputs and resolving them only when get() is called. get() pulls one value from each provider
 * and passes them through the static newInstance into the manager's constructor. The static create
 * is a second way to obtain the same factory. Among the inputs are a
 * NotificationPermissionWorkflowState and a ConnectionManagementWorkflowManager, both obtained
 * through their providers rather than built here, so how those providers are bound decides their
 * lifetime.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow;

import android.content.Context;

import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationPermissionWorkflowManager_Factory implements Factory<NotificationPermissionWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<Context> contextProvider;

  /**
   * NotificationPermissionWorkflowState_Factory returns a new state on every get(). If this
   * provider is backed by that factory without caching, each manager built here receives its own
   * state object.
   */
  private final Provider<NotificationPermissionWorkflowState> workflowStateProvider;

  private final Provider<RemainingUsageTimeManager> rutManagerProvider;

  private final Provider<RemainingUsageTimePreferences> rutPreferencesProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider;

  public NotificationPermissionWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<Context> contextProvider,
      Provider<NotificationPermissionWorkflowState> workflowStateProvider,
      Provider<RemainingUsageTimeManager> rutManagerProvider,
      Provider<RemainingUsageTimePreferences> rutPreferencesProvider,
      Provider<Insights> insightsProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    // Only stores the providers and invokes none of them, so a dependency that cannot be built
    // fails later, at get(), not during construction.
    this.screenControllerProvider = screenControllerProvider;
    this.contextProvider = contextProvider;
    this.workflowStateProvider = workflowStateProvider;
    this.rutManagerProvider = rutManagerProvider;
    this.rutPreferencesProvider = rutPreferencesProvider;
    this.insightsProvider = insightsProvider;
    this.connectionManagementWorkflowManagerProvider = connectionManagementWorkflowManagerProvider;
  }

  @Override
  public NotificationPermissionWorkflowManager get() {
    // Resolves the seven providers left to right in the constructor's order and yields a new
    // manager on every call. A null provider or a throwing get() on any of them aborts the call
    // before the manager is created.
    return newInstance(
        screenControllerProvider.get(),
        contextProvider.get(),
        workflowStateProvider.get(),
        rutManagerProvider.get(),
        rutPreferencesProvider.get(),
        insightsProvider.get(),
        connectionManagementWorkflowManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory each time, taking the same
   * seven providers in the same order.
   */
  public static NotificationPermissionWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<Context> contextProvider,
      Provider<NotificationPermissionWorkflowState> workflowStateProvider,
      Provider<RemainingUsageTimeManager> rutManagerProvider,
      Provider<RemainingUsageTimePreferences> rutPreferencesProvider,
      Provider<Insights> insightsProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    return new NotificationPermissionWorkflowManager_Factory(
        screenControllerProvider,
        contextProvider,
        workflowStateProvider,
        rutManagerProvider,
        rutPreferencesProvider,
        insightsProvider,
        connectionManagementWorkflowManagerProvider);
  }

  /**
   * Builds the manager directly from resolved values, bypassing the providers. The parameters map
   * one-to-one and in order onto the manager's constructor, so any change to that constructor must
   * be applied here too.
   */
  public static NotificationPermissionWorkflowManager newInstance(
      WorkflowScreenControllable screenController, Context context,
      NotificationPermissionWorkflowState workflowState,
      RemainingUsageTimeManager rutManager,
      RemainingUsageTimePreferences rutPreferences, Insights insights,
      ConnectionManagementWorkflowManager connectionManagementWorkflowManager) {
    return new NotificationPermissionWorkflowManager(
        screenController,
        context,
        workflowState,
        rutManager,
        rutPreferences,
        insights,
        connectionManagementWorkflowManager);
  }
}
