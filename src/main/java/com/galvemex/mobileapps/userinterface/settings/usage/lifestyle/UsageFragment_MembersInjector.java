/*
 * Fills the injectable fields of a UsageFragment from two providers held since construction. Each
 * injectMembers call pulls one value from each provider. The permission state goes to the
 * base-class injector, and the view model is stored through the static setter, which callers can
 * also use on its own.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.presentation.UsageViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UsageFragment_MembersInjector implements MembersInjector<UsageFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<UsageViewModel> usageViewModelProvider;

  /**
   * Keeps the providers rather than their values, so every injectMembers call asks them again and
   * may receive different instances if a binding is unscoped.
   */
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

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider; the resulting
   * injector behaves the same as the one built by the other overload.
   */
  public static MembersInjector<UsageFragment> create(
      javax.inject.Provider<PermissionStateProvider> permissionStateProvider,
      javax.inject.Provider<UsageViewModel> usageViewModelProvider) {
    return new UsageFragment_MembersInjector(Providers.asDaggerProvider(permissionStateProvider), Providers.asDaggerProvider(usageViewModelProvider));
  }

  @Override
  public void injectMembers(UsageFragment instance) {
    // The inherited permission field is filled before this class's own view model field, and
    // neither value is null-checked before assignment.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectUsageViewModel(instance, usageViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.UsageFragment.usageViewModel")
  public static void injectUsageViewModel(UsageFragment instance, UsageViewModel usageViewModel) {
    // Writes the field directly, so usageViewModel must stay non-private and reachable from this
    // package for this assignment to compile.
    instance.usageViewModel = usageViewModel;
  }
}
