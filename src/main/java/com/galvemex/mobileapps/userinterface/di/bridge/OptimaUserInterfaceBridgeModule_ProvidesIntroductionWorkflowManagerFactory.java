/*
 * Supplies IntroductionWorkflowManager, from the privacyworkflow package, out of the
 * OptimaUserInterfaceBridgeModule singleton through a stateless shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesIntroductionWorkflowManagerFactory implements Factory<IntroductionWorkflowManager> {
  @Override
  public IntroductionWorkflowManager get() {
    // get() and a direct static call take one path, so both apply the same null check.
    return providesIntroductionWorkflowManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesIntroductionWorkflowManagerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static IntroductionWorkflowManager providesIntroductionWorkflowManager() {
    // The module is reached through its static INSTANCE and re-entered on every call, since
    // nothing is cached here; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesIntroductionWorkflowManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesIntroductionWorkflowManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesIntroductionWorkflowManagerFactory();
  }
}
