/*
 * Sets a SupportFragment's injectable fields from two Dagger providers stored at construction.
 * injectMembers first fills the permission state provider through the PermissionFragmentBase
 * injector and then fills the support view model. It calls each provider's get only when injection
 * runs.
 */
package com.galvemex.mobileapps.userinterface.support;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Supplies a ready-built SupportViewModel rather than a factory, since this view model takes no
   * arguments chosen at runtime.
   */
  private final Provider<SupportViewModel> supportViewModelProvider;

  public SupportFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<SupportViewModel> supportViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.supportViewModelProvider = supportViewModelProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<SupportViewModel> supportViewModelProvider) {
    return new SupportFragment_MembersInjector(permissionStateProvider, supportViewModelProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectSupportViewModel(instance, supportViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.support.SupportFragment.supportViewModel")
  public static void injectSupportViewModel(SupportFragment instance,
      SupportViewModel supportViewModel) {
    // This is a plain field assignment, so supportViewModel must be reachable from this package
    // for the write to compile.
    instance.supportViewModel = supportViewModel;
  }
}
