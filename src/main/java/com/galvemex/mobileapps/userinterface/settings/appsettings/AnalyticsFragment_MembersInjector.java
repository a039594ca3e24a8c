/*
 * Fills the injected fields of an existing AnalyticsFragment: the permission state provider it
 * inherits from the permission fragment base, and its own analyticsViewModel. injectMembers sets
 * the inherited field first, through the base class's static injector, and then the fragment's own
 * field. Each value is drawn from its Provider at the time of the call.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AnalyticsFragment_MembersInjector implements MembersInjector<AnalyticsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AnalyticsViewModel> analyticsViewModelProvider;

  public AnalyticsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AnalyticsViewModel> analyticsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.analyticsViewModelProvider = analyticsViewModelProvider;
  }

  public static MembersInjector<AnalyticsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AnalyticsViewModel> analyticsViewModelProvider) {
    return new AnalyticsFragment_MembersInjector(permissionStateProvider, analyticsViewModelProvider);
  }

  @Override
  public void injectMembers(AnalyticsFragment instance) {
    // The order is base field, then own field. Both are set before injectMembers returns, so the
    // fragment should not read either field until injection has run.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAnalyticsViewModel(instance, analyticsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsFragment.analyticsViewModel")
  public static void injectAnalyticsViewModel(AnalyticsFragment instance,
      AnalyticsViewModel analyticsViewModel) {
    instance.analyticsViewModel = analyticsViewModel;
  }
}
