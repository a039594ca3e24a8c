/*
 * Assembles AdvancedSettingsState objects from five dependencies held as providers, plus a
 * CoroutineScope that the caller passes in each time. Because get needs that argument, this class
 * implements no no-argument factory interface. Instead, AdvancedSettingsState_Factory_Impl wraps
 * it to satisfy AdvancedSettingsState.Factory. Providers are read only inside get, so each state
 * receives whatever values they yield at that moment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AdvancedSettingsState_Factory {
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemoteControlValueUpdateLogHelper> logHelperProvider;

  /**
   * Only stores the providers. No dependency is requested until get, so building the factory
   * touches none of them.
   */
  public AdvancedSettingsState_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider, Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.contextProvider = contextProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.logHelperProvider = logHelperProvider;
  }

  /**
   * Providers are read in field order and their values are passed positionally to newInstance,
   * with the caller's scope last. Each call builds a new AdvancedSettingsState. If any provider
   * throws, no state is built.
   */
  public AdvancedSettingsState get(CoroutineScope scope) {
    return newInstance(programNameTranslationManagerProvider.get(), contextProvider.get(), remoteControlManagerProvider.get(), analyticsLoggerProvider.get(), logHelperProvider.get(), scope);
  }

  public static AdvancedSettingsState_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider, Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider) {
    return new AdvancedSettingsState_Factory(programNameTranslationManagerProvider, contextProvider, remoteControlManagerProvider, analyticsLoggerProvider, logHelperProvider);
  }

  /**
   * Static path taking ready values and no providers. The argument order must match the
   * AdvancedSettingsState constructor.
   */
  public static AdvancedSettingsState newInstance(
      ProgramNameTranslationManager programNameTranslationManager, Context context,
      RemoteControlManager remoteControlManager, AnalyticsLogger analyticsLogger,
      RemoteControlValueUpdateLogHelper logHelper, CoroutineScope scope) {
    return new AdvancedSettingsState(programNameTranslationManager, context, remoteControlManager, analyticsLogger, logHelper, scope);
  }
}
