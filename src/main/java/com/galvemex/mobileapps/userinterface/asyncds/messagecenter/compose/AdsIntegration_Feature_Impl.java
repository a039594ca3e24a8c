/*
 * Adapts AdsIntegration_Factory to the AdsIntegration.Feature interface, so install(fragment)
 * forwards straight to the factory's get.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import androidx.fragment.app.Fragment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdsIntegration_Feature_Impl implements AdsIntegration.Feature {
  private final AdsIntegration_Factory delegateFactory;

  AdsIntegration_Feature_Impl(AdsIntegration_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdsIntegration install(Fragment fragment) {
    return delegateFactory.get(fragment);
  }

  public static Provider<AdsIntegration.Feature> create(AdsIntegration_Factory delegateFactory) {
    return InstanceFactory.create(new AdsIntegration_Feature_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create but is typed as Dagger's internal Provider. Both return a
   * provider holding one fixed adapter instance, so every get on it yields that same adapter.
   */
  public static dagger.internal.Provider<AdsIntegration.Feature> createFactoryProvider(
      AdsIntegration_Factory delegateFactory) {
    return InstanceFactory.create(new AdsIntegration_Feature_Impl(delegateFactory));
  }
}
