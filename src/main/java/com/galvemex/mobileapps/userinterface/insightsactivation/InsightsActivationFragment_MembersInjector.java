/*
 * Sets the injectable fields of an InsightsActivationFragment. The permission state provider,
 * inherited from PermissionFragmentBase, is set through that class's members injector. The
 * fragment's own view model field is then set directly. Both values are fetched from their
 * providers on every injectMembers call.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsightsActivationFragment_MembersInjector implements MembersInjector<InsightsActivationFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  // Typed to InsightsActivationViewModel, so whatever binding supplies that type decides the
  // concrete object the fragment receives.
  private final Provider<InsightsActivationViewModel> insightsActivationViewModelProvider;

  public InsightsActivationFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsActivationViewModel> insightsActivationViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.insightsActivationViewModelProvider = insightsActivationViewModelProvider;
  }

  public static MembersInjector<InsightsActivationFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsActivationViewModel> insightsActivationViewModelProvider) {
    return new InsightsActivationFragment_MembersInjector(permissionStateProvider, insightsActivationViewModelProvider);
  }

  @Override
  public void injectMembers(InsightsActivationFragment instance) {
    // The base-class field is set before the subclass field, following the class hierarchy.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectInsightsActivationViewModel(instance, insightsActivationViewModelProvider.get());
  }

  // Assigns the field directly, so InsightsActivationFragment.insightsActivationViewModel must be
  // visible within this package. The annotation records which field is written.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationFragment.insightsActivationViewModel")
  public static void injectInsightsActivationViewModel(InsightsActivationFragment instance,
      InsightsActivationViewModel insightsActivationViewModel) {
    instance.insightsActivationViewModel = insightsActivationViewModel;
  }
}
