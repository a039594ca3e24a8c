/*
 * Fills the injectable fields of an existing HDFinderFragment. injectMembers reads one value from
 * each of three providers and writes it into the fragment. The permission state goes through the
 * base class's injector. The connection manager and view model are assigned directly by the two
 * static helpers, which can also be called on their own.
 */
package com.galvemex.mobileapps.userinterface.hdfinder;

import com.galvemex.mobileapps.application.util.ConnectionManager;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HDFinderFragment_MembersInjector implements MembersInjector<HDFinderFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<HDFinderViewModel> hdFinderViewModelProvider;

  public HDFinderFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<HDFinderViewModel> hdFinderViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.hdFinderViewModelProvider = hdFinderViewModelProvider;
  }

  public static MembersInjector<HDFinderFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<HDFinderViewModel> hdFinderViewModelProvider) {
    return new HDFinderFragment_MembersInjector(permissionStateProvider, connectionManagerProvider, hdFinderViewModelProvider);
  }

  @Override
  public void injectMembers(HDFinderFragment instance) {
    // The permission field belongs to the base class, so it is set through that class's injector
    // rather than by a helper here.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    // Each provider's get() runs on every injectMembers call, so injecting the same fragment twice
    // replaces its fields with whatever the providers return at that moment.
    injectHdFinderViewModel(instance, hdFinderViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.hdfinder.HDFinderFragment.connectionManager")
  public static void injectConnectionManager(HDFinderFragment instance,
      ConnectionManager connectionManager) {
    // This is a direct field write, so the field must be non-private and visible from this package
    // for the assignment to compile.
    instance.connectionManager = connectionManager;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.hdfinder.HDFinderFragment.hdFinderViewModel")
  public static void injectHdFinderViewModel(HDFinderFragment instance,
      HDFinderViewModel hdFinderViewModel) {
    instance.hdFinderViewModel = hdFinderViewModel;
  }
}
