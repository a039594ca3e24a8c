/*
 * Fills the two injected fields of an AdvancedVolumeControlFragment under Dagger's MembersInjector
 * contract. One provider is held per field. injectMembers reads each provider once. It first
 * writes the permission state provider through the permission base fragment's injector, then
 * writes the view model field declared on the fragment itself.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdvancedVolumeControlFragment_MembersInjector implements MembersInjector<AdvancedVolumeControlFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AdvancedVolumeControlViewModel> advancedVolumeControlViewModelProvider;

  public AdvancedVolumeControlFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AdvancedVolumeControlViewModel> advancedVolumeControlViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.advancedVolumeControlViewModelProvider = advancedVolumeControlViewModelProvider;
  }

  /**
   * Does the same as the constructor, but hands back the MembersInjector interface type instead of
   * the concrete class.
   */
  public static MembersInjector<AdvancedVolumeControlFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AdvancedVolumeControlViewModel> advancedVolumeControlViewModelProvider) {
    return new AdvancedVolumeControlFragment_MembersInjector(permissionStateProvider, advancedVolumeControlViewModelProvider);
  }

  @Override
  public void injectMembers(AdvancedVolumeControlFragment instance) {
    // Providers are read again on every call, so repeated injection reuses one instance only if
    // the provider is bound that way.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectAdvancedVolumeControlViewModel(instance, advancedVolumeControlViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.AdvancedVolumeControlFragment.advancedVolumeControlViewModel")
  public static void injectAdvancedVolumeControlViewModel(
      AdvancedVolumeControlFragment instance,
      AdvancedVolumeControlViewModel advancedVolumeControlViewModel) {
    // This is a direct assignment from the same package, so the fragment's field cannot be
    // private. The method can be called on its own to set only the view model.
    instance.advancedVolumeControlViewModel = advancedVolumeControlViewModel;
  }
}
