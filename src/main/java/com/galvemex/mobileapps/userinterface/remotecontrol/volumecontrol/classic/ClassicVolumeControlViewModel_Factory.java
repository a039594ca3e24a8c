/*
 * Builds ClassicVolumeControlViewModel instances under Dagger's Factory contract from twelve
 * dependencies. One provider is held per dependency. get() reads each provider once, left to
 * right, and passes the values to newInstance, which calls the view model constructor in the same
 * order. Compared with the advanced factory, it takes a VolumeControlSliderManager.Factory in
 * place of a VolumeControlSliderViewModel. It has none of the log helper, program customization,
 * advanced settings or remaining usage time dependencies.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager.SafetyPopUpDialogManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.TouchSoundsDialogManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeControlSliderManager;
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() yields a new view model because newInstance always uses new. The factory holds only
 * providers, never a built view model.
 */
public final class ClassicVolumeControlViewModel_Factory implements Factory<ClassicVolumeControlViewModel> {
  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<Ratings> ratingsProvider;

  private final Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider;

  private final Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider;

  /**
   * Which Context arrives here is fixed by the provider's binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * This provider yields a VolumeControlSliderManager.Factory, so the view model receives that
   * factory rather than a VolumeControlSliderManager instance.
   */
  private final Provider<VolumeControlSliderManager.Factory> volumeControlVerticalSliderManagerFactoryProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AppearanceManager> appearanceManagerProvider;

  /**
   * Stores the twelve providers unread. The same twelve-item order repeats in create, get() and
   * newInstance, so a new dependency has to be added in all of them.
   */
  public ClassicVolumeControlViewModel_Factory(
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Ratings> ratingsProvider,
      Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider,
      Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider,
      Provider<Context> contextProvider,
      Provider<VolumeControlSliderManager.Factory> volumeControlVerticalSliderManagerFactoryProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AppearanceManager> appearanceManagerProvider) {
    // Assignment only; no dependency is built until a view model is requested through get().
    this.platformLoggerProvider = platformLoggerProvider;
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.ratingsProvider = ratingsProvider;
    this.touchSoundsDialogManagerProvider = touchSoundsDialogManagerProvider;
    this.safetyPopUpDialogManagerProvider = safetyPopUpDialogManagerProvider;
    this.contextProvider = contextProvider;
    this.volumeControlVerticalSliderManagerFactoryProvider = volumeControlVerticalSliderManagerFactoryProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.appearanceManagerProvider = appearanceManagerProvider;
  }

  /**
   * Each call reads all twelve providers again, so an instance is shared only when its provider is
   * bound to reuse it.
   */
  @Override
  public ClassicVolumeControlViewModel get() {
    // Arguments are evaluated left to right. A provider that throws stops the call before the view
    // model constructor runs, and nothing is returned.
    return newInstance(platformLoggerProvider.get(), programNameTranslationManagerProvider.get(), ratingsProvider.get(), touchSoundsDialogManagerProvider.get(), safetyPopUpDialogManagerProvider.get(), contextProvider.get(), volumeControlVerticalSliderManagerFactoryProvider.get(), appRatingManagerProvider.get(), activityManagerProvider.get(), remoteControlManagerProvider.get(), analyticsLoggerProvider.get(), appearanceManagerProvider.get());
  }

  /**
   * Takes the same parameters as the constructor and returns the concrete factory type.
   */
  public static ClassicVolumeControlViewModel_Factory create(
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Ratings> ratingsProvider,
      Provider<TouchSoundsDialogManager> touchSoundsDialogManagerProvider,
      Provider<SafetyPopUpDialogManager> safetyPopUpDialogManagerProvider,
      Provider<Context> contextProvider,
      Provider<VolumeControlSliderManager.Factory> volumeControlVerticalSliderManagerFactoryProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AppearanceManager> appearanceManagerProvider) {
    // Forwards the providers unchanged, in constructor order.
    return new ClassicVolumeControlViewModel_Factory(platformLoggerProvider, programNameTranslationManagerProvider, ratingsProvider, touchSoundsDialogManagerProvider, safetyPopUpDialogManagerProvider, contextProvider, volumeControlVerticalSliderManagerFactoryProvider, appRatingManagerProvider, activityManagerProvider, remoteControlManagerProvider, analyticsLoggerProvider, appearanceManagerProvider);
  }

  /**
   * Accepts plain values, letting callers such as tests build the view model without providers.
   * Arguments are passed on without null checks.
   */
  public static ClassicVolumeControlViewModel newInstance(PlatformLogger platformLogger,
      ProgramNameTranslationManager programNameTranslationManager, Ratings ratings,
      TouchSoundsDialogManager touchSoundsDialogManager,
      SafetyPopUpDialogManager safetyPopUpDialogManager, Context context,
      VolumeControlSliderManager.Factory volumeControlVerticalSliderManagerFactory,
      AppRatingManager appRatingManager, ActivityManager activityManager,
      RemoteControlManager remoteControlManager, AnalyticsLogger analyticsLogger,
      AppearanceManager appearanceManager) {
    // Argument order mirrors the view model constructor, starting with PlatformLogger and ending
    // with AppearanceManager. This is not the order the advanced factory uses for the dependencies
    // both share.
    return new ClassicVolumeControlViewModel(platformLogger, programNameTranslationManager, ratings, touchSoundsDialogManager, safetyPopUpDialogManager, context, volumeControlVerticalSliderManagerFactory, appRatingManager, activityManager, remoteControlManager, analyticsLogger, appearanceManager);
  }
}
