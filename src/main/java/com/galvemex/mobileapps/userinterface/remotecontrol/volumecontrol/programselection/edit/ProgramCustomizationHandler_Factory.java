/*
 * Builds ProgramCustomizationHandler objects from four injected dependencies plus a CoroutineScope
 * that the caller supplies for each build. The four are the remote control manager, the program
 * name translation manager, the analytics logger and the devices-connected use case. The Providers
 * are captured once through create or the constructor. get then draws one value from each and
 * passes them, with the scope, to newInstance, which invokes the handler constructor. Because the
 * scope is a parameter, this class does not implement Dagger's no-argument Factory.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.connection.DevicesConnectedUseCase;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProgramCustomizationHandler_Factory {
  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider;

  public ProgramCustomizationHandler_Factory(
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.devicesConnectedUseCaseProvider = devicesConnectedUseCaseProvider;
  }

  /**
   * Arguments reach newInstance in constructor order: remote control manager, translation manager,
   * analytics logger, use case, then scope. If the order changes here it must change there as
   * well. Since each type is distinct, a mismatch fails to compile rather than running wrong.
   */
  public ProgramCustomizationHandler get(CoroutineScope coroutineScope) {
    return newInstance(remoteControlManagerProvider.get(), programNameTranslationManagerProvider.get(), analyticsLoggerProvider.get(), devicesConnectedUseCaseProvider.get(), coroutineScope);
  }

  public static ProgramCustomizationHandler_Factory create(
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    return new ProgramCustomizationHandler_Factory(remoteControlManagerProvider, programNameTranslationManagerProvider, analyticsLoggerProvider, devicesConnectedUseCaseProvider);
  }

  public static ProgramCustomizationHandler newInstance(RemoteControlManager remoteControlManager,
      ProgramNameTranslationManager programNameTranslationManager,
      AnalyticsLogger analyticsLogger, DevicesConnectedUseCase devicesConnectedUseCase,
      CoroutineScope coroutineScope) {
    return new ProgramCustomizationHandler(remoteControlManager, programNameTranslationManager, analyticsLogger, devicesConnectedUseCase, coroutineScope);
  }
}
