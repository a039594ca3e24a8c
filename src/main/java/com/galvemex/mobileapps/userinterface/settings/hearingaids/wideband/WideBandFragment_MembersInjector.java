/*
 * Injects a WideBandFragment's fields from two Dagger providers. The constructor and create only
 * keep the providers; nothing is resolved until injectMembers runs. injectMembers sets the
 * permission state provider through the permission base fragment's injector first, then assigns
 * the WideBandViewModel field.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband;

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
public final class WideBandFragment_MembersInjector implements MembersInjector<WideBandFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<WideBandViewModel> wideBandViewModelProvider;

  public WideBandFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<WideBandViewModel> wideBandViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.wideBandViewModelProvider = wideBandViewModelProvider;
  }

  public static MembersInjector<WideBandFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<WideBandViewModel> wideBandViewModelProvider) {
    return new WideBandFragment_MembersInjector(permissionStateProvider, wideBandViewModelProvider);
  }

  @Override
  public void injectMembers(WideBandFragment instance) {
    // The inherited field is set through the base injector, so its assignment is defined once.
    // Each injectMembers call resolves both providers again at injection time.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectWideBandViewModel(instance, wideBandViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband.WideBandFragment.wideBandViewModel")
  public static void injectWideBandViewModel(WideBandFragment instance,
      WideBandViewModel wideBandViewModel) {
    // Direct assignment requires wideBandViewModel to be visible from this package. The annotation
    // above records the full name of the field it targets.
    instance.wideBandViewModel = wideBandViewModel;
  }
}
