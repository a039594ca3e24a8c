/*
 * Injects a ConnectionManagementFragment from two providers stored at construction. injectMembers
 * first sets the inherited permission state provider through
 * PermissionFragmentBase_MembersInjector, then the fragment's own view-model field through
 * injectConnectionManagementViewModel. Every call pulls new values from both providers, and the
 * static setter lets a caller put a chosen view model into a fragment without this class.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConnectionManagementFragment_MembersInjector implements MembersInjector<ConnectionManagementFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<ConnectionManagementViewModel> connectionManagementViewModelProvider;

  public ConnectionManagementFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManagementViewModel> connectionManagementViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.connectionManagementViewModelProvider = connectionManagementViewModelProvider;
  }

  public static MembersInjector<ConnectionManagementFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManagementViewModel> connectionManagementViewModelProvider) {
    return new ConnectionManagementFragment_MembersInjector(permissionStateProvider, connectionManagementViewModelProvider);
  }

  @Override
  public void injectMembers(ConnectionManagementFragment instance) {
    // Uses the base class's injector so the inherited field is written the same way across
    // fragments; this runs before the view-model field is set.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectConnectionManagementViewModel(instance, connectionManagementViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.connection.ConnectionManagementFragment.connectionManagementViewModel")
  public static void injectConnectionManagementViewModel(ConnectionManagementFragment instance,
      ConnectionManagementViewModel connectionManagementViewModel) {
    // Direct package-level field assignment: the field has to stay non-private and non-final, and
    // a null argument is stored as given.
    instance.connectionManagementViewModel = connectionManagementViewModel;
  }
}
