/*
 * Fills the injectable fields of a HearingAidsFragment from two Dagger providers. The constructor
 * and the static create method only store the providers, so nothing is resolved until
 * injectMembers runs. injectMembers sets the permission state provider declared on the permission
 * base fragment first, then the fragment's own view model field.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HearingAidsFragment_MembersInjector implements MembersInjector<HearingAidsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<HearingAidsViewModel> hearingAidsViewModelProvider;

  public HearingAidsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HearingAidsViewModel> hearingAidsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.hearingAidsViewModelProvider = hearingAidsViewModelProvider;
  }

  public static MembersInjector<HearingAidsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HearingAidsViewModel> hearingAidsViewModelProvider) {
    return new HearingAidsFragment_MembersInjector(permissionStateProvider, hearingAidsViewModelProvider);
  }

  @Override
  public void injectMembers(HearingAidsFragment instance) {
    // The inherited field is set through the permission base injector, so its assignment lives in
    // one place. Both providers are resolved on every injectMembers call, not when the injector is
    // constructed.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectHearingAidsViewModel(instance, hearingAidsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.hearingaids.HearingAidsFragment.hearingAidsViewModel")
  public static void injectHearingAidsViewModel(HearingAidsFragment instance,
      HearingAidsViewModel hearingAidsViewModel) {
    // This plain field assignment works only because hearingAidsViewModel is reachable from this
    // package. The annotation above records the full name of the field being set.
    instance.hearingAidsViewModel = hearingAidsViewModel;
  }
}
