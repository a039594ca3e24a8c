/*
 * Fills the injectable fields of a MessageCenterComposeFragment. It first sets the permission
 * state provider through PermissionFragmentBase_MembersInjector, then sets the fragment's own view
 * model. Each injectMembers call pulls fresh values from both providers, so calling it twice on
 * one fragment replaces both fields.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessageCenterComposeFragment_MembersInjector implements MembersInjector<MessageCenterComposeFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<MessageCenterComposeViewModel> messageCenterComposeViewModelProvider;

  public MessageCenterComposeFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MessageCenterComposeViewModel> messageCenterComposeViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.messageCenterComposeViewModelProvider = messageCenterComposeViewModelProvider;
  }

  public static MembersInjector<MessageCenterComposeFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MessageCenterComposeViewModel> messageCenterComposeViewModelProvider) {
    return new MessageCenterComposeFragment_MembersInjector(permissionStateProvider, messageCenterComposeViewModelProvider);
  }

  @Override
  public void injectMembers(MessageCenterComposeFragment instance) {
    // The base-class field is set first, before the field declared on the fragment itself.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectMessageCenterComposeViewModel(instance, messageCenterComposeViewModelProvider.get());
  }

  /**
   * The annotation records the target field's fully qualified name. Because the field is assigned
   * directly from this class, it must stay non-private and reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageCenterComposeFragment.messageCenterComposeViewModel")
  public static void injectMessageCenterComposeViewModel(
      MessageCenterComposeFragment instance,
      MessageCenterComposeViewModel messageCenterComposeViewModel) {
    // Plain assignment: whatever the provider returned is stored without any check.
    instance.messageCenterComposeViewModel = messageCenterComposeViewModel;
  }
}
