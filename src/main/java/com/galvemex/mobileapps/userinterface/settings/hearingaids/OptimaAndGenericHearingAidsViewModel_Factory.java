/*
 * Creates OptimaAndGenericHearingAidsViewModel instances for Dagger from five providers:
 * configuration manager, FilterHDFeatures, analytics logger, AdsWorkflow and FittingProvider. The
 * constructor and the static create method only store these providers, so no dependency is built
 * until get is called. Each get call resolves all five providers and passes the results to
 * newInstance. newInstance invokes the view model constructor with new, so every call gives a
 * fresh view model.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider;
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OptimaAndGenericHearingAidsViewModel_Factory implements Factory<OptimaAndGenericHearingAidsViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AdsWorkflow> adsWorkflowProvider;

  private final Provider<FittingProvider> fittingProvider;

  // Parameter order differs from HearingAidsViewModelBase_Factory because configuration comes
  // first here. create passes the arguments through in this same order.
  public OptimaAndGenericHearingAidsViewModel_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AdsWorkflow> adsWorkflowProvider,
      Provider<FittingProvider> fittingProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.adsWorkflowProvider = adsWorkflowProvider;
    this.fittingProvider = fittingProvider;
  }

  @Override
  public OptimaAndGenericHearingAidsViewModel get() {
    // Arguments follow the constructor order: configuration, features, analytics, workflow,
    // fitting. All five types differ, so a reordering mistake fails to compile instead of
    // assigning a value to the wrong parameter.
    return newInstance(configurationManagerProvider.get(), filterHDFeaturesProvider.get(), analyticsLoggerProvider.get(), adsWorkflowProvider.get(), fittingProvider.get());
  }

  public static OptimaAndGenericHearingAidsViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AdsWorkflow> adsWorkflowProvider,
      Provider<FittingProvider> fittingProvider) {
    return new OptimaAndGenericHearingAidsViewModel_Factory(configurationManagerProvider, filterHDFeaturesProvider, analyticsLoggerProvider, adsWorkflowProvider, fittingProvider);
  }

  // Lets a caller that already holds the five dependencies build the view model without providers.
  public static OptimaAndGenericHearingAidsViewModel newInstance(
      ConfigurationManager configurationManager, FilterHDFeatures filterHDFeatures,
      AnalyticsLogger analyticsLogger, AdsWorkflow adsWorkflow, FittingProvider fittingProvider) {
    return new OptimaAndGenericHearingAidsViewModel(configurationManager, filterHDFeatures, analyticsLogger, adsWorkflow, fittingProvider);
  }
}
