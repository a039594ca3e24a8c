/*
 * Injects a view model into an EmulationDatasetSelectionFragment's viewModel field. A provider
 * handed in at construction is asked for a value on each injectMembers call. That value then goes
 * through the static injectViewModel, which callers that already hold a view model can also use to
 * set the field directly.
 */
package com.galvemex.mobileapps.userinterface.demo;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EmulationDatasetSelectionFragment_MembersInjector implements MembersInjector<EmulationDatasetSelectionFragment> {
  private final Provider<EmulationDatasetSelectionViewModel> viewModelProvider;

  public EmulationDatasetSelectionFragment_MembersInjector(
      Provider<EmulationDatasetSelectionViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EmulationDatasetSelectionFragment> create(
      Provider<EmulationDatasetSelectionViewModel> viewModelProvider) {
    return new EmulationDatasetSelectionFragment_MembersInjector(viewModelProvider);
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so both provider
   * types reach the same constructor.
   */
  public static MembersInjector<EmulationDatasetSelectionFragment> create(
      javax.inject.Provider<EmulationDatasetSelectionViewModel> viewModelProvider) {
    return new EmulationDatasetSelectionFragment_MembersInjector(Providers.asDaggerProvider(viewModelProvider));
  }

  @Override
  public void injectMembers(EmulationDatasetSelectionFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionFragment.viewModel")
  public static void injectViewModel(EmulationDatasetSelectionFragment instance,
      EmulationDatasetSelectionViewModel viewModel) {
    // Writes the field directly, so viewModel must be visible to this package; a null argument is
    // stored as is.
    instance.viewModel = viewModel;
  }
}
