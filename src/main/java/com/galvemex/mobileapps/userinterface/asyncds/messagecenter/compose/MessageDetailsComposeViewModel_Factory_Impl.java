/*
 * Implements MessageDetailsComposeViewModel.Factory by forwarding create(fittingId, displayNumber)
 * to MessageDetailsComposeViewModel_Factory.get. That method adds the context, FittingProvider and
 * MonitoringManager from its providers.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MessageDetailsComposeViewModel_Factory_Impl implements MessageDetailsComposeViewModel.Factory {
  private final MessageDetailsComposeViewModel_Factory delegateFactory;

  MessageDetailsComposeViewModel_Factory_Impl(
      MessageDetailsComposeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessageDetailsComposeViewModel create(String fittingId, int displayNumber) {
    return delegateFactory.get(fittingId, displayNumber);
  }

  /**
   * create and createFactoryProvider differ only in the Provider type they return. Each wraps a
   * single new adapter in an InstanceFactory, so all users of that provider share the adapter.
   */
  public static Provider<MessageDetailsComposeViewModel.Factory> create(
      MessageDetailsComposeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MessageDetailsComposeViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MessageDetailsComposeViewModel.Factory> createFactoryProvider(
      MessageDetailsComposeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MessageDetailsComposeViewModel_Factory_Impl(delegateFactory));
  }
}
