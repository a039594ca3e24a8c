/*
 * Fills a TapControlFragment's two injected fields from stored Dagger providers. First comes the
 * permission state provider inherited through PermissionFragmentBase_MembersInjector, then the
 * fragment's tapControlViewModel. Providers are resolved on every injectMembers call, not at
 * construction.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TapControlFragment_MembersInjector implements MembersInjector<TapControlFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<TapControlViewModel> tapControlViewModelProvider;

  public TapControlFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<TapControlViewModel> tapControlViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.tapControlViewModelProvider = tapControlViewModelProvider;
  }

  public static MembersInjector<TapControlFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<TapControlViewModel> tapControlViewModelProvider) {
    return new TapControlFragment_MembersInjector(permissionStateProvider, tapControlViewModelProvider);
  }

  // Takes one value from each provider per call. Calling it twice on the same fragment replaces
  // both fields with whatever the providers return at that time.
  @Override
  public void injectMembers(TapControlFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectTapControlViewModel(instance, tapControlViewModelProvider.get());
  }

  // Direct field write, so tapControlViewModel cannot be private. The annotation ties this setter
  // to that field by its full name.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.tapcontrol.TapControlFragment.tapControlViewModel")
  public static void injectTapControlViewModel(TapControlFragment instance,
      TapControlViewModel tapControlViewModel) {
    instance.tapControlViewModel = tapControlViewModel;
  }
}
