/*
 * Builds MoreViewModel instances for Dagger from eight providers, one per constructor argument.
 * Dagger calls create once with the providers, then calls get each time it needs a view model. get
 * resolves every provider and hands the results to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready-made values, which bypasses the providers
 * entirely.
 */
package com.galvemex.mobileapps.userinterface.more;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.navigation.UrlNavigationHandler;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitor;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  // Providers are held rather than resolved here, so no dependency is fetched until get runs.
  private final Provider<Context> applicationContextProvider;

  private final Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<MoreScreenConfig> moreScreenConfigProvider;

  private final Provider<UrlNavigationHandler> urlNavigationHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider;

  private final Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider;

  public MoreViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider,
      Provider<Insights> insightsProvider, Provider<MoreScreenConfig> moreScreenConfigProvider,
      Provider<UrlNavigationHandler> urlNavigationHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider) {
    // Only stores the providers. The argument order here, in create and in newInstance must match
    // the MoreViewModel constructor, because every argument is passed by position.
    this.applicationContextProvider = applicationContextProvider;
    this.introductionWorkflowManagerProvider = introductionWorkflowManagerProvider;
    this.insightsProvider = insightsProvider;
    this.moreScreenConfigProvider = moreScreenConfigProvider;
    this.urlNavigationHandlerProvider = urlNavigationHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.remainingUsageTimeManagerProvider = remainingUsageTimeManagerProvider;
    this.remainingUsageTimeMonitorProvider = remainingUsageTimeMonitorProvider;
  }

  @Override
  public MoreViewModel get() {
    // Resolves the providers in constructor order on every call and builds a new MoreViewModel
    // each time. Whether its dependencies are shared across view models depends on each provider's
    // binding. A provider that throws stops the build before the constructor runs.
    return newInstance(applicationContextProvider.get(), introductionWorkflowManagerProvider.get(), insightsProvider.get(), moreScreenConfigProvider.get(), urlNavigationHandlerProvider.get(), analyticsLoggerProvider.get(), remainingUsageTimeManagerProvider.get(), remainingUsageTimeMonitorProvider.get());
  }

  public static MoreViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider,
      Provider<Insights> insightsProvider, Provider<MoreScreenConfig> moreScreenConfigProvider,
      Provider<UrlNavigationHandler> urlNavigationHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<RemainingUsageTimeMonitor> remainingUsageTimeMonitorProvider) {
    // This static entry point is used in place of the constructor and returns a new factory on
    // each call, not a shared one.
    return new MoreViewModel_Factory(applicationContextProvider, introductionWorkflowManagerProvider, insightsProvider, moreScreenConfigProvider, urlNavigationHandlerProvider, analyticsLoggerProvider, remainingUsageTimeManagerProvider, remainingUsageTimeMonitorProvider);
  }

  public static MoreViewModel newInstance(Context applicationContext,
      IntroductionWorkflowManager introductionWorkflowManager, Insights insights,
      MoreScreenConfig moreScreenConfig, UrlNavigationHandler urlNavigationHandler,
      AnalyticsLogger analyticsLogger, RemainingUsageTimeManager remainingUsageTimeManager,
      RemainingUsageTimeMonitor remainingUsageTimeMonitor) {
    // Performs no lookup and no null checks of its own, so any value given, including null,
    // reaches the MoreViewModel constructor as is.
    return new MoreViewModel(applicationContext, introductionWorkflowManager, insights, moreScreenConfig, urlNavigationHandler, analyticsLogger, remainingUsageTimeManager, remainingUsageTimeMonitor);
  }
}
