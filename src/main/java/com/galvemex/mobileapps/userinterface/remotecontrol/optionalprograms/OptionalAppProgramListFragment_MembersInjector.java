/*
 * Fills the injectable fields of an OptionalAppProgramListFragment from two Dagger providers. The
 * constructor, or the static create, captures the providers once. Each injectMembers call then
 * asks both providers for a value. It hands the permission state provider to the base-class
 * injector and stores the view model in the fragment's own field. The static
 * injectOptionalAppProgramListViewModel setter can also be called on its own to set just that one
 * field.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms;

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
public final class OptionalAppProgramListFragment_MembersInjector implements MembersInjector<OptionalAppProgramListFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<OptionalAppProgramListViewModel> optionalAppProgramListViewModelProvider;

  public OptionalAppProgramListFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<OptionalAppProgramListViewModel> optionalAppProgramListViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.optionalAppProgramListViewModelProvider = optionalAppProgramListViewModelProvider;
  }

  public static MembersInjector<OptionalAppProgramListFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<OptionalAppProgramListViewModel> optionalAppProgramListViewModelProvider) {
    return new OptionalAppProgramListFragment_MembersInjector(permissionStateProvider, optionalAppProgramListViewModelProvider);
  }

  @Override
  public void injectMembers(OptionalAppProgramListFragment instance) {
    // The base-class field is set before the fragment's own field. Each injectMembers call draws
    // values from the providers again, so whether fragments share a view model depends only on how
    // those providers are bound.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectOptionalAppProgramListViewModel(instance, optionalAppProgramListViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.OptionalAppProgramListFragment.optionalAppProgramListViewModel")
  public static void injectOptionalAppProgramListViewModel(
      OptionalAppProgramListFragment instance,
      OptionalAppProgramListViewModel optionalAppProgramListViewModel) {
    // This is a plain field write from another class, so the fragment's field must stay visible
    // within this package, not private.
    instance.optionalAppProgramListViewModel = optionalAppProgramListViewModel;
  }
}
