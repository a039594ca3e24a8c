/*
 * Fills the injected fields of a CoachHistoryFragment from two providers held since construction.
 * injectMembers pulls one value from each provider on every call. It writes the permission state
 * provider through the base class injector before the view model, so the base-class member is set
 * first. The static setter lets other code assign the view model without building an injector.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CoachHistoryFragment_MembersInjector implements MembersInjector<CoachHistoryFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<CoachHistoryViewModel> coachHistoryViewModelProvider;

  public CoachHistoryFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
                                              Provider<CoachHistoryViewModel> coachHistoryViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.coachHistoryViewModelProvider = coachHistoryViewModelProvider;
  }

  public static MembersInjector<CoachHistoryFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<CoachHistoryViewModel> coachHistoryViewModelProvider) {
    return new CoachHistoryFragment_MembersInjector(permissionStateProvider, coachHistoryViewModelProvider);
  }

  /**
   * Each call asks both providers anew, so what the fragment receives depends on how each provider
   * is bound rather than on anything cached here.
   */
  @Override
  public void injectMembers(CoachHistoryFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectCoachHistoryViewModel(instance, coachHistoryViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryFragment.coachHistoryViewModel")
  public static void injectCoachHistoryViewModel(CoachHistoryFragment instance,
      CoachHistoryViewModel coachHistoryViewModel) {
    // This direct assignment compiles only because the field is reachable from this package, so
    // making the field private would break this line.
    instance.coachHistoryViewModel = coachHistoryViewModel;
  }
}
