/*
 * Creates BluetoothStreamingWorkflowManager objects from a screen controller and a
 * PairingWorkflowManager; get resolves both providers and forwards the results through newInstance
 * to the constructor, so a new manager comes back on every get call.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming;

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothStreamingWorkflowManager_Factory
    implements Factory<BluetoothStreamingWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  public BluetoothStreamingWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
  }

  @Override
  public BluetoothStreamingWorkflowManager get() {
    // The screen controller provider is queried before the pairing provider, following the
    // constructor's parameter order.
    return newInstance(screenControllerProvider.get(), pairingWorkflowManagerProvider.get());
  }

  public static BluetoothStreamingWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider) {
    return new BluetoothStreamingWorkflowManager_Factory(
        screenControllerProvider, pairingWorkflowManagerProvider);
  }

  public static BluetoothStreamingWorkflowManager newInstance(
      WorkflowScreenControllable screenController, PairingWorkflowManager pairingWorkflowManager) {
    // Usable without the factory when both dependencies already exist; there are no checks, so
    // null arguments go straight to the constructor.
    return new BluetoothStreamingWorkflowManager(screenController, pairingWorkflowManager);
  }
}
