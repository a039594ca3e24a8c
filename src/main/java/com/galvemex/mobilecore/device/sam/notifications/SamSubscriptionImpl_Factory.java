package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Has no injected dependencies, so one shared instance is enough.
 */
public final class SamSubscriptionImpl_Factory {
  public SamSubscriptionImpl_Factory() {
  }

  public SamSubscriptionImpl get(Set<? extends DeviceObjectId> objectIds,
      SamSubscriptionImpl.FlowCollection flowCollection, CoroutineScope scope) {
    return newInstance(objectIds, flowCollection, scope);
  }

  public static SamSubscriptionImpl_Factory create() {
    // Returns the same holder instance every time. The public constructor can still make others.
    return InstanceHolder.INSTANCE;
  }

  public static SamSubscriptionImpl newInstance(Set<? extends DeviceObjectId> objectIds,
      SamSubscriptionImpl.FlowCollection flowCollection, CoroutineScope scope) {
    return new SamSubscriptionImpl(objectIds, flowCollection, scope);
  }

  /**
   * The JVM initializes the holder on the first create call, and that initialization is
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final SamSubscriptionImpl_Factory INSTANCE = new SamSubscriptionImpl_Factory();
  }
}
