/*
 * Writes two dependencies into an already created DeveloperAnalyticsFragment, taking each value
 * from a provider stored when the injector was built. injectMembers sets the permission state
 * provider on the inherited base-class field first, then the fragment's own view model field.
 * Every call reads the providers again, so injecting a second fragment asks them for new values.
 * The static injectDeveloperAnalyticsViewModel can set the view model field by itself.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics;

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
public final class DeveloperAnalyticsFragment_MembersInjector implements MembersInjector<DeveloperAnalyticsFragment> {
  // Supplies the PermissionStateProvider for the field the fragment inherits from the permission
  // fragment base class.
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<DeveloperAnalyticsViewModel> developerAnalyticsViewModelProvider;

  public DeveloperAnalyticsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DeveloperAnalyticsViewModel> developerAnalyticsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.developerAnalyticsViewModelProvider = developerAnalyticsViewModelProvider;
  }

  public static MembersInjector<DeveloperAnalyticsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<DeveloperAnalyticsViewModel> developerAnalyticsViewModelProvider) {
    return new DeveloperAnalyticsFragment_MembersInjector(permissionStateProvider, developerAnalyticsViewModelProvider);
  }

  @Override
  public void injectMembers(DeveloperAnalyticsFragment instance) {
    // The base-class field is set through that class's own injector, not by direct assignment from
    // here.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectDeveloperAnalyticsViewModel(instance, developerAnalyticsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics.DeveloperAnalyticsFragment.developerAnalyticsViewModel")
  public static void injectDeveloperAnalyticsViewModel(DeveloperAnalyticsFragment instance,
      DeveloperAnalyticsViewModel developerAnalyticsViewModel) {
    // The direct write means DeveloperAnalyticsFragment.developerAnalyticsViewModel must not be
    // private; it has to be reachable from this package.
    instance.developerAnalyticsViewModel = developerAnalyticsViewModel;
  }
}
