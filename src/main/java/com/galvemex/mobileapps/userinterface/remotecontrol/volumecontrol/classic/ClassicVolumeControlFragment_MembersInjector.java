/*
 * Populates the two injected fields of a ClassicVolumeControlFragment through Dagger's
 * MembersInjector contract. It keeps one provider per field. On injectMembers it writes the
 * permission state provider via the permission base fragment's injector first, then assigns the
 * classic view model field owned by the fragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ClassicVolumeControlFragment_MembersInjector implements MembersInjector<ClassicVolumeControlFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<ClassicVolumeControlViewModel> classicVolumeControlViewModelProvider;

  public ClassicVolumeControlFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ClassicVolumeControlViewModel> classicVolumeControlViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.classicVolumeControlViewModelProvider = classicVolumeControlViewModelProvider;
  }

  /**
   * Equivalent to the constructor, except that it exposes only the MembersInjector interface to
   * the caller.
   */
  public static MembersInjector<ClassicVolumeControlFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<ClassicVolumeControlViewModel> classicVolumeControlViewModelProvider) {
    return new ClassicVolumeControlFragment_MembersInjector(permissionStateProvider, classicVolumeControlViewModelProvider);
  }

  @Override
  public void injectMembers(ClassicVolumeControlFragment instance) {
    // Both providers are queried anew on each injection, so whether two fragments share a value
    // depends only on the providers' bindings.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectClassicVolumeControlViewModel(instance, classicVolumeControlViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.ClassicVolumeControlFragment.classicVolumeControlViewModel")
  public static void injectClassicVolumeControlViewModel(
      ClassicVolumeControlFragment instance,
      ClassicVolumeControlViewModel classicVolumeControlViewModel) {
    // The field is assigned directly from this package, so it must stay non-private. Calling this
    // alone sets the view model and leaves the permission field untouched.
    instance.classicVolumeControlViewModel = classicVolumeControlViewModel;
  }
}
