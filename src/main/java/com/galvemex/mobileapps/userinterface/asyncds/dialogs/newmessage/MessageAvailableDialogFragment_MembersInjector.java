/*
 * Fills the view model field of a MessageAvailableDialogFragment from a single Dagger provider.
 * Unlike the fragment injectors here that also handle permission state, injectMembers calls no
 * base-class injector. It reads one view model per call and writes it through the static
 * injectMessageAvailableDialogViewModel.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MessageAvailableDialogFragment_MembersInjector implements MembersInjector<MessageAvailableDialogFragment> {
  private final Provider<MessageAvailableDialogViewModel> messageAvailableDialogViewModelProvider;

  public MessageAvailableDialogFragment_MembersInjector(
      Provider<MessageAvailableDialogViewModel> messageAvailableDialogViewModelProvider) {
    this.messageAvailableDialogViewModelProvider = messageAvailableDialogViewModelProvider;
  }

  public static MembersInjector<MessageAvailableDialogFragment> create(
      Provider<MessageAvailableDialogViewModel> messageAvailableDialogViewModelProvider) {
    return new MessageAvailableDialogFragment_MembersInjector(messageAvailableDialogViewModelProvider);
  }

  @Override
  public void injectMembers(MessageAvailableDialogFragment instance) {
    // The provider is read once per injection, so whether repeated injections share one view model
    // depends on that provider.
    injectMessageAvailableDialogViewModel(instance, messageAvailableDialogViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogFragment.messageAvailableDialogViewModel")
  public static void injectMessageAvailableDialogViewModel(MessageAvailableDialogFragment instance,
      MessageAvailableDialogViewModel messageAvailableDialogViewModel) {
    // This is a direct write to the fragment's field, so that field must not be private.
    instance.messageAvailableDialogViewModel = messageAvailableDialogViewModel;
  }
}
