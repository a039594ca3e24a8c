/*
 * Fills two factory fields of AdvancedSettingsOAPPreviewFragment under Dagger's MembersInjector
 * contract: one for OptionalAppProgramPreviewViewModel and one for AdvancedSettingsViewModel. Both
 * providers are fixed at construction. injectMembers fetches the preview factory first and the
 * advanced-settings factory second, and hands each to its own static setter. As a result, the
 * fragment receives factories rather than ready view models.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common;

import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.AdvancedSettingsViewModel;
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview.OptionalAppProgramPreviewViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvancedSettingsOAPPreviewFragment_MembersInjector implements MembersInjector<AdvancedSettingsOAPPreviewFragment> {
  // Supplies the assisted factory whose create method takes a DialogFragment and a program id, as
  // implemented by OptionalAppProgramPreviewViewModel_Factory_Impl.
  private final Provider<OptionalAppProgramPreviewViewModel.Factory> optionalAppProgramPreviewViewModelFactoryProvider;

  // Supplies the factory for AdvancedSettingsViewModel and is read once per injectMembers call.
  private final Provider<AdvancedSettingsViewModel.Factory> advancedSettingsViewModelFactoryProvider;

  public AdvancedSettingsOAPPreviewFragment_MembersInjector(
      Provider<OptionalAppProgramPreviewViewModel.Factory> optionalAppProgramPreviewViewModelFactoryProvider,
      Provider<AdvancedSettingsViewModel.Factory> advancedSettingsViewModelFactoryProvider) {
    this.optionalAppProgramPreviewViewModelFactoryProvider = optionalAppProgramPreviewViewModelFactoryProvider;
    this.advancedSettingsViewModelFactoryProvider = advancedSettingsViewModelFactoryProvider;
  }

  public static MembersInjector<AdvancedSettingsOAPPreviewFragment> create(
      Provider<OptionalAppProgramPreviewViewModel.Factory> optionalAppProgramPreviewViewModelFactoryProvider,
      Provider<AdvancedSettingsViewModel.Factory> advancedSettingsViewModelFactoryProvider) {
    return new AdvancedSettingsOAPPreviewFragment_MembersInjector(optionalAppProgramPreviewViewModelFactoryProvider, advancedSettingsViewModelFactoryProvider);
  }

  public static MembersInjector<AdvancedSettingsOAPPreviewFragment> create(
      javax.inject.Provider<OptionalAppProgramPreviewViewModel.Factory> optionalAppProgramPreviewViewModelFactoryProvider,
      javax.inject.Provider<AdvancedSettingsViewModel.Factory> advancedSettingsViewModelFactoryProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider before delegating to the
    // constructor, keeping the argument order unchanged.
    return new AdvancedSettingsOAPPreviewFragment_MembersInjector(Providers.asDaggerProvider(optionalAppProgramPreviewViewModelFactoryProvider), Providers.asDaggerProvider(advancedSettingsViewModelFactoryProvider));
  }

  @Override
  public void injectMembers(AdvancedSettingsOAPPreviewFragment instance) {
    // Fields are set one after the other, and each provider is asked exactly once per call. If the
    // second provider throws, the first field has already been set and the second stays as it was.
    injectOptionalAppProgramPreviewViewModelFactory(instance, optionalAppProgramPreviewViewModelFactoryProvider.get());
    injectAdvancedSettingsViewModelFactory(instance, advancedSettingsViewModelFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewFragment.optionalAppProgramPreviewViewModelFactory")
  public static void injectOptionalAppProgramPreviewViewModelFactory(
      AdvancedSettingsOAPPreviewFragment instance,
      OptionalAppProgramPreviewViewModel.Factory optionalAppProgramPreviewViewModelFactory) {
    // Assigns the field directly, so the field must be reachable from this package. The setter is
    // public and static, so a caller can set this one field without touching the other.
    instance.optionalAppProgramPreviewViewModelFactory = optionalAppProgramPreviewViewModelFactory;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.AdvancedSettingsOAPPreviewFragment.advancedSettingsViewModelFactory")
  public static void injectAdvancedSettingsViewModelFactory(
      AdvancedSettingsOAPPreviewFragment instance,
      AdvancedSettingsViewModel.Factory advancedSettingsViewModelFactory) {
    // Same direct assignment as the setter above. It is independent of it, so calling only this
    // one leaves the preview factory field untouched.
    instance.advancedSettingsViewModelFactory = advancedSettingsViewModelFactory;
  }
}
