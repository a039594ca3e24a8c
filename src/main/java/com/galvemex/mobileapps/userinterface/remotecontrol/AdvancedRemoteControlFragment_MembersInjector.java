/*
 * Fills three fields of an AdvancedRemoteControlFragment from providers stored at construction.
 * injectMembers first sets the permission state provider through the injector of
 * PermissionFragmentBase, which the fragment must extend for that call to compile. It then sets
 * the remote control view model and the ads feature through this class's own static setters. Each
 * injection calls get once on each provider. The static setters accept ready values, so a field
 * can be set without any provider.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.AdsIntegration;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdvancedRemoteControlFragment_MembersInjector implements MembersInjector<AdvancedRemoteControlFragment> {
  /**
   * This provider feeds the field that PermissionFragmentBase declares. This class has no setter
   * for that field and delegates the write to PermissionFragmentBase_MembersInjector.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<RemoteControlViewModel> remoteControlViewModelProvider;

  private final Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider;

  public AdvancedRemoteControlFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RemoteControlViewModel> remoteControlViewModelProvider,
      Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.remoteControlViewModelProvider = remoteControlViewModelProvider;
    this.adsIntegrationFeatureProvider = adsIntegrationFeatureProvider;
  }

  public static MembersInjector<AdvancedRemoteControlFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RemoteControlViewModel> remoteControlViewModelProvider,
      Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider) {
    return new AdvancedRemoteControlFragment_MembersInjector(permissionStateProvider, remoteControlViewModelProvider, adsIntegrationFeatureProvider);
  }

  @Override
  public void injectMembers(AdvancedRemoteControlFragment instance) {
    // The base-class field is set before the subclass fields, so superclass members are ready
    // first. If any provider's get throws, the fields after it stay unset.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRemoteControlViewModel(instance, remoteControlViewModelProvider.get());
    injectAdsIntegrationFeature(instance, adsIntegrationFeatureProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.AdvancedRemoteControlFragment.remoteControlViewModel")
  public static void injectRemoteControlViewModel(AdvancedRemoteControlFragment instance,
      RemoteControlViewModel remoteControlViewModel) {
    // The field is written directly, so remoteControlViewModel must be visible to this package.
    instance.remoteControlViewModel = remoteControlViewModel;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.AdvancedRemoteControlFragment.adsIntegrationFeature")
  public static void injectAdsIntegrationFeature(AdvancedRemoteControlFragment instance,
      AdsIntegration.Feature adsIntegrationFeature) {
    // The field is written directly, so adsIntegrationFeature must be visible to this package.
    instance.adsIntegrationFeature = adsIntegrationFeature;
  }
}
