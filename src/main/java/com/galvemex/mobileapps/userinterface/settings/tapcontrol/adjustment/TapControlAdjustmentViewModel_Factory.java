/*
 * Builds TapControlAdjustmentViewModel instances from three injected services plus two values the
 * caller chooses: the adjustment type and the Side. The constructor and create only store the
 * providers. get pulls one object from each provider at call time and hands them, together with
 * the caller's arguments, to newInstance, which calls the constructor. Because it needs runtime
 * arguments, it does not implement Dagger's Factory. TapControlAdjustmentViewModel_Factory_Impl
 * wraps it to expose the TapControlAdjustmentViewModel.Factory interface that the fragment
 * receives.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider.TapAdjustmentProvider;
import com.galvemex.mobilesdk.common.Side;

import dagger.internal.Provider;

public final class TapControlAdjustmentViewModel_Factory {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<TapAdjustmentProvider> tapAdjustmentProvider;

  public TapControlAdjustmentViewModel_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<TapAdjustmentProvider> tapAdjustmentProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.tapAdjustmentProvider = tapAdjustmentProvider;
  }

  /**
   * Builds a new view model on each call. The caller's type and side pass through unchanged after
   * the three injected arguments.
   */
  public TapControlAdjustmentViewModel get(TapControlAdjustmentType tapControlAdjustmentType,
      Side side) {
    return newInstance(configurationManagerProvider.get(), pairingManagerProvider.get(), tapAdjustmentProvider.get(), tapControlAdjustmentType, side);
  }

  public static TapControlAdjustmentViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<TapAdjustmentProvider> tapAdjustmentProvider) {
    return new TapControlAdjustmentViewModel_Factory(configurationManagerProvider, pairingManagerProvider, tapAdjustmentProvider);
  }

  /**
   * Static, so code that already holds every dependency can build the view model without any
   * providers.
   */
  public static TapControlAdjustmentViewModel newInstance(
      ConfigurationManager configurationManager, PairingManager pairingManager,
      TapAdjustmentProvider tapAdjustmentProvider,
      TapControlAdjustmentType tapControlAdjustmentType, Side side) {
    return new TapControlAdjustmentViewModel(configurationManager, pairingManager, tapAdjustmentProvider, tapControlAdjustmentType, side);
  }
}
