/*
 * Dagger factory that builds a RemoteFittingNotifierImpl from a FittingProvider and a
 * NotifiedFittingIdStore, taking both from providers on each get.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteFittingNotifierImpl_Factory implements Factory<RemoteFittingNotifierImpl> {
  /**
   * The binding behind this provider chooses which FittingProvider implementation the notifier
   * receives, just as DemoRemoteFittingNotifier_Factory takes its own.
   */
  private final Provider<FittingProvider> realFittingProvider;

  private final Provider<NotifiedFittingIdStore> notifiedFittingIdStoreProvider;

  public RemoteFittingNotifierImpl_Factory(Provider<FittingProvider> realFittingProvider,
      Provider<NotifiedFittingIdStore> notifiedFittingIdStoreProvider) {
    this.realFittingProvider = realFittingProvider;
    this.notifiedFittingIdStoreProvider = notifiedFittingIdStoreProvider;
  }

  @Override
  public RemoteFittingNotifierImpl get() {
    // Both values are fetched again on each call, and a new notifier is returned each time.
    return newInstance(realFittingProvider.get(), notifiedFittingIdStoreProvider.get());
  }

  public static RemoteFittingNotifierImpl_Factory create(
      Provider<FittingProvider> realFittingProvider,
      Provider<NotifiedFittingIdStore> notifiedFittingIdStoreProvider) {
    return new RemoteFittingNotifierImpl_Factory(realFittingProvider, notifiedFittingIdStoreProvider);
  }

  public static RemoteFittingNotifierImpl newInstance(FittingProvider realFittingProvider,
      NotifiedFittingIdStore notifiedFittingIdStore) {
    return new RemoteFittingNotifierImpl(realFittingProvider, notifiedFittingIdStore);
  }
}
