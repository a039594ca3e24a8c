/*
 * Supplies ConnectionManagementOnboardingViewModel to the dependency graph. get() takes a
 * ConnectionManagementWorkflowManager from its provider and hands it to newInstance, which calls
 * the view model's constructor. create wraps a provider in a new factory without reading from it.
 */
package com.galvemex.mobileapps.userinterface.connection;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionManagementOnboardingViewModel_Factory implements Factory<ConnectionManagementOnboardingViewModel> {
  private final Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider;

  public ConnectionManagementOnboardingViewModel_Factory(
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    this.connectionManagementWorkflowManagerProvider = connectionManagementWorkflowManagerProvider;
  }

  @Override
  public ConnectionManagementOnboardingViewModel get() {
    // Builds a new view model on every call; whether the workflow manager is shared depends only
    // on what its provider returns.
    return newInstance(connectionManagementWorkflowManagerProvider.get());
  }

  public static ConnectionManagementOnboardingViewModel_Factory create(
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    return new ConnectionManagementOnboardingViewModel_Factory(connectionManagementWorkflowManagerProvider);
  }

  /**
   * Lets callers build the view model from an explicit manager without going through any provider.
   */
  public static ConnectionManagementOnboardingViewModel newInstance(
      ConnectionManagementWorkflowManager connectionManagementWorkflowManager) {
    return new ConnectionManagementOnboardingViewModel(connectionManagementWorkflowManager);
  }
}
