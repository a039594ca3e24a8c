/*
 * Builds AdvancedSettingsViewModel objects that need a DialogFragment, a value known only at the
 * call site, along with seven injected dependencies. The class implements no Dagger Factory
 * interface because its get() takes that fragment as an argument.
 * AdvancedSettingsViewModel_Factory_Impl wraps this class and forwards each create(fragment) call
 * to get(fragment). Every call fetches all seven provider values again and constructs a new view
 * model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.XDomainEqualizerService;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper;
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer.EqualizerViewModel;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdvancedSettingsViewModel_Factory {
  private final Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider;

  /**
   * The Context comes from a provider and the fragment is passed on each call, so the two reach
   * the view model as separate values and neither is derived from the other.
   */
  private final Provider<Context> contextProvider;

  /**
   * Each view model built receives whatever EqualizerViewModel this provider returns at build
   * time.
   */
  private final Provider<EqualizerViewModel> equalizerViewModelProvider;

  private final Provider<XDomainEqualizerService> equalizerServiceProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemoteControlValueUpdateLogHelper> logHelperProvider;

  /**
   * Parameter order fixes which provider feeds which constructor argument. create and newInstance
   * keep the same order, with the fragment always last.
   */
  public AdvancedSettingsViewModel_Factory(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider,
      Provider<EqualizerViewModel> equalizerViewModelProvider,
      Provider<XDomainEqualizerService> equalizerServiceProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider) {
    this.programNameTranslationManagerProvider = programNameTranslationManagerProvider;
    this.contextProvider = contextProvider;
    this.equalizerViewModelProvider = equalizerViewModelProvider;
    this.equalizerServiceProvider = equalizerServiceProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.logHelperProvider = logHelperProvider;
  }

  /**
   * The fragment is not stored, so one factory can build view models for many fragments. The seven
   * providers are asked left to right, in field order, before the constructor runs, and the
   * fragment is passed through as received, including null.
   */
  public AdvancedSettingsViewModel get(DialogFragment fragment) {
    return newInstance(programNameTranslationManagerProvider.get(), contextProvider.get(), equalizerViewModelProvider.get(), equalizerServiceProvider.get(), remoteControlManagerProvider.get(), analyticsLoggerProvider.get(), logHelperProvider.get(), fragment);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it, producing
   * the same kind of factory as the other overload.
   */
  public static AdvancedSettingsViewModel_Factory create(
      javax.inject.Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EqualizerViewModel> equalizerViewModelProvider,
      javax.inject.Provider<XDomainEqualizerService> equalizerServiceProvider,
      javax.inject.Provider<RemoteControlManager> remoteControlManagerProvider,
      javax.inject.Provider<AnalyticsLogger> analyticsLoggerProvider,
      javax.inject.Provider<RemoteControlValueUpdateLogHelper> logHelperProvider) {
    return new AdvancedSettingsViewModel_Factory(Providers.asDaggerProvider(programNameTranslationManagerProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(equalizerViewModelProvider), Providers.asDaggerProvider(equalizerServiceProvider), Providers.asDaggerProvider(remoteControlManagerProvider), Providers.asDaggerProvider(analyticsLoggerProvider), Providers.asDaggerProvider(logHelperProvider));
  }

  public static AdvancedSettingsViewModel_Factory create(
      Provider<ProgramNameTranslationManager> programNameTranslationManagerProvider,
      Provider<Context> contextProvider,
      Provider<EqualizerViewModel> equalizerViewModelProvider,
      Provider<XDomainEqualizerService> equalizerServiceProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlValueUpdateLogHelper> logHelperProvider) {
    return new AdvancedSettingsViewModel_Factory(programNameTranslationManagerProvider, contextProvider, equalizerViewModelProvider, equalizerServiceProvider, remoteControlManagerProvider, analyticsLoggerProvider, logHelperProvider);
  }

  /**
   * Takes ready values in field order with the caller's fragment appended, and needs no providers.
   * It is the only call to the view model constructor in this factory.
   */
  public static AdvancedSettingsViewModel newInstance(
      ProgramNameTranslationManager programNameTranslationManager, Context context,
      EqualizerViewModel equalizerViewModel, XDomainEqualizerService equalizerService,
      RemoteControlManager remoteControlManager, AnalyticsLogger analyticsLogger,
      RemoteControlValueUpdateLogHelper logHelper, DialogFragment fragment) {
    return new AdvancedSettingsViewModel(programNameTranslationManager, context, equalizerViewModel, equalizerService, remoteControlManager, analyticsLogger, logHelper, fragment);
  }
}
