/*
 * Fills the injectable fields of a MessageDetailsComposeFragment. It sets the permission state
 * provider through PermissionFragmentBase_MembersInjector, then a
 * MessageDetailsComposeViewModel.Factory. The fragment gets a factory rather than a view model,
 * because the details view model also needs a fittingId and a displayNumber that only the caller
 * can supply.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessageDetailsComposeFragment_MembersInjector implements MembersInjector<MessageDetailsComposeFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<MessageDetailsComposeViewModel.Factory> viewModelFactoryProvider;

  public MessageDetailsComposeFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MessageDetailsComposeViewModel.Factory> viewModelFactoryProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageDetailsComposeFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<MessageDetailsComposeViewModel.Factory> viewModelFactoryProvider) {
    return new MessageDetailsComposeFragment_MembersInjector(permissionStateProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageDetailsComposeFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    // The factory is only stored here. No view model exists until create is called on it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is written directly, so MessageDetailsComposeFragment.viewModelFactory must stay
   * non-private and reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageDetailsComposeFragment.viewModelFactory")
  public static void injectViewModelFactory(MessageDetailsComposeFragment instance,
      MessageDetailsComposeViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
