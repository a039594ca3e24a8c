/*
 * Fills the injectable fields of an existing FdaWarningFragment. The permission state comes
 * through the base-class injector and the view model is set directly by this class. injectMembers
 * fetches one value from each provider and assigns both fields in a fixed order.
 */
package com.galvemex.mobileapps.userinterface.fda;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FdaWarningFragment_MembersInjector implements MembersInjector<FdaWarningFragment> {
  // This supplies the field that is declared on the permission fragment base class, not on
  // FdaWarningFragment itself.
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<FdaWarningViewModel> fdaWarningViewModelProvider;

  public FdaWarningFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<FdaWarningViewModel> fdaWarningViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.fdaWarningViewModelProvider = fdaWarningViewModelProvider;
  }

  public static MembersInjector<FdaWarningFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<FdaWarningViewModel> fdaWarningViewModelProvider) {
    return new FdaWarningFragment_MembersInjector(permissionStateProvider, fdaWarningViewModelProvider);
  }

  // The annotation records which field is set. The assignment writes the field directly, so
  // fdaWarningViewModel must stay visible to this package and must not be made private.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.fda.FdaWarningFragment.fdaWarningViewModel")
  public static void injectFdaWarningViewModel(FdaWarningFragment instance,
      FdaWarningViewModel fdaWarningViewModel) {
    instance.fdaWarningViewModel = fdaWarningViewModel;
  }

  @Override
  public void injectMembers(FdaWarningFragment instance) {
    // The inherited base-class field is set first and the fragment's own field second. Each get
    // call may return a new value, depending on the provider's binding.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectFdaWarningViewModel(instance, fdaWarningViewModelProvider.get());
  }
}
