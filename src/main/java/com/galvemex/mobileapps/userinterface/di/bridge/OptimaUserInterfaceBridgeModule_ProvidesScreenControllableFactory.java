/*
 * Hands Dagger a WorkflowScreenControllable taken from the bridge module's INSTANCE, with a
 * non-null check, through a stateless factory shared by all callers.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesScreenControllableFactory implements Factory<WorkflowScreenControllable> {
  @Override
  public WorkflowScreenControllable get() {
    return providesScreenControllable();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesScreenControllableFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkflowScreenControllable providesScreenControllable() {
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesScreenControllable());
  }

  /**
   * The nested holder delays building the shared factory until create() first touches it, and JVM
   * class initialization makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesScreenControllableFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesScreenControllableFactory();
  }
}
