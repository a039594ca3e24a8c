/*
 * Creates PermissionStateProvider objects for Dagger from a PermissionCheckHelper: get resolves
 * the helper through the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionStateProvider_Factory implements Factory<PermissionStateProvider> {
  private final Provider<PermissionCheckHelper> permissionCheckHelperProvider;

  public PermissionStateProvider_Factory(
      Provider<PermissionCheckHelper> permissionCheckHelperProvider) {
    this.permissionCheckHelperProvider = permissionCheckHelperProvider;
  }

  @Override
  public PermissionStateProvider get() {
    // The helper is resolved on every call, so whether providers share one helper depends on how
    // that binding is scoped.
    return newInstance(permissionCheckHelperProvider.get());
  }

  public static PermissionStateProvider_Factory create(
      Provider<PermissionCheckHelper> permissionCheckHelperProvider) {
    return new PermissionStateProvider_Factory(permissionCheckHelperProvider);
  }

  public static PermissionStateProvider newInstance(
      PermissionCheckHelper permissionCheckHelper) {
    return new PermissionStateProvider(permissionCheckHelper);
  }
}
