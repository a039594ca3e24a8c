/*
 * Fills the dependency fields of an AdsInsightsNotEnabledFragment from two Dagger providers. Each
 * injectMembers call reads a permission state provider and an AdsInsightsNotEnabledViewModel. It
 * passes the first to the base class's injector and writes the second through its own static
 * inject method. Being public and static, that method lets code that holds a view model set the
 * field without building this injector.
 */
package com.galvemex.mobileapps.userinterface.asyncds.insights;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdsInsightsNotEnabledFragment_MembersInjector implements MembersInjector<AdsInsightsNotEnabledFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AdsInsightsNotEnabledViewModel> adsInsightsNotEnabledViewModelProvider;

  public AdsInsightsNotEnabledFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AdsInsightsNotEnabledViewModel> adsInsightsNotEnabledViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.adsInsightsNotEnabledViewModelProvider = adsInsightsNotEnabledViewModelProvider;
  }

  public static MembersInjector<AdsInsightsNotEnabledFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AdsInsightsNotEnabledViewModel> adsInsightsNotEnabledViewModelProvider) {
    return new AdsInsightsNotEnabledFragment_MembersInjector(permissionStateProvider, adsInsightsNotEnabledViewModelProvider);
  }

  @Override
  public void injectMembers(AdsInsightsNotEnabledFragment instance) {
    // The inherited permission field is set through the base class's injector rather than directly
    // here, before the fragment's own view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAdsInsightsNotEnabledViewModel(instance, adsInsightsNotEnabledViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledFragment.adsInsightsNotEnabledViewModel")
  public static void injectAdsInsightsNotEnabledViewModel(AdsInsightsNotEnabledFragment instance,
      AdsInsightsNotEnabledViewModel adsInsightsNotEnabledViewModel) {
    // This is a direct write to the fragment's field, so that field must not be private.
    instance.adsInsightsNotEnabledViewModel = adsInsightsNotEnabledViewModel;
  }
}
