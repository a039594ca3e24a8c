/*
 * Injects the permission state provider and the view model into an existing DataLoggingFragment,
 * reading each from a provider captured at construction. injectMembers writes the inherited
 * permission field before the fragment's own view model field. It consults both providers again on
 * every call. The static injectDataLoggingViewModel method sets only the view model field, for
 * callers that already hold one.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataLoggingFragment_MembersInjector implements MembersInjector<DataLoggingFragment> {
  // Supplies the PermissionStateProvider for the field inherited from the permission fragment base
  // class.
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<DataLoggingViewModel> dataLoggingViewModelProvider;

  public DataLoggingFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DataLoggingViewModel> dataLoggingViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.dataLoggingViewModelProvider = dataLoggingViewModelProvider;
  }

  public static MembersInjector<DataLoggingFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DataLoggingViewModel> dataLoggingViewModelProvider) {
    return new DataLoggingFragment_MembersInjector(permissionStateProvider, dataLoggingViewModelProvider);
  }

  @Override
  public void injectMembers(DataLoggingFragment instance) {
    // The inherited field goes through the base class's injector, so this class does not touch it
    // directly.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectDataLoggingViewModel(instance, dataLoggingViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging.DataLoggingFragment.dataLoggingViewModel")
  public static void injectDataLoggingViewModel(DataLoggingFragment instance,
      DataLoggingViewModel dataLoggingViewModel) {
    // Assigning the field from this class requires DataLoggingFragment.dataLoggingViewModel to be
    // visible within this package, not private.
    instance.dataLoggingViewModel = dataLoggingViewModel;
  }
}
