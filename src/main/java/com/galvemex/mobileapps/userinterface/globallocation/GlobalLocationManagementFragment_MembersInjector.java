/*
 * Fills the injectable fields of an existing GlobalLocationManagementFragment from two providers.
 * The permission state provider, which belongs to the permission fragment base class, is assigned
 * through the base-class injector. The globalLocationManagementViewModel field is written directly
 * by this class's static setter. injectMembers performs both assignments on each call, in a fixed
 * order.
 */
package com.galvemex.mobileapps.userinterface.globallocation;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalLocationManagementFragment_MembersInjector implements MembersInjector<GlobalLocationManagementFragment> {
  // This is passed to the base class's injector rather than assigned here, because the field it
  // fills is declared on the base fragment.
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<GlobalLocationManagementViewModel> globalLocationManagementViewModelProvider;

  public GlobalLocationManagementFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<GlobalLocationManagementViewModel> globalLocationManagementViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.globalLocationManagementViewModelProvider = globalLocationManagementViewModelProvider;
  }

  public static MembersInjector<GlobalLocationManagementFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<GlobalLocationManagementViewModel> globalLocationManagementViewModelProvider) {
    return new GlobalLocationManagementFragment_MembersInjector(permissionStateProvider, globalLocationManagementViewModelProvider);
  }

  // The field's fully qualified name is recorded in the annotation. The direct assignment requires
  // the field to stay accessible from this package.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.globallocation.GlobalLocationManagementFragment.globalLocationManagementViewModel")
  public static void injectGlobalLocationManagementViewModel(
      GlobalLocationManagementFragment instance,
      GlobalLocationManagementViewModel globalLocationManagementViewModel) {
    instance.globalLocationManagementViewModel = globalLocationManagementViewModel;
  }

  @Override
  public void injectMembers(GlobalLocationManagementFragment instance) {
    // The inherited field is set before the subclass field. Each provider is read once per
    // injection, so injecting the same fragment again replaces both fields with whatever the
    // providers return then.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectGlobalLocationManagementViewModel(instance, globalLocationManagementViewModelProvider.get());
  }
}
