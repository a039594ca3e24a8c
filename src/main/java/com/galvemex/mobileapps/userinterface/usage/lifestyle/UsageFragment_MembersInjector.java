/*
 * Fills a UsageFragment's injected fields: first the permission state provider held by its base
 * class, then a UsageViewModel. Both values are fetched from providers at the moment injectMembers
 * runs and are never stored here. The base-class field is always written first.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation.UsageViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UsageFragment_MembersInjector implements MembersInjector<UsageFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<UsageViewModel> usageViewModelProvider;

  public UsageFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
                                       Provider<UsageViewModel> usageViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.usageViewModelProvider = usageViewModelProvider;
  }

  public static MembersInjector<UsageFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<UsageViewModel> usageViewModelProvider) {
    return new UsageFragment_MembersInjector(permissionStateProvider, usageViewModelProvider);
  }

  @Override
  public void injectMembers(UsageFragment instance) {
    // The base-class member goes in first, so the fragment's own field is set last, matching the
    // order used by the other fragment injectors.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectUsageViewModel(instance, usageViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageFragment.usageViewModel")
  public static void injectUsageViewModel(UsageFragment instance,
      UsageViewModel usageViewModel) {
    // Static, so a UsageViewModel can be set on a fragment without an injector instance; the field
    // must stay package-visible for this to compile.
    instance.usageViewModel = usageViewModel;
  }
}
