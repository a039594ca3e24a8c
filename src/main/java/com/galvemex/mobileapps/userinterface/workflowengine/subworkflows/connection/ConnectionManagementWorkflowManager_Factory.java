/*
 * Supplies ConnectionManagementWorkflowManager objects built from a screen controller, a
 * StayConnectedState and FilterHDFeatures. The three providers are kept in final fields at
 * construction and read only inside get. get forwards their values through newInstance to the
 * manager's constructor, so each get call creates a new manager.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection;

import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures;
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionManagementWorkflowManager_Factory
    implements Factory<ConnectionManagementWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  /**
   * Kept as a provider so the StayConnectedState is obtained when get runs rather than when the
   * factory is built.
   */
  private final Provider<StayConnectedState> stayConnectedStateProvider;

  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  public ConnectionManagementWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.stayConnectedStateProvider = stayConnectedStateProvider;
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
  }

  @Override
  public ConnectionManagementWorkflowManager get() {
    return newInstance(
        screenControllerProvider.get(),
        stayConnectedStateProvider.get(),
        filterHDFeaturesProvider.get());
  }

  /**
   * Static counterpart of the constructor that produces an equivalent factory from the same three
   * providers.
   */
  public static ConnectionManagementWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    return new ConnectionManagementWorkflowManager_Factory(
        screenControllerProvider, stayConnectedStateProvider, filterHDFeaturesProvider);
  }

  public static ConnectionManagementWorkflowManager newInstance(
      WorkflowScreenControllable screenController,
      StayConnectedState stayConnectedState,
      FilterHDFeatures filterHDFeatures) {
    // Arguments go in the order screen controller, stay-connected state, features, and any
    // reordering would have to match the constructor.
    return new ConnectionManagementWorkflowManager(
        screenController, stayConnectedState, filterHDFeatures);
  }
}
