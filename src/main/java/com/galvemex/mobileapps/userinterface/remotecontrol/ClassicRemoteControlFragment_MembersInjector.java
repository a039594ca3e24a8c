/*
 * Sets three fields of a ClassicRemoteControlFragment from providers held since construction.
 * injectMembers hands the permission state provider to PermissionFragmentBase_MembersInjector,
 * which requires the fragment to be a PermissionFragmentBase. It then sets the view model and the
 * ads feature through the two static setters here. The field set and the call order match the
 * advanced fragment's injector. Only the target type differs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.AdsIntegration;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ClassicRemoteControlFragment_MembersInjector implements MembersInjector<ClassicRemoteControlFragment> {
  /**
   * This provider supplies the PermissionFragmentBase field, which is written through that base
   * class's injector and not through this class.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<RemoteControlViewModel> remoteControlViewModelProvider;

  private final Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider;

  public ClassicRemoteControlFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RemoteControlViewModel> remoteControlViewModelProvider,
      Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.remoteControlViewModelProvider = remoteControlViewModelProvider;
    this.adsIntegrationFeatureProvider = adsIntegrationFeatureProvider;
  }

  public static MembersInjector<ClassicRemoteControlFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RemoteControlViewModel> remoteControlViewModelProvider,
      Provider<AdsIntegration.Feature> adsIntegrationFeatureProvider) {
    return new ClassicRemoteControlFragment_MembersInjector(permissionStateProvider, remoteControlViewModelProvider, adsIntegrationFeatureProvider);
  }

  @Override
  public void injectMembers(ClassicRemoteControlFragment instance) {
    // The inherited field comes first, before the fields of this subclass. An exception from any
    // get leaves the later fields unassigned.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRemoteControlViewModel(instance, remoteControlViewModelProvider.get());
    injectAdsIntegrationFeature(instance, adsIntegrationFeatureProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.ClassicRemoteControlFragment.remoteControlViewModel")
  public static void injectRemoteControlViewModel(ClassicRemoteControlFragment instance,
      RemoteControlViewModel remoteControlViewModel) {
    // This direct assignment needs remoteControlViewModel to be non-private and reachable from
    // this package.
    instance.remoteControlViewModel = remoteControlViewModel;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.ClassicRemoteControlFragment.adsIntegrationFeature")
  public static void injectAdsIntegrationFeature(ClassicRemoteControlFragment instance,
      AdsIntegration.Feature adsIntegrationFeature) {
    // This direct assignment needs adsIntegrationFeature to be non-private and reachable from this
    // package.
    instance.adsIntegrationFeature = adsIntegrationFeature;
  }
}
