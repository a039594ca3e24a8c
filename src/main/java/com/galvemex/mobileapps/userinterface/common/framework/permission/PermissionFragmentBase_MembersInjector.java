/*
 * Sets the permissionStateProvider field on an already built PermissionFragmentBase. injectMembers
 * pulls one PermissionStateProvider from the stored provider and hands it to the static setter.
 * The location and notifications fragment injectors call that setter directly, so the assignment
 * of this base-class field lives in one place.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PermissionFragmentBase_MembersInjector<T extends PermissionViewModelBase & PermissionProvider>
    implements MembersInjector<PermissionFragmentBase<T>> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  public PermissionFragmentBase_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider) {
    this.permissionStateProvider = permissionStateProvider;
  }

  public static <T extends PermissionViewModelBase & PermissionProvider> MembersInjector<PermissionFragmentBase<T>> create(
      Provider<PermissionStateProvider> permissionStateProvider) {
    return new PermissionFragmentBase_MembersInjector<T>(permissionStateProvider);
  }

  @Override
  public void injectMembers(PermissionFragmentBase<T> instance) {
    injectPermissionStateProvider(instance, permissionStateProvider.get());
  }

  public static <T extends PermissionViewModelBase & PermissionProvider> void injectPermissionStateProvider(PermissionFragmentBase<T> instance,
      PermissionStateProvider permissionStateProvider) {
    // The field is written directly, so it must not be private in PermissionFragmentBase.
    instance.permissionStateProvider = permissionStateProvider;
  }
}
