/*
 * Wires a lifecycle-aware service into dependency injection. onCreate injects its fields, treated
 * as StayConnectedService, through the service component. The component manager behind that
 * component is created on first use.
 */
package com.galvemex.mobileapps.userinterface;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StayConnectedService extends androidx.lifecycle.LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Fields are injected before the service's own onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag is set before injecting, so a second inject call, or one after a failed injection,
    // does nothing.
    if (!injected) {
      injected = true;
      ((StayConnectedService_GeneratedInjector) this.generatedComponent()).injectStayConnectedService(UnsafeCasts.<StayConnectedService>unsafeCast(this));
    }
  }
}
