/*
 * Builds AdvancedVolumeControlViewModel instances under Dagger's Factory contract from sixteen
 * dependencies. One provider is held per dependency. get() reads every provider once and hands the
 * sixteen values to newInstance, which calls the view model's constructor with them in the same
 * order. newInstance can also be called directly with ready-made values, bypassing providers.
 * create builds the factory from providers just as the constructor does.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.AdvancedSettingsState;
import com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager.SafetyPopUpDialogManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.TouchSoundsDialogManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationHandler;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.presentation.VolumeControlSliderViewModel;
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new view model because newInstance always uses new. The factory keeps no
 * view model between calls.
 */
public final class AdvancedVolumeControlViewModel_Factory implements Factory<AdvancedVolumeControlViewModel> {
  /**
   * No provider is read when it is stored. Each one is asked for a value only inside get().
   */
  private final Provider<RemoteControlValueUpdateLogHelper> logHelperProvider;

  private final Provider<AppearanceManager> appearanceManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * Context is taken like any other dependency. Which Context arrives is decided by the provider's
   * binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider;

  private final Provider<Ratings> ratingsProvider;

  private final Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider;

  /**
   * A VolumeControlSliderViewModel is supplied as an ordinary dependency, so its provider's
   * binding decides whether the same instance reaches other users.
   */
  private final Provider<VolumeControlSliderViewModel> volumeControlSliderViewModelProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * This provider and the next one supply factory objects. The view model receives the factories
   * themselves rather than ProgramCustomizationHandler or AdvancedSettingsState instances.
   */
  private final Provider<ProgramCustomizationHandler.Factory> programCustomizationHandlerFactoryProvider;

  private final Provider<AdvancedSettingsState.Factory> advancedSettingsStateFactoryProvider;

  private final Provider<RemainingUsageTimeManager> rutManagerProvider;

  /**
   * Adding or removing a view model dependency means changing the field list, this constructor,
   * create, get() and newInstance together, because each repeats the same sixteen-item order.
   */
  public AdvancedVolumeControlViewModel_Factory(
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppearanceManager> appearanceManagerProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<Context> contextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider,
      Provider<Ratings> ratingsProvider,
      Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider,
      Provider<VolumeControlSliderViewModel> volumeControlSliderViewModelProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ProgramCustomizationHandler.Factory> programCustomizationHandlerFactoryProvider,
      Provider<AdvancedSettingsState.Factory> advancedSettingsStateFactoryProvider,
      Provider<RemainingUsageTimeManager> rutManagerProvider) {
    // Only assignment happens here; asking a provider for a value at this point would build
    // dependencies before any view model is requested.
    this.logHelperProvider = logHelperProvider;
    this.appearanceManagerProvider = appearanceManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.contextProvider = contextProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.safetyPopUpDialogManagerProvider = safetyPopUpDialogManagerProvider;
    this.ratingsProvider = ratingsProvider;
    this.touchSoundsDialogManagerProvider = touchSoundsDialogManagerProvider;
    this.volumeControlSliderViewModelProvider = volumeControlSliderViewModelProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.programCustomizationHandlerFactoryProvider = programCustomizationHandlerFactoryProvider;
    this.advancedSettingsStateFactoryProvider = advancedSettingsStateFactoryProvider;
    this.rutManagerProvider = rutManagerProvider;
  }

  /**
   * Called whenever a view model is needed. Each call asks all sixteen providers again, reading
   * them left to right in the order shown.
   */
  @Override
  public AdvancedVolumeControlViewModel get() {
    // If any provider throws, the exception leaves get() before the constructor runs and no view
    // model is produced; values already read are simply dropped.
    return newInstance(logHelperProvider.get(), appearanceManagerProvider.get(), activityManagerProvider.get(), contextProvider.get(), platformLoggerProvider.get(), programNameTranslationManagerProvider.get(), safetyPopUpDialogManagerProvider.get(), ratingsProvider.get(), touchSoundsDialogManagerProvider.get(), volumeControlSliderViewModelProvider.get(), appRatingManagerProvider.get(), remoteControlManagerProvider.get(), analyticsLoggerProvider.get(), programCustomizationHandlerFactoryProvider.get(), advancedSettingsStateFactoryProvider.get(), rutManagerProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor. It returns the concrete
   * factory type, so callers can call get() or pass it on as a Factory.
   */
  public static AdvancedVolumeControlViewModel_Factory create(
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppearanceManager> appearanceManagerProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<Context> contextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider,
      Provider<Ratings> ratingsProvider,
      Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider,
      Provider<VolumeControlSliderViewModel> volumeControlSliderViewModelProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ProgramCustomizationHandler.Factory> programCustomizationHandlerFactoryProvider,
      Provider<AdvancedSettingsState.Factory> advancedSettingsStateFactoryProvider,
      Provider<RemainingUsageTimeManager> rutManagerProvider) {
    // Passes the providers through unchanged, in constructor order.
    return new AdvancedVolumeControlViewModel_Factory(logHelperProvider, appearanceManagerProvider, activityManagerProvider, contextProvider, platformLoggerProvider, programNameTranslationManagerProvider, safetyPopUpDialogManagerProvider, ratingsProvider, touchSoundsDialogManagerProvider, volumeControlSliderViewModelProvider, appRatingManagerProvider, remoteControlManagerProvider, analyticsLoggerProvider, programCustomizationHandlerFactoryProvider, advancedSettingsStateFactoryProvider, rutManagerProvider);
  }

  /**
   * Takes plain values rather than providers, so a test or another factory can build the view
   * model without any provider. Nothing here checks for null, so null arguments reach the view
   * model's constructor as given.
   */
  public static AdvancedVolumeControlViewModel newInstance(
      RemoteControlValueUpdateLogHelper logHelper, AppearanceManager appearanceManager,
      ActivityManager activityManager, Context context, PlatformLogger platformLogger,
      ProgramNameTranslationManager programNameTranslationManager,
      SafetyPopUpDialogManager safetyPopUpDialogManager, Ratings ratings,
      TouchSoundsDialogManager touchSoundsDialogManager,
      VolumeControlSliderViewModel volumeControlSliderViewModel,
      AppRatingManager appRatingManager, RemoteControlManager remoteControlManager,
      AnalyticsLogger analyticsLogger, ProgramCustomizationHandler.Factory programCustomizationHandlerFactory,
      AdvancedSettingsState.Factory advancedSettingsStateFactory,
      RemainingUsageTimeManager rutManager) {
    // Argument order follows the view model's constructor parameter list exactly. That list puts
    // shared dependencies such as PlatformLogger and Context in different positions than the
    // classic view model's list.
    return new AdvancedVolumeControlViewModel(logHelper, appearanceManager, activityManager, context, platformLogger, programNameTranslationManager, safetyPopUpDialogManager, ratings, touchSoundsDialogManager, volumeControlSliderViewModel, appRatingManager, remoteControlManager, analyticsLogger, programCustomizationHandlerFactory, advancedSettingsStateFactory, rutManager);
  }
}
