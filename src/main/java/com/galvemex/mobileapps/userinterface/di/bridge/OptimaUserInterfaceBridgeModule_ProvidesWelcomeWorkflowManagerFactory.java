/*
 * Provides a WelcomeWorkflowManager to Dagger; get() and the static
 * providesWelcomeWorkflowManager() take the same path, so code outside the graph can obtain the
 * value without a factory instance.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesWelcomeWorkflowManagerFactory implements Factory<WelcomeWorkflowManager> {
  @Override
  public WelcomeWorkflowManager get() {
    return providesWelcomeWorkflowManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesWelcomeWorkflowManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelcomeWorkflowManager providesWelcomeWorkflowManager() {
    // A null from the module fails here with a NullPointerException rather than reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesWelcomeWorkflowManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesWelcomeWorkflowManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesWelcomeWorkflowManagerFactory();
  }
}
