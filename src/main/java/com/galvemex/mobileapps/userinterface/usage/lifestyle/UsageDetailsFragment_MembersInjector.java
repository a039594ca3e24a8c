/*
 * Fills a UsageDetailsFragment's injected fields from a permission state provider and a
 * UsageDetailsViewModel provider stored at construction. injectMembers reads each provider once
 * per call. It writes the base-class permission field before the view model field, so the base
 * class is ready first. create is a static shortcut to the constructor.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation.UsageDetailsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UsageDetailsFragment_MembersInjector implements MembersInjector<UsageDetailsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * The view model type comes from the lifestyle presentation package; each injection asks this
   * provider again rather than caching a value here.
   */
  private final Provider<UsageDetailsViewModel> usageDetailsViewModelProvider;

  public UsageDetailsFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
                                              Provider<UsageDetailsViewModel> usageDetailsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.usageDetailsViewModelProvider = usageDetailsViewModelProvider;
  }

  public static MembersInjector<UsageDetailsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<UsageDetailsViewModel> usageDetailsViewModelProvider) {
    return new UsageDetailsFragment_MembersInjector(permissionStateProvider, usageDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(UsageDetailsFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectUsageDetailsViewModel(instance, usageDetailsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageDetailsFragment.usageDetailsViewModel")
  public static void injectUsageDetailsViewModel(UsageDetailsFragment instance,
      UsageDetailsViewModel usageDetailsViewModel) {
    // Writes the field directly, so the field must remain reachable from this package.
    instance.usageDetailsViewModel = usageDetailsViewModel;
  }
}
