/*
 * Builds HearingAidsViewModelBase instances for Dagger from providers of an analytics logger, a
 * configuration manager and a FilterHDFeatures object. The constructor and create only keep the
 * providers. get resolves all three at call time and hands them to newInstance, which calls the
 * view model constructor directly. Because newInstance uses new, every get call yields a separate
 * view model.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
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
public final class HearingAidsViewModelBase_Factory implements Factory<HearingAidsViewModelBase> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  public HearingAidsViewModelBase_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
  }

  @Override
  public HearingAidsViewModelBase get() {
    // Providers are read in the same order as the view model constructor's parameters. A null
    // provider is not caught by the constructor and throws NullPointerException here instead.
    return newInstance(analyticsLoggerProvider.get(), configurationManagerProvider.get(), filterHDFeaturesProvider.get());
  }

  public static HearingAidsViewModelBase_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    return new HearingAidsViewModelBase_Factory(analyticsLoggerProvider, configurationManagerProvider, filterHDFeaturesProvider);
  }

  // Lets callers that already hold the three dependencies build the view model without any
  // providers.
  public static HearingAidsViewModelBase newInstance(AnalyticsLogger analyticsLogger,
      ConfigurationManager configurationManager, FilterHDFeatures filterHDFeatures) {
    return new HearingAidsViewModelBase(analyticsLogger, configurationManager, filterHDFeatures);
  }
}
