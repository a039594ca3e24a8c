/*
 * Fills a MoreFragment's injected fields from two providers. The permission state field it
 * inherits is set through its base class injector, and its own moreViewModel field is set here.
 * Dagger builds one injector through create and calls injectMembers on each fragment instance.
 */
package com.galvemex.mobileapps.userinterface.more;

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
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<MoreViewModel> moreViewModelProvider;

  public MoreFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MoreViewModel> moreViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.moreViewModelProvider = moreViewModelProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MoreViewModel> moreViewModelProvider) {
    return new MoreFragment_MembersInjector(permissionStateProvider, moreViewModelProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // The inherited field is filled first, then the subclass field. Each call asks both providers
    // again, so what each fragment receives depends on how those providers are bound.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectMoreViewModel(instance, moreViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.more.MoreFragment.moreViewModel")
  public static void injectMoreViewModel(MoreFragment instance, MoreViewModel moreViewModel) {
    // The field is assigned directly, so moreViewModel must stay visible to this package; the
    // annotation records that field's name.
    instance.moreViewModel = moreViewModel;
  }
}
