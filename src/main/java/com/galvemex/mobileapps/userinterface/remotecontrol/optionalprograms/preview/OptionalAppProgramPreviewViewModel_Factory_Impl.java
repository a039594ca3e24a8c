/*
 * Implements OptionalAppProgramPreviewViewModel.Factory by forwarding each create call to an
 * OptionalAppProgramPreviewViewModel_Factory, which supplies the injected dependencies. The two
 * static methods wrap one such instance in an InstanceFactory, so it can be handed out as a
 * provider of the factory interface.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview;

import androidx.fragment.app.DialogFragment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptionalAppProgramPreviewViewModel_Factory_Impl implements OptionalAppProgramPreviewViewModel.Factory {
  private final OptionalAppProgramPreviewViewModel_Factory delegateFactory;

  OptionalAppProgramPreviewViewModel_Factory_Impl(
      OptionalAppProgramPreviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OptionalAppProgramPreviewViewModel create(DialogFragment optionalAppFragment, int id) {
    // The interface's id parameter becomes programId in the delegate, placed after the fragment.
    return delegateFactory.get(optionalAppFragment, id);
  }

  public static Provider<OptionalAppProgramPreviewViewModel.Factory> create(
      OptionalAppProgramPreviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new OptionalAppProgramPreviewViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OptionalAppProgramPreviewViewModel.Factory> createFactoryProvider(
      OptionalAppProgramPreviewViewModel_Factory delegateFactory) {
    // Gives the same result as create above, but typed as Dagger's own Provider instead of
    // javax.inject's. Each call builds a new wrapper around the given delegate.
    return InstanceFactory.create(new OptionalAppProgramPreviewViewModel_Factory_Impl(delegateFactory));
  }
}
