/*
 * Fills the dependency fields of an AppModeHelpFragment from two Dagger providers. Each
 * injectMembers call reads a permission state provider and an AppModeHelpViewModel. It passes the
 * first to the base class's injector and writes the second through its own static inject method.
 * Because that method is public and static, code that already holds a view model can set the field
 * without an injector instance.
 */
package com.galvemex.mobileapps.userinterface.appmode.help;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AppModeHelpFragment_MembersInjector implements MembersInjector<AppModeHelpFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AppModeHelpViewModel> appModeHelpViewModelProvider;

  public AppModeHelpFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppModeHelpViewModel> appModeHelpViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.appModeHelpViewModelProvider = appModeHelpViewModelProvider;
  }

  public static MembersInjector<AppModeHelpFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppModeHelpViewModel> appModeHelpViewModelProvider) {
    return new AppModeHelpFragment_MembersInjector(permissionStateProvider, appModeHelpViewModelProvider);
  }

  @Override
  public void injectMembers(AppModeHelpFragment instance) {
    // The inherited permission field is set through the base class's injector rather than
    // directly, and it is filled before the view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAppModeHelpViewModel(instance, appModeHelpViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpFragment.appModeHelpViewModel")
  public static void injectAppModeHelpViewModel(AppModeHelpFragment instance,
      AppModeHelpViewModel appModeHelpViewModel) {
    // This is a direct write to the fragment's field, so that field must not be private.
    instance.appModeHelpViewModel = appModeHelpViewModel;
  }
}
