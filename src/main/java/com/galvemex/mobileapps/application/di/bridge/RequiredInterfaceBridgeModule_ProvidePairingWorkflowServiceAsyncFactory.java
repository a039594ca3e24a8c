/*
 * Provides PairingWorkflowServiceAsync by forwarding to RequiredInterfaceBridgeModule's INSTANCE.
 * A single stateless factory object from create() is shared, and each get() triggers a fresh
 * module call.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequiredInterfaceBridgeModule_ProvidePairingWorkflowServiceAsyncFactory implements Factory<PairingWorkflowServiceAsync> {
  @Override
  public PairingWorkflowServiceAsync get() {
    return providePairingWorkflowServiceAsync();
  }

  public static RequiredInterfaceBridgeModule_ProvidePairingWorkflowServiceAsyncFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PairingWorkflowServiceAsync providePairingWorkflowServiceAsync() {
    // checkNotNullFromProvides returns the value unchanged when it is present and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(RequiredInterfaceBridgeModule.INSTANCE.providePairingWorkflowServiceAsync());
  }

  private static final class InstanceHolder {
    static final RequiredInterfaceBridgeModule_ProvidePairingWorkflowServiceAsyncFactory INSTANCE = new RequiredInterfaceBridgeModule_ProvidePairingWorkflowServiceAsyncFactory();
  }
}
