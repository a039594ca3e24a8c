/*
 * Presents SupportButtonConfigImpl_Factory through the SupportButtonConfigImpl.Factory interface,
 * so callers supply only showVideos and the wrapped factory fetches Insights from its provider.
 * The static create and createFactoryProvider each wrap one new adapter in an InstanceFactory,
 * which hands back that same adapter on every get. The two differ only in the Provider type they
 * return.
 */
package com.galvemex.mobileapps.userinterface.support;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements SupportButtonConfigImpl.Factory. It forwards showVideos to the delegate unchanged.
 */
public final class SupportButtonConfigImpl_Factory_Impl implements SupportButtonConfigImpl.Factory {
  private final SupportButtonConfigImpl_Factory delegateFactory;

  SupportButtonConfigImpl_Factory_Impl(SupportButtonConfigImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SupportButtonConfigImpl create(boolean showVideos) {
    // Returns a new SupportButtonConfigImpl on each call, because the delegate's get constructs
    // one every time.
    return delegateFactory.get(showVideos);
  }

  public static Provider<SupportButtonConfigImpl.Factory> create(
      SupportButtonConfigImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SupportButtonConfigImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SupportButtonConfigImpl.Factory> createFactoryProvider(
      SupportButtonConfigImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SupportButtonConfigImpl_Factory_Impl(delegateFactory));
  }
}
