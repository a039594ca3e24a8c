/*
 * Builds AdsIntegration objects by combining three dependencies taken from Dagger providers with a
 * Fragment supplied at call time. It does not implement Dagger's Factory interface, because its
 * get needs that Fragment argument. AdsIntegration_Feature_Impl wraps it to serve the
 * AdsIntegration.Feature interface.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import androidx.fragment.app.Fragment;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;

import dagger.internal.Provider;

public final class AdsIntegration_Factory {
  private final Provider<RemoteFittingNotifier> remoteFittingNotifierProvider;

  private final Provider<FittingProvider> fittingProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public AdsIntegration_Factory(Provider<RemoteFittingNotifier> remoteFittingNotifierProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.remoteFittingNotifierProvider = remoteFittingNotifierProvider;
    this.fittingProvider = fittingProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  /**
   * Each call asks every provider for its value again, in constructor order, and then passes the
   * fragment last. Whether those values are shared across calls depends on how the providers are
   * bound.
   */
  public AdsIntegration get(Fragment fragment) {
    return newInstance(remoteFittingNotifierProvider.get(), fittingProvider.get(), remoteControlManagerProvider.get(), fragment);
  }

  public static AdsIntegration_Factory create(
      Provider<RemoteFittingNotifier> remoteFittingNotifierProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new AdsIntegration_Factory(remoteFittingNotifierProvider, fittingProvider, remoteControlManagerProvider);
  }

  public static AdsIntegration newInstance(RemoteFittingNotifier remoteFittingNotifier,
      FittingProvider fittingProvider, RemoteControlManager remoteControlManager, Fragment fragment) {
    return new AdsIntegration(remoteFittingNotifier, fittingProvider, remoteControlManager, fragment);
  }
}
