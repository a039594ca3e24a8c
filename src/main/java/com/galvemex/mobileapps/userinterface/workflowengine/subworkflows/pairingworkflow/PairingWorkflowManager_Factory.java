/*
 * Produces PairingWorkflowManager objects for Dagger from eight Provider inputs. These include
 * screen control, device discovery, application state, a workflow service, Bluetooth status,
 * logging, activity management and a PairingService. The factory stores the providers at
 * construction and resolves them only in get(), which forwards the resolved values through
 * newInstance to the manager's constructor. create gives a factory with the same providers, and
 * newInstance alone builds a manager from values already in hand. Nothing is cached, so each get()
 * constructs a new manager.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow;

import com.galvemex.mobileapps.application.bluetooth.BluetoothStatus;
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingWorkflowManager_Factory implements Factory<PairingWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<DiscoveryWorkflowServiceAsync> discoveryWorkflowServiceAsyncProvider;

  private final Provider<ApplicationStateProvider> applicationStateProvider;

  private final Provider<WorkflowService> workflowServiceProvider;

  private final Provider<BluetoothStatus> bluetoothStatusProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * The PairingService reached through this provider is also the only input of the paired-device
   * use case factories in the pairing package. Whether they share one service with this manager
   * depends on how PairingService is bound.
   */
  private final Provider<PairingService> pairingServiceProvider;

  public PairingWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<DiscoveryWorkflowServiceAsync> discoveryWorkflowServiceAsyncProvider,
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<BluetoothStatus> bluetoothStatusProvider, Provider<PlatformLogger> platformLoggerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<PairingService> pairingServiceProvider) {
    // Only assignments: no provider is called here, so construction cannot fail because of a
    // dependency, and a null provider goes unnoticed until get().
    this.screenControllerProvider = screenControllerProvider;
    this.discoveryWorkflowServiceAsyncProvider = discoveryWorkflowServiceAsyncProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.workflowServiceProvider = workflowServiceProvider;
    this.bluetoothStatusProvider = bluetoothStatusProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public PairingWorkflowManager get() {
    // Queries all eight providers in declaration order, because Java evaluates arguments left to
    // right, then builds a new manager. If any provider throws, no manager is created and the
    // exception propagates to the caller.
    return newInstance(
        screenControllerProvider.get(),
        discoveryWorkflowServiceAsyncProvider.get(),
        applicationStateProvider.get(),
        workflowServiceProvider.get(),
        bluetoothStatusProvider.get(),
        platformLoggerProvider.get(),
        activityManagerProvider.get(),
        pairingServiceProvider.get());
  }

  /**
   * Same as calling the constructor; each call returns a distinct factory holding the given
   * providers.
   */
  public static PairingWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<DiscoveryWorkflowServiceAsync> discoveryWorkflowServiceAsyncProvider,
      Provider<ApplicationStateProvider> applicationStateProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<BluetoothStatus> bluetoothStatusProvider, Provider<PlatformLogger> platformLoggerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<PairingService> pairingServiceProvider) {
    return new PairingWorkflowManager_Factory(
        screenControllerProvider,
        discoveryWorkflowServiceAsyncProvider,
        applicationStateProvider,
        workflowServiceProvider,
        bluetoothStatusProvider,
        platformLoggerProvider,
        activityManagerProvider,
        pairingServiceProvider);
  }

  /**
   * Builds the manager from values already resolved, passing them positionally. Keep this
   * parameter list and the argument order in get() in step with the PairingWorkflowManager
   * constructor.
   */
  public static PairingWorkflowManager newInstance(
      WorkflowScreenControllable screenController,
      DiscoveryWorkflowServiceAsync discoveryWorkflowServiceAsync,
      ApplicationStateProvider applicationStateProvider, WorkflowService workflowService,
      BluetoothStatus bluetoothStatus, PlatformLogger platformLogger,
      ActivityManager activityManager, PairingService pairingService) {
    return new PairingWorkflowManager(
        screenController,
        discoveryWorkflowServiceAsync,
        applicationStateProvider,
        workflowService,
        bluetoothStatus,
        platformLogger,
        activityManager,
        pairingService);
  }
}
