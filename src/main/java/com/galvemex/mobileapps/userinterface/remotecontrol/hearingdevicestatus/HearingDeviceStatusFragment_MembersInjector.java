/*
 * Fills three fields of an existing HearingDeviceStatusFragment from providers. The permission
 * state provider is set through PermissionFragmentBase_MembersInjector, and the fragment's own
 * view model and dialog provider fields are set here. injectMembers writes the inherited field
 * first and the two declared fields after it, asking each provider once per call. The two static
 * inject methods can also be called on their own to set a single field.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HearingDeviceStatusFragment_MembersInjector implements MembersInjector<HearingDeviceStatusFragment> {
  /**
   * Holds a Provider that supplies the PermissionStateProvider value; the value itself is fetched
   * only inside injectMembers.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<HearingDeviceStatusViewModel> hearingDeviceStatusViewModelProvider;

  private final Provider<HearingDevicesDialogProvider> hearingDevicesDialogProvider;

  public HearingDeviceStatusFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HearingDeviceStatusViewModel> hearingDeviceStatusViewModelProvider,
      Provider<HearingDevicesDialogProvider> hearingDevicesDialogProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.hearingDeviceStatusViewModelProvider = hearingDeviceStatusViewModelProvider;
    this.hearingDevicesDialogProvider = hearingDevicesDialogProvider;
  }

  public static MembersInjector<HearingDeviceStatusFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<HearingDeviceStatusViewModel> hearingDeviceStatusViewModelProvider,
      Provider<HearingDevicesDialogProvider> hearingDevicesDialogProvider) {
    return new HearingDeviceStatusFragment_MembersInjector(permissionStateProvider, hearingDeviceStatusViewModelProvider, hearingDevicesDialogProvider);
  }

  @Override
  public void injectMembers(HearingDeviceStatusFragment instance) {
    // The inherited field is written by PermissionFragmentBase_MembersInjector's helper, not
    // assigned here. It goes first. If a later provider throws, the fields already written stay
    // set and the remaining ones keep their earlier values.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectHearingDeviceStatusViewModel(instance, hearingDeviceStatusViewModelProvider.get());
    injectHearingDevicesDialogProvider(instance, hearingDevicesDialogProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusFragment.hearingDeviceStatusViewModel")
  public static void injectHearingDeviceStatusViewModel(HearingDeviceStatusFragment instance,
      HearingDeviceStatusViewModel hearingDeviceStatusViewModel) {
    instance.hearingDeviceStatusViewModel = hearingDeviceStatusViewModel;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusFragment.hearingDevicesDialogProvider")
  public static void injectHearingDevicesDialogProvider(HearingDeviceStatusFragment instance,
      HearingDevicesDialogProvider hearingDevicesDialogProvider) {
    // Plain assignment, so the field is not private, and any earlier value is replaced.
    instance.hearingDevicesDialogProvider = hearingDevicesDialogProvider;
  }
}
