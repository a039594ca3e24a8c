/*
 * Fills the injectable fields of a TapControlAdjustmentFragment from two Dagger providers stored
 * at construction. injectMembers first sets the permission state provider through the
 * PermissionFragmentBase injector and then sets the view-model factory. It calls each provider's
 * get only when injection runs, not when this injector is created.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TapControlAdjustmentFragment_MembersInjector implements MembersInjector<TapControlAdjustmentFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Supplies the factory that builds the fragment's view model once the caller has chosen the
   * adjustment type and side.
   */
  private final Provider<TapControlAdjustmentViewModel.Factory> viewModelFactoryProvider;

  public TapControlAdjustmentFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<TapControlAdjustmentViewModel.Factory> viewModelFactoryProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TapControlAdjustmentFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<TapControlAdjustmentViewModel.Factory> viewModelFactoryProvider) {
    return new TapControlAdjustmentFragment_MembersInjector(permissionStateProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TapControlAdjustmentFragment instance) {
    // The base-class field is set before the subclass field. Each get returns whatever object the
    // provider's binding yields, which may be new or shared.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.TapControlAdjustmentFragment.viewModelFactory")
  public static void injectViewModelFactory(TapControlAdjustmentFragment instance,
      TapControlAdjustmentViewModel.Factory viewModelFactory) {
    // The field is written directly, so viewModelFactory must be visible from this package for
    // this to compile. The annotation above names the field that this method fills.
    instance.viewModelFactory = viewModelFactory;
  }
}
