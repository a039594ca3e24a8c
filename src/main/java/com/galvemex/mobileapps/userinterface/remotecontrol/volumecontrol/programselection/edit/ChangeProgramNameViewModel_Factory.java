/*
 * Creates ChangeProgramNameViewModel instances for Dagger. The constructor or a create overload
 * stores one provider per dependency. Then get pulls one value from each, in constructor-argument
 * order, and hands them to newInstance, which calls the view model's constructor. Nothing is
 * cached here, so each get call yields a new view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds ChangeProgramNameViewModel from three providers. CustomizationManager is not imported, so
 * it resolves from this package.
 */
public final class ChangeProgramNameViewModel_Factory implements Factory<ChangeProgramNameViewModel> {
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<CustomizationManager> customizationManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public ChangeProgramNameViewModel_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.customizationManagerProvider = customizationManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  @Override
  public ChangeProgramNameViewModel get() {
    // Providers are queried left to right: translation, then customization, then remote control.
    // If one throws, the later ones are not asked and no view model is built.
    return newInstance(programNameTranslationManagerProvider.get(), customizationManagerProvider.get(), remoteControlManagerProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider so the factory only holds one
   * provider type. For example, passing three javax providers yields three wrapped fields.
   */
  public static ChangeProgramNameViewModel_Factory create(
      javax.inject.Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      javax.inject.Provider<CustomizationManager> customizationManagerProvider,
      javax.inject.Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new ChangeProgramNameViewModel_Factory(Providers.asDaggerProvider(programNameTranslationManagerProvider), Providers.asDaggerProvider(customizationManagerProvider), Providers.asDaggerProvider(remoteControlManagerProvider));
  }

  /**
   * Takes Dagger providers as they are, with no wrapping; the argument order must match the
   * constructor's, since the three fields are assigned by position.
   */
  public static ChangeProgramNameViewModel_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<CustomizationManager> customizationManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new ChangeProgramNameViewModel_Factory(programNameTranslationManagerProvider, customizationManagerProvider, remoteControlManagerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a view model without any
   * provider; the arguments pass straight through in the same order.
   */
  public static ChangeProgramNameViewModel newInstance(
      ProgramNameTranslationManager programNameTranslationManager,
      CustomizationManager customizationManager, RemoteControlManager remoteControlManager) {
    return new ChangeProgramNameViewModel(programNameTranslationManager, customizationManager, remoteControlManager);
  }
}
