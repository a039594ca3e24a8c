/*
 * Builds OptionalAppProgramListViewModel instances for Dagger from five providers: program name
 * translation, app rating, remote control, a preview state factory and a connection-aware state
 * producer factory. The constructor, or the static create, stores the providers. get resolves each
 * provider and passes the results to newInstance, which calls the view model's constructor.
 * newInstance can also be called directly with ready-made objects, skipping the providers
 * entirely.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview.OptionalAppProgramPreviewState;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OptionalAppProgramListViewModel_Factory implements Factory<OptionalAppProgramListViewModel> {
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  // The view model receives this factory rather than a built preview state. Each preview state is
  // made later through create(CoroutineScope), so the scope can be chosen at that point.
  private final Provider<OptionalAppProgramPreviewState.Factory> optionalAppPreviewStateFactoryProvider;

  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public OptionalAppProgramListViewModel_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<OptionalAppProgramPreviewState.Factory> optionalAppPreviewStateFactoryProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.optionalAppPreviewStateFactoryProvider = optionalAppPreviewStateFactoryProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  // Every get call resolves all five providers and builds a new view model. This factory keeps no
  // instance between calls, so any reuse must come from the component's scoping.
  @Override
  public OptionalAppProgramListViewModel get() {
    // Providers are read in the same order as the view model's constructor parameters. A provider
    // that fails makes get fail before any view model exists.
    return newInstance(programNameTranslationManagerProvider.get(), appRatingManagerProvider.get(), remoteControlManagerProvider.get(), optionalAppPreviewStateFactoryProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static OptionalAppProgramListViewModel_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<OptionalAppProgramPreviewState.Factory> optionalAppPreviewStateFactoryProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new OptionalAppProgramListViewModel_Factory(programNameTranslationManagerProvider, appRatingManagerProvider, remoteControlManagerProvider, optionalAppPreviewStateFactoryProvider, connectionAwareStateProducerFactoryProvider);
  }

  // The arguments are forwarded unchanged and in position, so they must keep matching the view
  // model constructor's parameter order and types.
  public static OptionalAppProgramListViewModel newInstance(
      ProgramNameTranslationManager programNameTranslationManager,
      AppRatingManager appRatingManager, RemoteControlManager remoteControlManager,
      OptionalAppProgramPreviewState.Factory optionalAppPreviewStateFactory,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new OptionalAppProgramListViewModel(programNameTranslationManager, appRatingManager, remoteControlManager, optionalAppPreviewStateFactory, connectionAwareStateProducerFactory);
  }
}
