/*
 * Fills a DemoModeExitDialogFragment's demoModeExitDialogViewModel field from a provider. On each
 * call, injectMembers asks the provider for a view model and hands it to the static
 * injectDemoModeExitDialogViewModel. That method writes the field directly, so the field must be
 * visible from this package.
 */
package com.galvemex.mobileapps.userinterface.demo;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DemoModeExitDialogFragment_MembersInjector implements MembersInjector<DemoModeExitDialogFragment> {
  private final Provider<DemoModeExitDialogViewModel> demoModeExitDialogViewModelProvider;

  public DemoModeExitDialogFragment_MembersInjector(
      Provider<DemoModeExitDialogViewModel> demoModeExitDialogViewModelProvider) {
    this.demoModeExitDialogViewModelProvider = demoModeExitDialogViewModelProvider;
  }

  public static MembersInjector<DemoModeExitDialogFragment> create(
      Provider<DemoModeExitDialogViewModel> demoModeExitDialogViewModelProvider) {
    return new DemoModeExitDialogFragment_MembersInjector(demoModeExitDialogViewModelProvider);
  }

  @Override
  public void injectMembers(DemoModeExitDialogFragment instance) {
    // Each injection makes a new get() call, so whether fragments share one view model depends on
    // the provider given to the constructor.
    injectDemoModeExitDialogViewModel(instance, demoModeExitDialogViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogFragment.demoModeExitDialogViewModel")
  public static void injectDemoModeExitDialogViewModel(DemoModeExitDialogFragment instance,
      DemoModeExitDialogViewModel demoModeExitDialogViewModel) {
    instance.demoModeExitDialogViewModel = demoModeExitDialogViewModel;
  }
}
