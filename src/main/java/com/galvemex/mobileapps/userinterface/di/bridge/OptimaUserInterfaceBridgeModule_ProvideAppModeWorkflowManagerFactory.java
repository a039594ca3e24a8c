/*
 * Supplies AppModeWorkflowManager from the OptimaUserInterfaceBridgeModule singleton, with no
 * inputs and a single shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideAppModeWorkflowManagerFactory implements Factory<AppModeWorkflowManager> {
  @Override
  public AppModeWorkflowManager get() {
    // Delegates to the static helper, so injecting through the factory and calling the helper
    // directly apply the same checks.
    return provideAppModeWorkflowManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideAppModeWorkflowManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppModeWorkflowManager provideAppModeWorkflowManager() {
    // A null from the module throws NullPointerException, so consumers never receive null; the
    // module is asked again on every call.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideAppModeWorkflowManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideAppModeWorkflowManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideAppModeWorkflowManagerFactory();
  }
}
