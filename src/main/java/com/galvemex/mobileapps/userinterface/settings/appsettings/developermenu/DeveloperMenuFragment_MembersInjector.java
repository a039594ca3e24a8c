/*
 * Fills the dependency fields of an existing DeveloperMenuFragment from two providers held since
 * construction. Each injectMembers call reads one value from each provider. It writes the
 * permission state provider into the field inherited from the permission fragment base class
 * before it writes the view model field. The static inject method lets other code set the view
 * model field alone, without building an injector.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu;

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
public final class DeveloperMenuFragment_MembersInjector implements MembersInjector<DeveloperMenuFragment> {
  // Source for the PermissionStateProvider field that the fragment inherits from the permission
  // fragment base class, not for a field declared on DeveloperMenuFragment itself.
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<DeveloperMenuViewModel> developerMenuViewModelProvider;

  public DeveloperMenuFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DeveloperMenuViewModel> developerMenuViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.developerMenuViewModelProvider = developerMenuViewModelProvider;
  }

  public static MembersInjector<DeveloperMenuFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DeveloperMenuViewModel> developerMenuViewModelProvider) {
    return new DeveloperMenuFragment_MembersInjector(permissionStateProvider, developerMenuViewModelProvider);
  }

  @Override
  public void injectMembers(DeveloperMenuFragment instance) {
    // The inherited field is written through the base class's own injector rather than assigned
    // here, so both fragments sharing that base set it the same way.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectDeveloperMenuViewModel(instance, developerMenuViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.DeveloperMenuFragment.developerMenuViewModel")
  public static void injectDeveloperMenuViewModel(DeveloperMenuFragment instance,
      DeveloperMenuViewModel developerMenuViewModel) {
    // Because this class assigns the field directly, the fragment's developerMenuViewModel field
    // cannot be private; it has to stay visible within this package.
    instance.developerMenuViewModel = developerMenuViewModel;
  }
}
