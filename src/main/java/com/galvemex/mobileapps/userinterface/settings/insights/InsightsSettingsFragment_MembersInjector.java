/*
 * Fills the two injected fields of an InsightsSettingsFragment from Dagger providers.
 * PermissionFragmentBase_MembersInjector sets the permission state provider, and
 * injectInsightsSettingsViewModel sets the fragment's own view model. The providers are stored at
 * construction and only resolved inside injectMembers, so each injection asks each provider again.
 */
package com.galvemex.mobileapps.userinterface.settings.insights;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsightsSettingsFragment_MembersInjector implements MembersInjector<InsightsSettingsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<InsightsSettingsViewModel> insightsSettingsViewModelProvider;

  public InsightsSettingsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsSettingsViewModel> insightsSettingsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.insightsSettingsViewModelProvider = insightsSettingsViewModelProvider;
  }

  public static MembersInjector<InsightsSettingsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsSettingsViewModel> insightsSettingsViewModelProvider) {
    return new InsightsSettingsFragment_MembersInjector(permissionStateProvider, insightsSettingsViewModelProvider);
  }

  @Override
  public void injectMembers(InsightsSettingsFragment instance) {
    // Sets the inherited permission field first and the view model second, so both are in place
    // when injectMembers returns.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectInsightsSettingsViewModel(instance, insightsSettingsViewModelProvider.get());
  }

  // Writes the field directly, so insightsSettingsViewModel must stay visible to this package. The
  // annotation records the field's full name.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.insights.InsightsSettingsFragment.insightsSettingsViewModel")
  public static void injectInsightsSettingsViewModel(InsightsSettingsFragment instance,
      InsightsSettingsViewModel insightsSettingsViewModel) {
    instance.insightsSettingsViewModel = insightsSettingsViewModel;
  }
}
