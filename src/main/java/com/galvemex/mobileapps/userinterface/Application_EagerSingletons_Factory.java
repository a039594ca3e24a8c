/*
 * Builds an Application.EagerSingletons from twenty collaborators, each supplied by its own
 * provider. The constructor and create only store the providers, and nothing is obtained from them
 * until get() runs. get() asks each provider for its value in a fixed order and hands all twenty
 * to newInstance, which calls the EagerSingletons constructor. newInstance can also be called
 * directly with instances already in hand. The field list, the three parameter lists and the
 * EagerSingletons constructor share one order, so adding or moving a dependency means changing
 * every one of them the same way.
 */
package com.galvemex.mobileapps.userinterface;

import com.galvemex.hdfinder.api.HDFinderManager;
import com.galvemex.mobileapps.application.demo.DemoModeStateHolder;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider;
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager;
import com.galvemex.mobileapps.userinterface.common.AppRatingManager;
import com.galvemex.mobileapps.userinterface.common.analyticsproperties.FontScaleProperty;
import com.galvemex.mobileapps.userinterface.common.analyticsproperties.HDModelUserProperty;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.IsEMonitoringFeatureEnabledUseCase;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.SchedulePeriodicEMonitoringPostingInBackgroundUseCase;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.SchedulePostingEMonitoringDataOnHiConnectedUseCase;
import com.galvemex.mobileapps.userinterface.hdfinder.ForegroundLocationTracker;
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationNotificationRegisterer;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeUserProperty;
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory for Application.EagerSingletons, so this class's get() answers any
 * request for that type. Its own fields never change after construction.
 */
public final class Application_EagerSingletons_Factory implements Factory<Application.EagerSingletons> {
  /**
   * Each of the twenty fields holds a Provider, not the object itself, so every get() asks each
   * provider again; whether that yields a new or a shared instance is up to the provider.
   */
  private final Provider<RealStayConnectedState> realStayConnectedStateProvider;

  private final Provider<BackgroundServiceManager> backgroundServiceManagerProvider;

  /**
   * The type is the nested Factory of DemoModeStateHolder, so EagerSingletons receives that
   * Factory, not a DemoModeStateHolder.
   */
  private final Provider<DemoModeStateHolder.Factory> demoModeStateHolderFactoryProvider;

  /**
   * ForegroundHealthSyncTrigger and StayConnectedFeature appear with no import or qualifier, so
   * they resolve to classes in this same package.
   */
  private final Provider<ForegroundHealthSyncTrigger> foregroundHealthSyncTriggerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<StayConnectedFeature> stayConnectedFeatureProvider;

  private final Provider<ForegroundLocationTracker> foregroundLocationTrackerProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<HDFinderManager> hdFinderManagerProvider;

  private final Provider<AppModeManager> appModeManagerProvider;

  private final Provider<HDModelUserProperty> hdModelUserPropertyProvider;

  private final Provider<FontScaleProperty> fontScalePropertyProvider;

  /**
   * The three EMonitoring use-case providers are asked for their values on every get() with no
   * condition in this class, even though BuildConfig sets EMONITORING_FEATURE_ENABLED to false.
   */
  private final Provider<IsEMonitoringFeatureEnabledUseCase>
      isEMonitoringFeatureEnabledUseCaseProvider;

  private final Provider<SchedulePostingEMonitoringDataOnHiConnectedUseCase>
      schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider;

  private final Provider<SchedulePeriodicEMonitoringPostingInBackgroundUseCase>
      schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider;

  /**
   * The field name and its type, AppRatingManager, differ; the constructor, create and newInstance
   * parameters keep the same pairing.
   */
  private final Provider<AppRatingManager> appStoreRatingManagerProvider;

  /**
   * Despite the field name, this is a Provider of FittingProvider; calling fittingProvider.get()
   * in get() returns a FittingProvider instance.
   */
  private final Provider<FittingProvider> fittingProvider;

  private final Provider<InsightsActivationNotificationRegisterer>
      insightsActivationNotificationRegistererProvider;

  private final Provider<AuthorizationApi> authorizationApiProvider;

  private final Provider<RemainingUsageTimeUserProperty> remainingUsageTimeUserPropertyProvider;

