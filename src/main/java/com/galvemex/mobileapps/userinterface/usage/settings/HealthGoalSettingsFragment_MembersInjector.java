/*
 * Fills a HealthGoalSettingsFragment's injected fields from two providers. injectMembers first
 * sets the permission state provider through the injector of PermissionFragmentBase, then sets the
 * fragment's own view model factory field. Each value is taken from its provider at the moment of
 * the call.
 */
package com.galvemex.mobileapps.userinterface.usage.settings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.usage.settings.presentation.HealthGoalSettingsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HealthGoalSettingsFragment_MembersInjector implements MembersInjector<HealthGoalSettingsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<HealthGoalSettingsViewModel.Factory> healthGoalSettingsViewModelFactoryProvider;

  public HealthGoalSettingsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HealthGoalSettingsViewModel.Factory> healthGoalSettingsViewModelFactoryProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.healthGoalSettingsViewModelFactoryProvider = healthGoalSettingsViewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<HealthGoalSettingsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HealthGoalSettingsViewModel.Factory> healthGoalSettingsViewModelFactoryProvider) {
    return new HealthGoalSettingsFragment_MembersInjector(permissionStateProvider, healthGoalSettingsViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HealthGoalSettingsFragment instance) {
    // The inherited field is set before the fragment's own field. Both are set on every call, so
    // injecting the same fragment again overwrites the earlier values.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectHealthGoalSettingsViewModelFactory(instance, healthGoalSettingsViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so it cannot be private. The annotation names that field, and the
   * static form lets other code set it with a value instead of a provider.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.usage.settings.HealthGoalSettingsFragment.healthGoalSettingsViewModelFactory")
  public static void injectHealthGoalSettingsViewModelFactory(HealthGoalSettingsFragment instance,
      HealthGoalSettingsViewModel.Factory healthGoalSettingsViewModelFactory) {
    instance.healthGoalSettingsViewModelFactory = healthGoalSettingsViewModelFactory;
  }
}
