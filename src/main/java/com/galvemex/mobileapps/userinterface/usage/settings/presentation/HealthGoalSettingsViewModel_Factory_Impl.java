/*
 * Adapts HealthGoalSettingsViewModel_Factory to the HealthGoalSettingsViewModel.Factory interface,
 * where create(rule) forwards the rule to the wrapped factory's get. The two static methods each
 * wrap one new adapter in an InstanceFactory, giving a provider that returns that same adapter
 * every time. They differ only in whether the result is typed as javax.inject.Provider or as
 * Dagger's own Provider.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.presentation;

import com.galvemex.mobileapps.userinterface.usage.settings.data.HealthSettingsRule;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HealthGoalSettingsViewModel_Factory_Impl
    implements HealthGoalSettingsViewModel.Factory {
  private final HealthGoalSettingsViewModel_Factory delegateFactory;

  HealthGoalSettingsViewModel_Factory_Impl(HealthGoalSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HealthGoalSettingsViewModel create(HealthSettingsRule rule) {
    return delegateFactory.get(rule);
  }

  public static Provider<HealthGoalSettingsViewModel.Factory> create(
      HealthGoalSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HealthGoalSettingsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HealthGoalSettingsViewModel.Factory> createFactoryProvider(
      HealthGoalSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HealthGoalSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