  /**
   * Only stores the references: no provider is invoked and no argument is checked for null, so a
   * null provider fails with NullPointerException only when get() reaches it.
   */
  public Application_EagerSingletons_Factory(
      Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider,
      Provider<DemoModeStateHolder.Factory> demoModeStateHolderFactoryProvider,
      Provider<ForegroundHealthSyncTrigger> foregroundHealthSyncTriggerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StayConnectedFeature> stayConnectedFeatureProvider,
      Provider<ForegroundLocationTracker> foregroundLocationTrackerProvider,
      Provider<Insights> insightsProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<AppModeManager> appModeManagerProvider,
      Provider<HDModelUserProperty> hdModelUserPropertyProvider,
      Provider<FontScaleProperty> fontScalePropertyProvider,
      Provider<IsEMonitoringFeatureEnabledUseCase> isEMonitoringFeatureEnabledUseCaseProvider,
      Provider<SchedulePostingEMonitoringDataOnHiConnectedUseCase>
          schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider,
      Provider<SchedulePeriodicEMonitoringPostingInBackgroundUseCase>
          schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider,
      Provider<AppRatingManager> appStoreRatingManagerProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<InsightsActivationNotificationRegisterer>
          insightsActivationNotificationRegistererProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<RemainingUsageTimeUserProperty> remainingUsageTimeUserPropertyProvider) {
    this.realStayConnectedStateProvider = realStayConnectedStateProvider;
    this.backgroundServiceManagerProvider = backgroundServiceManagerProvider;
    this.demoModeStateHolderFactoryProvider = demoModeStateHolderFactoryProvider;
    this.foregroundHealthSyncTriggerProvider = foregroundHealthSyncTriggerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.stayConnectedFeatureProvider = stayConnectedFeatureProvider;
    this.foregroundLocationTrackerProvider = foregroundLocationTrackerProvider;
    this.insightsProvider = insightsProvider;
    this.hdFinderManagerProvider = hdFinderManagerProvider;
    this.appModeManagerProvider = appModeManagerProvider;
    this.hdModelUserPropertyProvider = hdModelUserPropertyProvider;
    this.fontScalePropertyProvider = fontScalePropertyProvider;
    this.isEMonitoringFeatureEnabledUseCaseProvider = isEMonitoringFeatureEnabledUseCaseProvider;
    this.schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider =
        schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider;
    this.schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider =
        schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider;
    this.appStoreRatingManagerProvider = appStoreRatingManagerProvider;
    this.fittingProvider = fittingProvider;
    this.insightsActivationNotificationRegistererProvider =
        insightsActivationNotificationRegistererProvider;
    this.authorizationApiProvider = authorizationApiProvider;
    this.remainingUsageTimeUserPropertyProvider = remainingUsageTimeUserPropertyProvider;
  }

