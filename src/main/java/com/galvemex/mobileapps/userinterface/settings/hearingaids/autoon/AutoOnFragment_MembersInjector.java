/*
 * Injects an AutoOnFragment's fields from two Dagger providers. Constructing the injector or
 * calling create only stores the providers. injectMembers then resolves them, setting the
 * permission state provider through the permission base fragment's injector first and the
 * AutoOnViewModel field second.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoOnFragment_MembersInjector implements MembersInjector<AutoOnFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AutoOnViewModel> autoOnViewModelProvider;

  public AutoOnFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AutoOnViewModel> autoOnViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.autoOnViewModelProvider = autoOnViewModelProvider;
  }

  public static MembersInjector<AutoOnFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AutoOnViewModel> autoOnViewModelProvider) {
    return new AutoOnFragment_MembersInjector(permissionStateProvider, autoOnViewModelProvider);
  }

  @Override
  public void injectMembers(AutoOnFragment instance) {
    // The inherited field is set through the base injector, so its assignment stays in one place.
    // Both providers are resolved again on each injectMembers call.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAutoOnViewModel(instance, autoOnViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon.AutoOnFragment.autoOnViewModel")
  public static void injectAutoOnViewModel(AutoOnFragment instance,
      AutoOnViewModel autoOnViewModel) {
    // Plain field assignment, so autoOnViewModel must be visible within this package. The
    // annotation above names the field being set.
    instance.autoOnViewModel = autoOnViewModel;
  }
}
