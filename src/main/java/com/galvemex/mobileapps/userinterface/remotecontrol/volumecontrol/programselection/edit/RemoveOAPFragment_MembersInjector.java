/*
 * Fills the removeOAPViewModel field of a RemoveOAPFragment from a stored provider. Either create
 * overload builds the injector. Then injectMembers asks the provider for a value on every call and
 * writes it through the static helper.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveOAPFragment_MembersInjector implements MembersInjector<RemoveOAPFragment> {
  private final Provider<RemoveOAPViewModel> removeOAPViewModelProvider;

  public RemoveOAPFragment_MembersInjector(
      Provider<RemoveOAPViewModel> removeOAPViewModelProvider) {
    this.removeOAPViewModelProvider = removeOAPViewModelProvider;
  }

  public static MembersInjector<RemoveOAPFragment> create(
      Provider<RemoveOAPViewModel> removeOAPViewModelProvider) {
    return new RemoveOAPFragment_MembersInjector(removeOAPViewModelProvider);
  }

  public static MembersInjector<RemoveOAPFragment> create(
      javax.inject.Provider<RemoveOAPViewModel> removeOAPViewModelProvider) {
    // Wraps the javax provider so this overload reaches the single Dagger-typed constructor.
    return new RemoveOAPFragment_MembersInjector(Providers.asDaggerProvider(removeOAPViewModelProvider));
  }

  @Override
  public void injectMembers(RemoveOAPFragment instance) {
    injectRemoveOAPViewModel(instance, removeOAPViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.RemoveOAPFragment.removeOAPViewModel")
  public static void injectRemoveOAPViewModel(RemoveOAPFragment instance,
      RemoveOAPViewModel removeOAPViewModel) {
    // A direct field write, so the field must stay non-private and keep the name given in the
    // annotation above.
    instance.removeOAPViewModel = removeOAPViewModel;
  }
}
