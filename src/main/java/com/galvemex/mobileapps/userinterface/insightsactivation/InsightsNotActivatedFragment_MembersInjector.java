/*
 * Writes the two injectable fields of an InsightsNotActivatedFragment. The inherited permission
 * state provider is set through PermissionFragmentBase_MembersInjector. The fragment's own view
 * model is then assigned by injectInsightsNotActivatedViewModel. Each injectMembers call asks both
 * providers again rather than reusing earlier values.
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
public final class InsightsNotActivatedFragment_MembersInjector implements MembersInjector<InsightsNotActivatedFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  // The view model type the fragment receives is whatever this provider returns for
  // InsightsNotActivatedViewModel.
  private final Provider<InsightsNotActivatedViewModel> insightsNotActivatedViewModelProvider;

  public InsightsNotActivatedFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsNotActivatedViewModel> insightsNotActivatedViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.insightsNotActivatedViewModelProvider = insightsNotActivatedViewModelProvider;
  }

  public static MembersInjector<InsightsNotActivatedFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<InsightsNotActivatedViewModel> insightsNotActivatedViewModelProvider) {
    return new InsightsNotActivatedFragment_MembersInjector(permissionStateProvider, insightsNotActivatedViewModelProvider);
  }

  @Override
  public void injectMembers(InsightsNotActivatedFragment instance) {
    // The base-class field is set first and the fragment's own field second.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectInsightsNotActivatedViewModel(instance, insightsNotActivatedViewModelProvider.get());
  }

  // Assigns the field directly, so InsightsNotActivatedFragment.insightsNotActivatedViewModel must
  // be accessible from this package. The annotation names the field being written.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.insightsactivation.InsightsNotActivatedFragment.insightsNotActivatedViewModel")
  public static void injectInsightsNotActivatedViewModel(InsightsNotActivatedFragment instance,
      InsightsNotActivatedViewModel insightsNotActivatedViewModel) {
    instance.insightsNotActivatedViewModel = insightsNotActivatedViewModel;
  }
}
