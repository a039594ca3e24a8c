/*
 * Adapts AdvancedSettingsViewModel_Factory to the AdvancedSettingsViewModel.Factory interface,
 * where create(fragment) simply forwards to the delegate's get(fragment). Both static methods wrap
 * one new adapter in InstanceFactory, so the returned provider hands out that same adapter every
 * time, typed as either a javax.inject provider or a Dagger provider.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol;

import androidx.fragment.app.DialogFragment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdvancedSettingsViewModel_Factory_Impl implements AdvancedSettingsViewModel.Factory {
  private final AdvancedSettingsViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an adapter only through the static
   * methods.
   */
  AdvancedSettingsViewModel_Factory_Impl(AdvancedSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdvancedSettingsViewModel create(DialogFragment fragment) {
    return delegateFactory.get(fragment);
  }

  public static Provider<AdvancedSettingsViewModel.Factory> create(
      AdvancedSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AdvancedSettingsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AdvancedSettingsViewModel.Factory> createFactoryProvider(
      AdvancedSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AdvancedSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
