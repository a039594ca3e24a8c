/*
 * Sets the view model field of a ChangeProgramNameFragment from a stored provider. A caller builds
 * the injector through either create overload, then calls injectMembers on each fragment. Every
 * call asks the provider again, so whether fragments share one view model depends on how that
 * provider is scoped.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChangeProgramNameFragment_MembersInjector implements MembersInjector<ChangeProgramNameFragment> {
  private final Provider<ChangeProgramNameViewModel> changeProgramNameViewModelProvider;

  public ChangeProgramNameFragment_MembersInjector(
      Provider<ChangeProgramNameViewModel> changeProgramNameViewModelProvider) {
    this.changeProgramNameViewModelProvider = changeProgramNameViewModelProvider;
  }

  public static MembersInjector<ChangeProgramNameFragment> create(
      Provider<ChangeProgramNameViewModel> changeProgramNameViewModelProvider) {
    return new ChangeProgramNameFragment_MembersInjector(changeProgramNameViewModelProvider);
  }

  public static MembersInjector<ChangeProgramNameFragment> create(
      javax.inject.Provider<ChangeProgramNameViewModel> changeProgramNameViewModelProvider) {
    // Adapts a javax.inject.Provider into the Dagger Provider type, so both overloads end up
    // holding the same field type and share one constructor.
    return new ChangeProgramNameFragment_MembersInjector(Providers.asDaggerProvider(changeProgramNameViewModelProvider));
  }

  @Override
  public void injectMembers(ChangeProgramNameFragment instance) {
    injectChangeProgramNameViewModel(instance, changeProgramNameViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ChangeProgramNameFragment.changeProgramNameViewModel")
  public static void injectChangeProgramNameViewModel(ChangeProgramNameFragment instance,
      ChangeProgramNameViewModel changeProgramNameViewModel) {
    // Writes the field directly, so it must stay non-private and keep the name given in the
    // annotation above; the value is stored without a null check.
    instance.changeProgramNameViewModel = changeProgramNameViewModel;
  }
}