  /**
   * Each call creates a new EagerSingletons; this class keeps no instance, so any caching must
   * come from whoever holds the factory.
   */
  @Override
  public Application.EagerSingletons get() {
    // Java evaluates arguments left to right, so the providers run in the listed order, from
    // realStayConnectedState to remainingUsageTimeUserProperty. If, say, the fifth provider
    // (pairingManager) throws, the first four have already produced their values, newInstance is
    // never reached and the exception leaves get().
    return newInstance(
        realStayConnectedStateProvider.get(),
        backgroundServiceManagerProvider.get(),
        demoModeStateHolderFactoryProvider.get(),
        foregroundHealthSyncTriggerProvider.get(),
        pairingManagerProvider.get(),
        stayConnectedFeatureProvider.get(),
        foregroundLocationTrackerProvider.get(),
        insightsProvider.get(),
        hdFinderManagerProvider.get(),
        appModeManagerProvider.get(),
        hdModelUserPropertyProvider.get(),
        fontScalePropertyProvider.get(),
        isEMonitoringFeatureEnabledUseCaseProvider.get(),
        schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider.get(),
        schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider.get(),
        appStoreRatingManagerProvider.get(),
        fittingProvider.get(),
        insightsActivationNotificationRegistererProvider.get(),
        authorizationApiProvider.get(),
        remainingUsageTimeUserPropertyProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twenty parameters in the same order and
   * adding no checks or caching.
   */
  public static Application_EagerSingletons_Factory create(Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider,
      Provider<DemoModeStateHolder.Factory> demoModeStateHolderFactoryProvider,
      Provider<ForegroundHealthSyncTrigger> foregroundHealthSyncTriggerProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StayConnectedFeature> stayConnectedFeatureProvider,
      Provider<ForegroundLocationTracker> foregroundLocationTrackerProvider,
      Provider<Insights> insightsProvider, Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<AppModeManager> appModeManagerProvider,
      Provider<HDModelUserProperty> hdModelUserPropertyProvider,
      Provider<FontScaleProperty> fontScalePropertyProvider,
      Provider<IsEMonitoringFeatureEnabledUseCase> isEMonitoringFeatureEnabledUseCaseProvider,
      Provider<SchedulePostingEMonitoringDataOnHiConnectedUseCase> schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider,
      Provider<SchedulePeriodicEMonitoringPostingInBackgroundUseCase> schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider,
      Provider<AppRatingManager> appStoreRatingManagerProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<InsightsActivationNotificationRegisterer> insightsActivationNotificationRegistererProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<RemainingUsageTimeUserProperty> remainingUsageTimeUserPropertyProvider) {
    // The argument order here must match the constructor's parameter order exactly.
    return new Application_EagerSingletons_Factory(realStayConnectedStateProvider, backgroundServiceManagerProvider, demoModeStateHolderFactoryProvider, foregroundHealthSyncTriggerProvider, pairingManagerProvider, stayConnectedFeatureProvider, foregroundLocationTrackerProvider, insightsProvider, hdFinderManagerProvider, appModeManagerProvider, hdModelUserPropertyProvider, fontScalePropertyProvider, isEMonitoringFeatureEnabledUseCaseProvider, schedulePostingEMonitoringDataOnHiConnectedUseCaseProvider, schedulePeriodicEMonitoringPostingInBackgroundUseCaseProvider, appStoreRatingManagerProvider, fittingProvider, insightsActivationNotificationRegistererProvider, authorizationApiProvider, remainingUsageTimeUserPropertyProvider);
  }

  /**
   * Builds an EagerSingletons from ready instances, so a caller that already has all twenty
   * objects needs no providers. get() also goes through here, so both paths share one constructor
   * call.
   */
  public static Application.EagerSingletons newInstance(RealStayConnectedState realStayConnectedState,
      BackgroundServiceManager backgroundServiceManager,
      DemoModeStateHolder.Factory demoModeStateHolderFactory,
      ForegroundHealthSyncTrigger foregroundHealthSyncTrigger, PairingManager pairingManager,
      StayConnectedFeature stayConnectedFeature,
      ForegroundLocationTracker foregroundLocationTracker, Insights insights,
      HDFinderManager hdFinderManager, AppModeManager appModeManager,
      HDModelUserProperty hdModelUserProperty, FontScaleProperty fontScaleProperty,
      IsEMonitoringFeatureEnabledUseCase isEMonitoringFeatureEnabledUseCase,
      SchedulePostingEMonitoringDataOnHiConnectedUseCase schedulePostingEMonitoringDataOnHiConnectedUseCase,
      SchedulePeriodicEMonitoringPostingInBackgroundUseCase schedulePeriodicEMonitoringPostingInBackgroundUseCase,
      AppRatingManager appStoreRatingManager, FittingProvider fittingProvider,
      InsightsActivationNotificationRegisterer insightsActivationNotificationRegisterer,
      AuthorizationApi authorizationApi,
      RemainingUsageTimeUserProperty remainingUsageTimeUserProperty) {
    // Passes each argument by position to the EagerSingletons constructor, with no null checks. A
    // parameter added there must be added at the same position here, in get(), in create and in
    // the constructor.
    return new Application.EagerSingletons(realStayConnectedState, backgroundServiceManager, demoModeStateHolderFactory, foregroundHealthSyncTrigger, pairingManager, stayConnectedFeature, foregroundLocationTracker, insights, hdFinderManager, appModeManager, hdModelUserProperty, fontScaleProperty, isEMonitoringFeatureEnabledUseCase, schedulePostingEMonitoringDataOnHiConnectedUseCase, schedulePeriodicEMonitoringPostingInBackgroundUseCase, appStoreRatingManager, fittingProvider, insightsActivationNotificationRegisterer, authorizationApi, remainingUsageTimeUserProperty);
  }
}
