/*
 * Fills the dependency fields of an AppModeFragment from two Dagger providers. Each injectMembers
 * call takes one value from each provider. It hands the permission state provider to the base
 * class's injector, then sets the fragment's own view model field. Because the static
 * injectAppModeViewModel is public, code that already holds a view model can set that one field
 * without building an injector.
 */
package com.galvemex.mobileapps.userinterface.appmode;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AppModeFragment_MembersInjector implements MembersInjector<AppModeFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AppModeViewModel> appModeViewModelProvider;

  public AppModeFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppModeViewModel> appModeViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.appModeViewModelProvider = appModeViewModelProvider;
  }

  public static MembersInjector<AppModeFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppModeViewModel> appModeViewModelProvider) {
    return new AppModeFragment_MembersInjector(permissionStateProvider, appModeViewModelProvider);
  }

  @Override
  public void injectMembers(AppModeFragment instance) {
    // The inherited permission field is written through the base class's injector rather than
    // directly here, and it is filled before the view model.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAppModeViewModel(instance, appModeViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.appmode.AppModeFragment.appModeViewModel")
  public static void injectAppModeViewModel(AppModeFragment instance,
      AppModeViewModel appModeViewModel) {
    // This is a direct write to the fragment's field, so that field must not be private.
    instance.appModeViewModel = appModeViewModel;
  }
}
