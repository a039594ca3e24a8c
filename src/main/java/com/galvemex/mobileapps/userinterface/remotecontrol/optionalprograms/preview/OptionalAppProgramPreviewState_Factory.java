/*
 * Holds six providers needed to build an OptionalAppProgramPreviewState and combines them with a
 * CoroutineScope that the caller passes in. It does not implement Dagger's Factory interface, and
 * its get takes a scope argument. OptionalAppProgramPreviewState_Factory_Impl wraps it to offer
 * the create(CoroutineScope) method of OptionalAppProgramPreviewState.Factory. The constructor or
 * create stores the providers, get resolves them on each call, and newInstance forwards everything
 * to the preview state's constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OptionalAppProgramPreviewState_Factory {
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  // The Context comes from the dependency graph, not from the caller. Only the coroutine scope
  // differs from one preview state to the next.
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<RemoteControlValueUpdateLogHelper> logHelperProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  public OptionalAppProgramPreviewState_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppRatingManager> appRatingManagerProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.contextProvider = contextProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.logHelperProvider = logHelperProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
  }

  // The scope is not stored in this factory. Each call may pass a different scope, and each call
  // resolves all six providers again before building a new preview state.
  public OptionalAppProgramPreviewState get(CoroutineScope coroutineScope) {
    return newInstance(programNameTranslationManagerProvider.get(), contextProvider.get(), analyticsLoggerProvider.get(), remoteControlManagerProvider.get(), logHelperProvider.get(), appRatingManagerProvider.get(), coroutineScope);
  }

  public static OptionalAppProgramPreviewState_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider,
      Provider<AppRatingManager> appRatingManagerProvider) {
    return new OptionalAppProgramPreviewState_Factory(programNameTranslationManagerProvider, contextProvider, analyticsLoggerProvider, remoteControlManagerProvider, logHelperProvider, appRatingManagerProvider);
  }

  // The CoroutineScope comes last, after the graph-supplied objects, matching the position it has
  // in the preview state's constructor.
  public static OptionalAppProgramPreviewState newInstance(
      ProgramNameTranslationManager programNameTranslationManager, Context context,
      AnalyticsLogger analyticsLogger, RemoteControlManager remoteControlManager,
      RemoteControlValueUpdateLogHelper logHelper, AppRatingManager appRatingManager,
      CoroutineScope coroutineScope) {
    return new OptionalAppProgramPreviewState(programNameTranslationManager, context, analyticsLogger, remoteControlManager, logHelper, appRatingManager, coroutineScope);
  }
}
