/*
 * Supplies BluetoothAdapterWorkflowManager from the OptimaUserInterfaceBridgeModule singleton;
 * with no dependencies, one factory instance serves every caller.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesBluetoothAdapterWorkflowManagerFactory implements Factory<BluetoothAdapterWorkflowManager> {
  @Override
  public BluetoothAdapterWorkflowManager get() {
    // Forwards to the static helper, so get() and direct calls share one code path and the same
    // null check.
    return providesBluetoothAdapterWorkflowManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesBluetoothAdapterWorkflowManagerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothAdapterWorkflowManager providesBluetoothAdapterWorkflowManager() {
    // Each call reaches the module's providesBluetoothAdapterWorkflowManager; a null return throws
    // NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesBluetoothAdapterWorkflowManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesBluetoothAdapterWorkflowManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesBluetoothAdapterWorkflowManagerFactory();
  }
}
