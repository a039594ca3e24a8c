/*
 * Adapts TapControlAdjustmentViewModel_Factory to the TapControlAdjustmentViewModel.Factory
 * interface. Callers pass only the adjustment type and Side, and the wrapped factory supplies the
 * injected services. The two static methods each wrap one new adapter in an InstanceFactory, which
 * returns that same adapter on every get.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment;

import com.galvemex.mobilesdk.common.Side;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TapControlAdjustmentViewModel_Factory_Impl implements TapControlAdjustmentViewModel.Factory {
  private final TapControlAdjustmentViewModel_Factory delegateFactory;

  TapControlAdjustmentViewModel_Factory_Impl(TapControlAdjustmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TapControlAdjustmentViewModel create(TapControlAdjustmentType tapControlAdjustmentType,
      Side side) {
    return delegateFactory.get(tapControlAdjustmentType, side);
  }

  /**
   * This variant and createFactoryProvider differ only in the Provider type they return:
   * javax.inject here and Dagger's internal type below.
   */
  public static Provider<TapControlAdjustmentViewModel.Factory> create(
      TapControlAdjustmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TapControlAdjustmentViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TapControlAdjustmentViewModel.Factory> createFactoryProvider(
      TapControlAdjustmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TapControlAdjustmentViewModel_Factory_Impl(delegateFactory));
  }
}
