/*
 * Supplies DiscoveryWorkflowServiceAsync to the graph through RequiredInterfaceBridgeModule's
 * INSTANCE, whose provideDiscoveryService method builds the value. The factory itself stores
 * nothing.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequiredInterfaceBridgeModule_ProvideDiscoveryServiceFactory implements Factory<DiscoveryWorkflowServiceAsync> {
  @Override
  public DiscoveryWorkflowServiceAsync get() {
    return provideDiscoveryService();
  }

  public static RequiredInterfaceBridgeModule_ProvideDiscoveryServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryWorkflowServiceAsync provideDiscoveryService() {
    // A null from the module aborts here with NullPointerException instead of surfacing later at
    // an injection site.
    return Preconditions.checkNotNullFromProvides(RequiredInterfaceBridgeModule.INSTANCE.provideDiscoveryService());
  }

  private static final class InstanceHolder {
    static final RequiredInterfaceBridgeModule_ProvideDiscoveryServiceFactory INSTANCE = new RequiredInterfaceBridgeModule_ProvideDiscoveryServiceFactory();
  }
}
