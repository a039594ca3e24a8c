/*
 * Fills the two injected members of ConnectionManagementOnboardingFragment. injectMembers pulls
 * one PermissionStateProvider and one ConnectionManagementOnboardingViewModel from the stored
 * providers and writes each into the given fragment. The permission member is set through
 * PermissionFragmentBase's injector, and the view model field is then assigned directly by the
 * static helper. The static create method and the constructor only store the providers; nothing is
 * fetched until injectMembers is called.
 */
package com.galvemex.mobileapps.userinterface.connection;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConnectionManagementOnboardingFragment_MembersInjector implements MembersInjector<ConnectionManagementOnboardingFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<ConnectionManagementOnboardingViewModel> connectionManagementOnboardingViewModelProvider;

  public ConnectionManagementOnboardingFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManagementOnboardingViewModel> connectionManagementOnboardingViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.connectionManagementOnboardingViewModelProvider = connectionManagementOnboardingViewModelProvider;
  }

  public static MembersInjector<ConnectionManagementOnboardingFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManagementOnboardingViewModel> connectionManagementOnboardingViewModelProvider) {
    return new ConnectionManagementOnboardingFragment_MembersInjector(permissionStateProvider, connectionManagementOnboardingViewModelProvider);
  }

  @Override
  public void injectMembers(ConnectionManagementOnboardingFragment instance) {
    // The permission member goes in through PermissionFragmentBase's own injector before the
    // fragment's field. Each provider is queried once per injectMembers call.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectConnectionManagementOnboardingViewModel(instance, connectionManagementOnboardingViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so connectionManagementOnboardingViewModel must stay visible to
   * this package. The annotation names that field by its fully qualified path.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.connection.ConnectionManagementOnboardingFragment.connectionManagementOnboardingViewModel")
  public static void injectConnectionManagementOnboardingViewModel(
      ConnectionManagementOnboardingFragment instance,
      ConnectionManagementOnboardingViewModel connectionManagementOnboardingViewModel) {
    instance.connectionManagementOnboardingViewModel = connectionManagementOnboardingViewModel;
  }
}
