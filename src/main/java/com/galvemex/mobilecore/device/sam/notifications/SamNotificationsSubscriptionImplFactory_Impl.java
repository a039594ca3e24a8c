/*
 * Implements SamNotificationsSubscriptionImplFactory by forwarding each create call to a
 * SamSubscriptionImpl_Factory, which needs no injected dependencies and simply constructs the
 * subscription. Each subscription gets the caller's set of object ids, a flow collection and a
 * coroutine scope. The static helpers wrap one new instance in an InstanceFactory.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;

import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SamNotificationsSubscriptionImplFactory_Impl implements SamNotificationsSubscriptionImplFactory {
  private final SamSubscriptionImpl_Factory delegateFactory;

  SamNotificationsSubscriptionImplFactory_Impl(SamSubscriptionImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamSubscriptionImpl create(Set<? extends DeviceObjectId> ids,
      SamSubscriptionImpl.FlowCollection flowCollection, CoroutineScope scope) {
    // The scope argument becomes the delegate's outerScope parameter; nothing is added or changed
    // on the way.
    return delegateFactory.get(ids, flowCollection, scope);
  }

  public static Provider<SamNotificationsSubscriptionImplFactory> create(
      SamSubscriptionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsSubscriptionImplFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamNotificationsSubscriptionImplFactory> createFactoryProvider(
      SamSubscriptionImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamNotificationsSubscriptionImplFactory_Impl(delegateFactory));
  }
}
