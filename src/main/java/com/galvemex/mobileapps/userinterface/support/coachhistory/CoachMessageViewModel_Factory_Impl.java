/*
 * Adapts CoachMessageViewModel_Factory to the CoachMessageViewModel.Factory interface:
 * create(item) forwards to the delegate's get(item). The two static methods each wrap one new
 * adapter in an InstanceFactory and differ only in which Provider type they return. Every get on a
 * returned provider therefore yields that same adapter.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CoachMessageViewModel_Factory_Impl implements CoachMessageViewModel.Factory {
  private final CoachMessageViewModel_Factory delegateFactory;

  CoachMessageViewModel_Factory_Impl(CoachMessageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CoachMessageViewModel create(CoachMessageItem item) {
    return delegateFactory.get(item);
  }

  public static Provider<CoachMessageViewModel.Factory> create(
      CoachMessageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CoachMessageViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CoachMessageViewModel.Factory> createFactoryProvider(
      CoachMessageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CoachMessageViewModel_Factory_Impl(delegateFactory));
  }
}
