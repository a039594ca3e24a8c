/*
 * Builds HDAlignmentDoubleTapViewModel instances for Dagger from a ConfigurationManager and a
 * PairingManager. The two providers are stored at construction. Each get call asks both for a
 * value, configuration manager first, and passes them to newInstance, the single place the
 * constructor is invoked.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.hdalignment.doubletap;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HDAlignmentDoubleTapViewModel_Factory implements Factory<HDAlignmentDoubleTapViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public HDAlignmentDoubleTapViewModel_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public HDAlignmentDoubleTapViewModel get() {
    // Builds a new view model on every call through the constructor. Reuse across calls would have
    // to come from scoping outside this factory.
    return newInstance(configurationManagerProvider.get(), pairingManagerProvider.get());
  }

  public static HDAlignmentDoubleTapViewModel_Factory create(
      javax.inject.Provider<ConfigurationManager> configurationManagerProvider,
      javax.inject.Provider<PairingManager> pairingManagerProvider) {
    // Wraps both javax.inject providers so that this overload and the other one end up holding the
    // same provider type.
    return new HDAlignmentDoubleTapViewModel_Factory(Providers.asDaggerProvider(configurationManagerProvider), Providers.asDaggerProvider(pairingManagerProvider));
  }

  public static HDAlignmentDoubleTapViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new HDAlignmentDoubleTapViewModel_Factory(configurationManagerProvider, pairingManagerProvider);
  }

  public static HDAlignmentDoubleTapViewModel newInstance(ConfigurationManager configurationManager,
      PairingManager pairingManager) {
    // The argument order matches the view model constructor: configuration manager first, pairing
    // manager second.
    return new HDAlignmentDoubleTapViewModel(configurationManager, pairingManager);
  }
}
