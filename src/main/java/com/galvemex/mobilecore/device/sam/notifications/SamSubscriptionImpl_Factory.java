/*
 * Constructs SamSubscriptionImpl objects from the ids, flow collection and outer scope the caller
 * supplies, with no injected state.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final class SamSubscriptionImpl_Factory {
  public SamSubscriptionImpl_Factory() {
  }

  public SamSubscriptionImpl get(Set<? extends DeviceObjectId> ids,
      SamSubscriptionImpl.FlowCollection flowCollection, CoroutineScope outerScope) {
    return newInstance(ids, flowCollection, outerScope);
  }

  public static SamSubscriptionImpl_Factory create() {
    // Always returns the single shared instance held by InstanceHolder. Sharing it causes no
    // interference because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static SamSubscriptionImpl newInstance(Set<? extends DeviceObjectId> ids,
      SamSubscriptionImpl.FlowCollection flowCollection, CoroutineScope outerScope) {
    return new SamSubscriptionImpl(ids, flowCollection, outerScope);
  }

  /**
   * The nested holder puts off creating the instance until create() is first called, relying on
   * JVM class initialization, which runs once.
   */
  private static final class InstanceHolder {
    static final SamSubscriptionImpl_Factory INSTANCE = new SamSubscriptionImpl_Factory();
  }
}
