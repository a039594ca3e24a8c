/*
 * Builds AdsInsightsNotEnabledViewModel instances for Dagger from three dependencies: an
 * AdsWorkflow, an InsightsActivationWorkflowManager and a PlatformLogger. The factory stores one
 * provider per dependency. Each get call reads all three providers and forwards the values to
 * newInstance, which calls the view model constructor. create returns a new factory for the given
 * providers, and newInstance serves callers that already hold the three objects.
 */
package com.galvemex.mobileapps.userinterface.asyncds.insights;

import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsInsightsNotEnabledViewModel_Factory implements Factory<AdsInsightsNotEnabledViewModel> {
  private final Provider<AdsWorkflow> adsWorkflowProvider;

  private final Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public AdsInsightsNotEnabledViewModel_Factory(Provider<AdsWorkflow> adsWorkflowProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    this.adsWorkflowProvider = adsWorkflowProvider;
    this.insightsActivationWorkflowManagerProvider = insightsActivationWorkflowManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public AdsInsightsNotEnabledViewModel get() {
    // Argument order must match newInstance's parameters. Since the three types differ, a mismatch
    // fails to compile rather than passing a value to the wrong parameter.
    return newInstance(adsWorkflowProvider.get(), insightsActivationWorkflowManagerProvider.get(), platformLoggerProvider.get());
  }

  public static AdsInsightsNotEnabledViewModel_Factory create(
      Provider<AdsWorkflow> adsWorkflowProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new AdsInsightsNotEnabledViewModel_Factory(adsWorkflowProvider, insightsActivationWorkflowManagerProvider, platformLoggerProvider);
  }

  public static AdsInsightsNotEnabledViewModel newInstance(AdsWorkflow adsWorkflow,
      InsightsActivationWorkflowManager insightsActivationWorkflowManager,
      PlatformLogger platformLogger) {
    // No null checks happen here, so any null a provider returns reaches the view model
    // constructor unchanged.
    return new AdsInsightsNotEnabledViewModel(adsWorkflow, insightsActivationWorkflowManager, platformLogger);
  }
}
