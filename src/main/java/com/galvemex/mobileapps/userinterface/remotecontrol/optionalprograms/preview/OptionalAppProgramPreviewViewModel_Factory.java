/*
 * Holds providers for the eight injected dependencies of OptionalAppProgramPreviewViewModel and
 * combines them with two values that only the caller knows: a DialogFragment and a program id. It
 * does not implement Dagger's Factory interface, because its get method needs those two arguments.
 * OptionalAppProgramPreviewViewModel_Factory_Impl wraps it and forwards its create calls here.
 * Each get call asks every provider for a value and passes the values, followed by the caller's
 * two arguments, to newInstance, which invokes the constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.XDomainEqualizerService;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer.EqualizerViewModel;

import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptionalAppProgramPreviewViewModel_Factory {
  // Each of the eight providers is stored as given and read only inside get, never in the
  // constructor. Nothing is resolved until a view model is requested.
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  // Which Context this yields is decided entirely by whoever builds this factory. It is passed
  // through untouched.
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<EqualizerViewModel> equalizerViewModelProvider;

  private final Provider<XDomainEqualizerService> equalizerServiceProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<RemoteControlValueUpdateLogHelper> logHelperProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  // Stores the providers in the same order in which get later reads them.
  public OptionalAppProgramPreviewViewModel_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<EqualizerViewModel> equalizerViewModelProvider,
      Provider<XDomainEqualizerService> equalizerServiceProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppRatingManager> appRatingManagerProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.contextProvider = contextProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.equalizerViewModelProvider = equalizerViewModelProvider;
    this.equalizerServiceProvider = equalizerServiceProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.logHelperProvider = logHelperProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
  }

  // Reached through Factory_Impl.create. optionalAppFragment and programId pass through unchanged
  // as the last two constructor arguments, so create(dialog, 3) yields a view model built with
  // dialog and 3.
  public OptionalAppProgramPreviewViewModel get(DialogFragment optionalAppFragment, int programId) {
    // Providers are read in parameter order. If one of them throws, the ones after it are not read
    // and no view model is built.
    return newInstance(programNameTranslationManagerProvider.get(), contextProvider.get(), analyticsLoggerProvider.get(), equalizerViewModelProvider.get(), equalizerServiceProvider.get(), remoteControlManagerProvider.get(), logHelperProvider.get(), appRatingManagerProvider.get(), optionalAppFragment, programId);
  }

  public static OptionalAppProgramPreviewViewModel_Factory create(
      javax.inject.Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider,
      javax.inject.Provider<EqualizerViewModel> equalizerViewModelProvider,
      javax.inject.Provider<XDomainEqualizerService> equalizerServiceProvider,
      javax.inject.Provider<RemoteControlManager> remoteControlManagerProvider,
      javax.inject.Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      javax.inject.Provider<AppRatingManager> appRatingManagerProvider) {
    // Wraps all eight javax.inject providers with Providers.asDaggerProvider, keeping their order,
    // so both create overloads produce a factory holding the same provider type.
    return new OptionalAppProgramPreviewViewModel_Factory(Providers.asDaggerProvider(programNameTranslationManagerProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(analyticsLoggerProvider), Providers.asDaggerProvider(equalizerViewModelProvider), Providers.asDaggerProvider(equalizerServiceProvider), Providers.asDaggerProvider(remoteControlManagerProvider), Providers.asDaggerProvider(logHelperProvider), Providers.asDaggerProvider(appRatingManagerProvider));
  }

  public static OptionalAppProgramPreviewViewModel_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<EqualizerViewModel> equalizerViewModelProvider,
      Provider<XDomainEqualizerService> equalizerServiceProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppRatingManager> appRatingManagerProvider) {
    return new OptionalAppProgramPreviewViewModel_Factory(programNameTranslationManagerProvider, contextProvider, analyticsLoggerProvider, equalizerViewModelProvider, equalizerServiceProvider, remoteControlManagerProvider, logHelperProvider, appRatingManagerProvider);
  }

  // Arguments are positional and must match the constructor order: the eight dependencies in field
  // order, then the fragment, then the id.
  public static OptionalAppProgramPreviewViewModel newInstance(
      ProgramNameTranslationManager programNameTranslationManager, Context context,
      AnalyticsLogger analyticsLogger, EqualizerViewModel equalizerViewModel,
      XDomainEqualizerService equalizerService, RemoteControlManager remoteControlManager,
      RemoteControlValueUpdateLogHelper logHelper, AppRatingManager appRatingManager,
      DialogFragment optionalAppFragment, int programId) {
    // The DialogFragment and the id reach the constructor exactly as passed. No checks happen
    // here.
    return new OptionalAppProgramPreviewViewModel(programNameTranslationManager, context, analyticsLogger, equalizerViewModel, equalizerService, remoteControlManager, logHelper, appRatingManager, optionalAppFragment, programId);
  }
}
