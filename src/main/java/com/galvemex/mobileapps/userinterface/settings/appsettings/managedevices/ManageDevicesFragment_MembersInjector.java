/*
 * Populates a ManageDevicesFragment's injected fields from two stored Dagger providers.
 * injectMembers first sets the permission state provider through the base-class injector, then
 * sets the view-model field through injectManageDevicesViewModel. Each injection pulls fresh
 * values from both providers, and the static setter can also be used on its own, for example to
 * put a chosen view model into a fragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ManageDevicesFragment_MembersInjector implements MembersInjector<ManageDevicesFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<ManageDevicesViewModel> manageDevicesViewModelProvider;

  public ManageDevicesFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ManageDevicesViewModel> manageDevicesViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.manageDevicesViewModelProvider = manageDevicesViewModelProvider;
  }

  public static MembersInjector<ManageDevicesFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ManageDevicesViewModel> manageDevicesViewModelProvider) {
    return new ManageDevicesFragment_MembersInjector(permissionStateProvider, manageDevicesViewModelProvider);
  }

  @Override
  public void injectMembers(ManageDevicesFragment instance) {
    // The base-class field is filled through PermissionFragmentBase_MembersInjector rather than
    // here, so it is set the same way for every fragment built on that base.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectManageDevicesViewModel(instance, manageDevicesViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesFragment.manageDevicesViewModel")
  public static void injectManageDevicesViewModel(ManageDevicesFragment instance,
      ManageDevicesViewModel manageDevicesViewModel) {
    // A plain field write from the same package: the field must not be private or final, and
    // nothing here checks the value for null.
    instance.manageDevicesViewModel = manageDevicesViewModel;
  }
}
