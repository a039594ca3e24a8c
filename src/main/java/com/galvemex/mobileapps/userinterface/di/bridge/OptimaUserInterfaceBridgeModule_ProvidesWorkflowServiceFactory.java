/*
 * Supplies Dagger with a WorkflowService by calling the bridge module's INSTANCE on each request,
 * so whether callers share one service depends on the module or component, not on this stateless
 * factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesWorkflowServiceFactory implements Factory<WorkflowService> {
  @Override
  public WorkflowService get() {
    return providesWorkflowService();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesWorkflowServiceFactory create() {
    // Returns the same lazily built factory on every call, since the factory keeps no per-graph
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowService providesWorkflowService() {
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesWorkflowService());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesWorkflowServiceFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesWorkflowServiceFactory();
  }
}
